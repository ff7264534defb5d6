/*
 * Runs the home tab: it fires asynchronous userApi requests for the home page data (banner ads,
 * trial courses, hot courses), the user profile, VIP status, the last watched video and the
 * zero-price courses, and each callback stores its result in fields that the click listeners read
 * later. Pull-to-refresh and becoming visible reload only the home and user data. The zero-price
 * course dialog is built once and reused. Claiming a course from it runs createOrder, then
 * payOrderQuickly, which marks the course bought and updates the dialog's count and link.
 */
package com.valrira.psmt.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.psmt.callback.ContentCallback;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.R;
import com.valrira.psmt.activity.ExerciseOnceDayActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyCourseActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.VideoFullActivity;
import com.valrira.psmt.adapter.RecycleHotCourseAdapter;
import com.valrira.psmt.adapter.RecycleTasteCourseAdapter;
import com.valrira.psmt.adapter.RvZeroPriceCourseAdapter;
import com.valrira.psmt.baseclass.BaseFragment;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.HostDataBean;
import com.valrira.psmt.bean.LastVideoSeeData;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.bean.ZeroPriceCourseBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.AppInstallUtil;
import com.valrira.psmt.utils.DateUtils;
import com.valrira.psmt.utils.DensityUtil;
import com.valrira.psmt.utils.NetworkUtils;
import com.valrira.psmt.utils.RandomUtils;
import com.valrira.psmt.utils.RecyclerSpaceDecoration;
import com.valrira.psmt.utils.dialog.DialogHelper;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import com.valrira.psmt.recycler.ItemClickListener;
import com.valrira.psmt.prefs.SpUtils;
import retrofit2.Call;

/**
 * Home tab fragment. Host data, personal data and VIP data each set their own loaded flag when
 * they finish, whether they succeed or fail. The last of the three to finish hides the loading
 * overlay, calls crlRefresh.refreshComplete() and clears all three flags for the next round.
 */
public class HostFragment extends BaseFragment implements ContentCallback, CanRefreshLayout.OnRefreshListener {
    /**
     * The binding library fills each annotated view from the id in its annotation, so these fields
     * are null until binding has run on the inflated layout.
     */
    @BindView(R.id.canRefreshHeader)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    ScrollView canContentView;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.iv_show_free_course_dialog)
    ImageView ivShowFreeCourseDialog;
    @BindView(R.id.rv_taste_course)
    RecyclerView rvTasteCourse;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    @BindView(R.id.rivPackageWeb)
    ImageView rivPackageWeb;
    @BindView(R.id.ivPractice)
    ImageView ivPractice;
    @BindView(R.id.mlvHotCourse)
    MyListView mlvHotCourse;

    /**
     * 客服弹出的Dialog
     */
    private AlertDialog serviceDialog;
    /**
     * 免费课程弹出的Dialog
     */
    private AlertDialog freeCourseDialog;
    /**
     * These three views exist only after showFreeCourseDialog has built its dialog the first time.
     * payOrderQuickly writes to the two text views, which works because orders start only from
     * item clicks inside that dialog.
     */
    private RecyclerView rvFreeCourse ;
    private TextView tvFreeCourseNum ;
    private TextView tvMyZeroPriceCourse;

    /**
     * Replaced wholesale by each loadFreeChapters response and may be null when the response
     * carries no data. The course adapter gets this list when it is created and again through
     * setData after a purchase.
     */
    private List<ZeroPriceCourseBean.DataEntity> zeroPriceCourses;
    private RvZeroPriceCourseAdapter zeroPriceCourseAdapter;

    /**
     * Only the first ad is used: its image fills the banner, its link becomes packageUrl and its
     * title goes into the banner click event.
     */
    private List<HostDataBean.AdsBean> ads;
    /**
     * 最热课程HotsBean列表
     */
    private List<HostDataBean.HotsBean> hotCourses;
    /**
     * 试听课程 freesBean列表
     */
    private List<HostDataBean.FreesBean> freeCourses;
    /**
     * 试听Adapter
     */
    private RecycleTasteCourseAdapter tasteCourseAdapter;
    /**
     * 全站热门
     */
    private RecycleHotCourseAdapter hotCourseAdapter;
    /**
     * 首页信息是否已加载
     */
    private boolean hostDataLoaded;

    /**
     * Copy of the IS_NOT_FIRST_RUN preference, read when loadFreeChapters starts; while it is
     * false, the next non-empty course list opens the dialog on its own.
     */
    private boolean isNotFirstRun;
    /**
     * Number of zeroPriceCourses whose have_buy is 1. It is recounted from zero on each non-empty
     * load and raised by one after each paid order. For example, 5 courses with 2 bought leaves 3
     * to claim in the dialog text.
     */
    private int boughtZeroPriceCount;
    /**套餐url*/
    private String packageUrl;

    /**
     * Casts context to MainActivity, so this fragment only works inside that activity; it shows
     * the bottom bar and paints the tab and status bar white before inflating.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity)context).setBottomBarVisible(true);
        ((MainActivity)context).setTabColor(Color.WHITE);
        StatusBarUtil.setColor(this.getActivity().getWindow(), Color.WHITE);
        return inflater.inflate(R.layout.fragment_host, container, false);
    }

    /**
     * 隐藏和显示时调用这个方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Lets the base class handle the change first; the tab styling below is applied only when
        // the fragment becomes shown, not when it is hidden.
        super.onHiddenChanged(hidden);
        // Reapplies the same bottom bar, tab colour and status bar settings as createView, so the
        // tab looks the same each time it comes back into view.
        if (!hidden) {
            ((MainActivity)context).setBottomBarVisible(true);
            ((MainActivity)context).setTabColor(Color.WHITE);
            StatusBarUtil.setColor(this.getActivity().getWindow(), Color.WHITE);
        }
    }


    /**
     * -加载控件
     * 为控件添加适配器
     */
    @Override
    public void initView(View rootView) {
        // Pull gestures on the refresh layout call onRefresh; the loading callbacks end the pull
        // animation through refreshComplete.
        crlRefresh.setOnRefreshListener(this);
        // freeCourses and hotCourses are still null here. The adapters receive the lists later
        // through setData and updateData in loadHostData.
        tasteCourseAdapter=new RecycleTasteCourseAdapter(context,freeCourses);
        // Horizontal strip of trial courses, with a white 10 dp gap converted to pixels for the
        // current screen density.
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        rvTasteCourse.addItemDecoration(new RecyclerSpaceDecoration(context,LinearLayoutManager.HORIZONTAL,DensityUtil.dp2px(context,10.0F),Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);

        hotCourseAdapter = new RecycleHotCourseAdapter(context,hotCourses);
        // The hot course list is a MyListView with a plain adapter, so its taps arrive through
        // AdapterView.OnItemClickListener rather than a touch listener.
        mlvHotCourse.setAdapter(hotCourseAdapter);

    }

    /**
     * 网络请求数据加载
     */
    @Override
    public void initData() {
        // The four requests run independently. Only the home, profile and VIP callbacks share the
        // three loaded flags; loadFreeChapters calls showLoading and hideLoading on its own.
        showLoading("正在加载中....");
        loadHostData();
        loadUserData();
        loadLastVideoSee();
        /*加载0元课程*/
        loadFreeChapters();
    }


    /**
     * 绑定各控件的点击事件
     */
    @Override
    public void bindListeners() {
        // The dialog needs a non-empty zeroPriceCourses because it sizes its list and count from
        // it; a null or empty list (not yet loaded, failed, or no data) gives a toast instead.
        ivShowFreeCourseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zeroPriceCourses==null||zeroPriceCourses.size()==0){
                    Toast.makeText(context, "您已无0元课程可以领取", Toast.LENGTH_SHORT).show();
                }else{
                    showFreeCourseDialog();
                }
            }
        });
        // Sends an analytics event on every tap. The dialog and its listeners are built on the
        // first tap only, and later taps just show the same dialog again.
        ivCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "asistente");
                if (serviceDialog == null) {
                    View serviceView = LayoutInflater.from(context).
                            inflate(R.layout.service_dialog_layout, null, false);
                    ImageView ivCancel = serviceView.findViewById(R.id.iv_close);
                    TextView tvWechatId = serviceView.findViewById(R.id.tv_wechat_id);
                    IconTextView itvQqJump = serviceView.findViewById(R.id.itv_qq_jump);
                    IconTextView itvWechatJump = serviceView.findViewById(R.id.itv_wechat_jump);
                    // The id text is the decodeText result for the fixed string with a label in
                    // front; it is set once, when the dialog is first built.
                    String wechatId = "微信号:" + RandomUtils.decodeText("10000000000");
                    tvWechatId.setText(wechatId);
                    //关闭弹窗
                    ivCancel.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listeners read serviceDialog only when clicked. By then
                                    // it has been assigned, because the buttons can only be
                                    // clicked after the builder chain below has shown the dialog.
                                    serviceDialog.dismiss();
                                }
                            }
                    );
                    //跳转微信并实现监听
                    itvWechatJump.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chooseWay value tells the two jump buttons apart within
                                    // the same analytics event.
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("chooseWay", "weixin");
                                    MobclickAgent.onEvent(context, "asistente_detail", map);
                                    // When the app is found, it is started through its launcher
                                    // activity by an explicit component, and NEW_TASK opens it in
                                    // its own task.
                                    if (AppInstallUtil.isWeChatInstalled(context)) {
                                        Intent intent = new Intent();
                                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                        intent.setAction(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        HostFragment.this.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                                    }
                                    // Dismissed whether or not the app was found, so each jump
                                    // button closes the dialog after one tap.
                                    serviceDialog.dismiss();

                                }
                            }
                    );
                    //跳转QQ并实现监听
                    itvQqJump.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("chooseWay", "qq");
                                    MobclickAgent.onEvent(context, "asistente_detail", map);
                                    // Either of the two package names counts as installed, since
                                    // both can open the chat link.
                                    if (AppInstallUtil.isAppInstalled(context, "com.tencent.mobileqq") ||
                                            AppInstallUtil.isAppInstalled(context, "com.tencent.tim")) {
                                        // The link is opened with ACTION_VIEW through context, and
                                        // whichever installed app handles that scheme takes it.
                                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=1000000000";
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, "未检测到QQ，请先安装QQ~", Toast.LENGTH_SHORT).show();
                                    }
                                    serviceDialog.dismiss();
                                }
                            }
                    );
                    // show() on the builder returns the AlertDialog that is kept for reuse. The
                    // dialog is not cancelable and takes 85% of the width, so only the close icon
                    // or a jump button dismisses it.
                    serviceDialog = new MyDailogBuilder(context).setView(serviceView, true)
                            .setWidthRatio(0.85f)
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    serviceDialog.show();
                }
            }
        });

        // packageUrl holds the link of the first ad from the last home data that had ads.
        // bannerName is added to the event only when ads are present, and an empty map is sent
        // otherwise.
        rivPackageWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                if (ads != null && !ads.isEmpty()) {
                    map.put("bannerName", ads.get(0).getTitle());
                }
                MobclickAgent.onEvent(context, "banner_click", map);
                Intent intent = new Intent(context, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", packageUrl);
                intent.putExtras(bundle);
                HostFragment.this.startActivity(intent);
            }
        });
        /*每日练习*/
        ivPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the daily practice screen with no extras.
                Intent intent=new Intent(context, ExerciseOnceDayActivity.class);
                HostFragment.this.startActivity(intent);
            }
        });
        /*点击免费试听RV项，播放视频*/
        rvTasteCourse.addOnItemTouchListener(new ItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh){
                // The holder's adapter position indexes freeCourses, and the id, title and image
                // go along with pl_id so the player has what it needs to share.
                final int position = vh.getAdapterPosition();
                Intent intent = new Intent(context, VideoFullActivity.class);
                Bundle extras = new Bundle();
                // position indexes freeCourses, the same list last passed to
                // tasteCourseAdapter.setData.
                extras.putString("pl_id", freeCourses.get(position).getPl_id());
                extras.putString("shareId",freeCourses.get(position).getId());
                extras.putString("title",freeCourses.get(position).getTitle());
                extras.putString("picUrl",freeCourses.get(position).getImg());
                intent.putExtras(extras);
                //判断是否在wifi情况下：1 为wifi，-1 为无网络
                int netType = NetworkUtils.getNetworkType(context);
                boolean isNetSwitch = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
                switch (netType) {
                    case ConnectivityManager.TYPE_WIFI:
                        HostFragment.this.startActivity(intent);
                        break;
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        if (isNetSwitch) {
                            HostFragment.this.startActivity(intent);
                            Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                        } else {
                            // The builder's negative button uses its default behaviour; the
                            // positive button opens SettingActivity and then closes this dialog.
                            new MyDailogBuilder(context).setTitle("提示")
                                    .setMessage("当前无wifi，是否允许用流量播放")
                                    .setNegativeButton()
                                    .setPositiveButton("前往设置", new MyDailogBuilder.OnDialogPositiveListener() {
                                        @Override
                                        public void onPositiveClick(AlertDialog dialog) {
                                            // This intent shadows the outer one, which carries the
                                            // video extras, and opens settings without them.
                                            Intent intent = new Intent(context, SettingActivity.class);
                                            HostFragment.this.startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                        break;
                }
            }
        });
        /*点击最热课程，去课程详情页面*/
        mlvHotCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                HostDataBean.HotsBean hotsBean = hotCourses.get(position);
                Intent intent = new Intent(context, VideoDetailActivity.class);
                bundle.putString("cid", hotsBean.getId());
                intent.putExtras(bundle);
                HostFragment.this.startActivity(intent);
            }
        });

    }

    /*获取首页道具信息*/
    private void loadHostData(){
        // Each completion, success or error, sets hostDataLoaded and runs the shared check, so a
        // failed request still lets the loading overlay close.
        userApi.getHostDataInfo(463).enqueue(new HttpCallback<BaseResponse<HostDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HostDataBean>> call, BaseResponse<HostDataBean> response) {
                HostDataBean hostDataInfo = response.getData();
                if (ads != null) {
                    ads.clear();
                }
                ads = hostDataInfo.getAds();


                // An empty or null ad list leaves packageUrl, the saved PACKAGE_URL preference and
                // the banner image as they were.
                if (ads != null && ads.size() != 0 ) {
                    packageUrl = ads.get(0).getLinkurl();
                    SpUtils.put(context,"PACKAGE_URL",packageUrl);
                    imageLoader.loadImage(ads.get(0).getImg(),rivPackageWeb );
                }

                // A null list leaves the field and the adapter on their previous data, so taps
                // still index the list that is shown.
                if (hostDataInfo.getFrees()!=null){
                    freeCourses=hostDataInfo.getFrees();
                    tasteCourseAdapter.setData(freeCourses);
                }
                if (hostDataInfo.getHots()!=null){
                    hotCourses=hostDataInfo.getHots();
                    hotCourseAdapter.updateData(hotCourses);
                }

                // Example: if the VIP and profile calls have already finished, this third
                // completion finds all three flags true, so it hides the overlay, stops the pull
                // animation and resets the flags. Finishing first or second only sets its own
                // flag.
                hostDataLoaded=true;
                if (hostDataLoaded&&personalLoaded&&vipLoaded){
                    hideLoading();
                    crlRefresh.refreshComplete();
                    personalLoaded=false;
                    vipLoaded=false;
                    hostDataLoaded=false;
                }
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                // The error path counts as finished too, and the server message is shown after the
                // completion check.
                hostDataLoaded=true;
                if (hostDataLoaded&&personalLoaded&&vipLoaded){
                    hideLoading();
                    crlRefresh.refreshComplete();
                    personalLoaded=false;
                    vipLoaded=false;
                    hostDataLoaded=false;
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 参数为true时重新加载首页数据和用户数据
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Reloads only the home and user data, so the last-video prompt and the zero-price list
        // stay as they were first loaded.
        if (isVisible){
            showLoading("正在加载中...");
            loadHostData();
            loadUserData();
        }
    }

    /**
     * 个人数据已加载
     * vip数据已加载
     */
    private boolean vipLoaded;
    /**
     * Set by the profile callbacks; together with the other two flags it decides which callback
     * closes the loading round.
     */
    private boolean personalLoaded;
    /**
     * 功能：加载用户信息和VIP信息
     */
    private void loadUserData(){

        // The profile and VIP requests are sent back to back and finish in any order; each one
        // sets its own flag.
        userApi.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
               /*获取用户信息*/
                PersonalBean personalBean=response.getData();
                // An answer without data counts as a failed load.
                if (personalBean == null) {
                    // Sends a response without data through this callback's own onError, which
                    // sets personalLoaded and runs the completion check before returning.
                    onError(response.getCode(), response.getMsg());
                    return;
                }
                // The whole profile bean is saved under USER_DATA before any of its parts are
                // used.
                SpUtils.put(context,"USER_DATA",personalBean);
                PersonalBean.TaskBean task = personalBean.getTask();


                /*
                 * 根据返回值判断个人完成任务情况
                 * 判断是否是当天第一次显示
                 */
                if (task != null) {
                    // count and credits must be numeric strings, because Integer.parseInt throws
                    // on anything else.
                    int missionTimes = Integer.parseInt(task.getCount());
                    // The task dialog needs a count above 1 and a stored day that differs from
                    // today. Example: if the stored day is yesterday, the dialog shows and today
                    // is saved, so later loads on the same day skip it.
                    if (missionTimes > 1 && DateUtils.getToday() != SpUtils.getInt(context, "SHOW_TASKSUC_DIALOG_LASTDAY")) {
                        new DialogHelper(context).showTaskDoneDialog(missionTimes,
                                Integer.parseInt(task.getCredits()));
                        SpUtils.put(context, "SHOW_TASKSUC_DIALOG_LASTDAY", DateUtils.getToday());
                    }
                }

                /*判断是否有未读消息，有则显示小红点*/
                if (personalBean.getUnread() != 0) {
                    ((MainActivity)getActivity()).showUnreadDot();
                } else {
                    ((MainActivity)getActivity()).hideUnreadDot();
                }

                // Set only after the unread dot has been updated, so the completion check runs on
                // a fully applied profile.
                personalLoaded=true;
                if (hostDataLoaded&&personalLoaded&&vipLoaded){
                    hideLoading();
                    crlRefresh.refreshComplete();
                    personalLoaded=false;
                    vipLoaded=false;
                    hostDataLoaded=false;
                }
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                personalLoaded=true;
                if (hostDataLoaded&&personalLoaded&&vipLoaded){
                    hideLoading();
                    crlRefresh.refreshComplete();
                    personalLoaded=false;
                    vipLoaded=false;
                    hostDataLoaded=false;
                }
            }
        });
        /*vip信息加载*/
        userApi.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                VipVerifyBean vipVerifyBean=response.getData();
                if (vipVerifyBean!=null){
                    // The three VIP preferences change only when data is present; vipLoaded is set
                    // whether or not it is.
                    SpUtils.put(context,"IS_VIP_KEY",vipVerifyBean.isIs_vip());
                    SpUtils.put(context,"IS_VIP_EVER_KEY",vipVerifyBean.isPurchased());
                    SpUtils.put(context,"VIP_DAYS_KEY",vipVerifyBean.getDays());
                }

                vipLoaded=true;
                if (hostDataLoaded&&personalLoaded&&vipLoaded){
                    hideLoading();
                    crlRefresh.refreshComplete();
                    personalLoaded=false;
                    vipLoaded=false;
                    hostDataLoaded=false;
                }
            }

            @Override
            public void onError(int httpStatusCode, String message) {
                vipLoaded=true;
                if (hostDataLoaded&&personalLoaded&&vipLoaded){
                    hideLoading();
                    crlRefresh.refreshComplete();
                    personalLoaded=false;
                    vipLoaded=false;
                    hostDataLoaded=false;
                }
            }
        });
    }

    /**
     * Called only from initData, so the resume prompt can appear once per view creation.
     */
    private void loadLastVideoSee(){
        userApi.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData data = response.getData();
                // have != 0 marks a record of a last video; a prompt also needs a non-zero
                // position. The resume action passes the chapter and video ids to the detail
                // screen as strings.
                if (data.getHave() != 0) {
                    //显示snackbar
                    if (data.getPosition()!=0) {
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + data.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG)
                                .setAction("继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, VideoDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("cid", String.valueOf(data.getChapter_id()));
                                        bundle.putString("vid", String.valueOf(data.getVideo_id()));
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                        snackbar.getView().setBackgroundResource(R.color.snk_bg);
                        snackbar.show();
                    }
                }else{
                    final LastVideoSeeData.AdBean ad = data.getAd();
                    if (ad != null && ad.getImg() != null ){
                        if ( ad.getLinkurl() != null ) {
                        }
                    }
                }
            }

            @Override
            public void onError(int httpStatusCode, String message) {
            }
        });
    }

    /*刷新数据*/
    @Override
    public void onRefresh() {
         // Does not call showLoading; the flag logic in the callbacks ends the pull animation once
         // all three requests have finished.
         loadHostData();
         loadUserData();
    }

    /**
     * 功能： 显示领取免费课程
     * 逻辑1 获取数据
     *      2 设置适配器
     *      3  监听点击效果
     */
    private void showFreeCourseDialog(){
        // On later calls the existing dialog is shown again with its first views, list size layout
        // and adapter. New data reaches it only through payOrderQuickly's updates.
        if (freeCourseDialog==null){
            View freeCourseView = LayoutInflater.from(context).inflate(R.layout.alertdialog_zero_price_course, null, false);
            tvFreeCourseNum = freeCourseView.findViewById(R.id.tv_get_free_course_num);
            rvFreeCourse = freeCourseView.findViewById(R.id.rv_get_free_course);
            ImageView ivCancel = freeCourseView.findViewById(R.id.iv_cancel);
            tvMyZeroPriceCourse = freeCourseView.findViewById(R.id.tv_my_zero_price_course);

            // With more than 4 courses the list gets a fixed 252 by 183 dp size with 59 dp and 19
            // dp side margins; otherwise the layout file's sizing is used.
            if (zeroPriceCourses.size() > 4) {
                LinearLayout.LayoutParams rvLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 252)
                        , DensityUtil.dp2px(context, 183));
                rvLayoutParams.setMargins(DensityUtil.dp2px(context, 59), 0
                        , DensityUtil.dp2px(context, 19), 0);
                rvFreeCourse.setLayoutParams(rvLayoutParams);
            }
            zeroPriceCourseAdapter = new RvZeroPriceCourseAdapter(context, zeroPriceCourses);
            rvFreeCourse.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            rvFreeCourse.setAdapter(zeroPriceCourseAdapter);
            // The link to the user's own courses appears only once at least one zero-price course
            // is bought.
            if ( boughtZeroPriceCount != 0){
                tvMyZeroPriceCourse.setVisibility(View.VISIBLE);
            }
            // Example: 6 courses with boughtZeroPriceCount 4 gives "2" in the claim text.
            int canGetFreeCorseNum = zeroPriceCourses.size() - boughtZeroPriceCount;
            tvFreeCourseNum.setText("您有"+ canGetFreeCorseNum +"个免费课程可领取");
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    freeCourseDialog.dismiss();
                }
            });

            zeroPriceCourseAdapter
                    .setOnItemClickListener(new RvZeroPriceCourseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A course that is already bought opens MyCourseActivity; otherwise an order
                    // is made for it, and its position is kept so the right row is updated after
                    // payment.
                    if (zeroPriceCourses.get(position).getHave_buy() == 1){
                        Intent intent = new Intent(context, MyCourseActivity.class);
                        startActivity(intent);
                    } else {
                        createOrder(zeroPriceCourses.get(position).getId(),position);
                    }
                }
            });

            // Width ratio 1 makes the dialog span the full width, and setCancelable(false) leaves
            // the cancel icon as the way to close it.
            freeCourseDialog = new MyDailogBuilder(context).setView(freeCourseView, true)
                    .setWidthRatio(1)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            freeCourseDialog.show();
        }
    }

    /**
     * 获取0元课程数据
     */
    public void loadFreeChapters() {
        showLoading("正在加载中....");

        // The preference is read before the request. The dialog opens on its own after the first
        // successful non-empty load only, because the flag is saved as true before showing.
        isNotFirstRun = SpUtils.getBoolean(context,"IS_NOT_FIRST_RUN");

        userApi.getFreeChapter().enqueue(new HttpCallback<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ZeroPriceCourseBean.DataEntity>>> call, BaseResponse<List<ZeroPriceCourseBean.DataEntity>> response) {
                zeroPriceCourses = response.getData();

                if (zeroPriceCourses != null && !zeroPriceCourses.isEmpty()){
                    // Recounted from zero so that repeated loads do not add to an old total.
                    boughtZeroPriceCount = 0;
                    for (ZeroPriceCourseBean.DataEntity course:zeroPriceCourses){
                        if (course.getHave_buy() == 1){
                            boughtZeroPriceCount += 1;
                        }
                    }
                    //判断是否是第一次进入
                    if (!isNotFirstRun){
                        SpUtils.put(context,"IS_NOT_FIRST_RUN",true);
                        showFreeCourseDialog();
                    }
                }
                // Hidden on both paths, including a null or empty list, which opens no dialog.
                hideLoading();
            }

            @Override
            public void onError(int httpStatusCode,String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }


    /**
     * 生成0元课程领取订单
     * @param cid 课程id
     */
    private void createOrder(String cid,int position){
        // The overlay stays up across both steps: payOrderQuickly hides it when payment ends, and
        // this onError hides it when the order fails.
        showLoading("正在加载中...");
        userApi.postSubmitOrder(cid, "","")
                .enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                        int orderID = response.getData().getId();
                        // The order id from the response is passed on as a string, with 1 and null
                        // for point and pwd and the row position.
                        payOrderQuickly(String.valueOf(orderID),1,null,position);
                    }

                    @Override
                    public void onError(int httpStatusCode,String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                });
    }

    /**
     * position must index zeroPriceCourses as it was when the dialog item was clicked; the dialog
     * views this method updates were built in showFreeCourseDialog.
     */
    private void payOrderQuickly(String orderID, int point, String pwd, final int position){
        userApi.postPayOrderQuickly(orderID,point,pwd)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Sets the firstBuy preference to true on the first successful payment;
                        // later payments leave it unchanged.
                        if (!SpUtils.getBoolean(context,"firstBuy")){
                            SpUtils.put(context,"firstBuy",true);
                        }
                        // Marks the row bought, refreshes the adapter and recomputes the claim
                        // text. Example: 5 courses with 3 bought become 4 bought, and the text
                        // shows 1.
                        zeroPriceCourses.get(position).setHave_buy(1);
                        zeroPriceCourseAdapter.setData(zeroPriceCourses);
                        boughtZeroPriceCount += 1;
                        tvFreeCourseNum.setText("您有"+(zeroPriceCourses.size() - boughtZeroPriceCount)+"个免费课程可领取");
                        // Shows the my-courses link if it is not already visible, since at least
                        // one course is now bought.
                        if (!tvMyZeroPriceCourse.isShown()){
                            tvMyZeroPriceCourse.setVisibility(View.VISIBLE);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(int httpStatusCode,String message) {
                        // The overlay is hidden before the failure toast, and the course stays
                        // unbought so it can be tried again.
                        hideLoading();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }



}
