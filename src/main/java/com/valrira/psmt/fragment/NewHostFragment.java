/*
 * Runs the home tab: a rotating ad banner, a horizontal row of free taster videos, and a ViewPager
 * of course tabs, all filled from one home-data request, plus a customer service dialog and a
 * daily task popup. loadHomeData's callback reuses the banner holder creator, the taster adapter
 * and the pager adapter built in initView, so initView must have run before that data arrives.
 * Pull-to-refresh reruns only the home-data request. Becoming visible reruns only the personal
 * info request, which stores the user data, may show the task popup and toggles MainActivity's
 * unread dot. Banner taps are routed by ad type and link format to a web page, a class named in
 * JSON, a package or a course.
 */
package com.valrira.psmt.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.R;
import com.valrira.psmt.activity.ExerciseOnceDayActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.PackageDetailActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.VideoFullActivity;
import com.valrira.psmt.adapter.CourseTabPagerAdapter;
import com.valrira.psmt.adapter.RvTasteCourseAdapter;
import com.valrira.psmt.baseclass.BaseFragment;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.HomeDataBean;
import com.valrira.psmt.bean.LastVideoSeeData;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.SubjectData;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.AppInstallUtil;
import com.valrira.psmt.utils.DateUtils;
import com.valrira.psmt.utils.DensityUtil;
import com.valrira.psmt.utils.NetworkUtils;
import com.valrira.psmt.utils.RecyclerSpaceDecoration;
import com.valrira.psmt.utils.ScreenUtils;
import com.valrira.psmt.utils.dialog.DialogHelper;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.valrira.psmt.view.RoundImageView;
import com.valrira.psmt.view.TabLayout.TabLayout;
import com.umeng.analytics.MobclickAgent;

import holder.BannerHolder;
import holder.BannerHolderCreator;
import com.valrira.psmt.callback.ContentCallback;
import listener.BannerClickListener;
import com.valrira.psmt.recycler.ItemClickListener;
import com.valrira.psmt.prefs.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registered with crlRefresh in initView as its refresh listener, so a pull on the page calls
 * onRefresh.
 */
public class NewHostFragment extends BaseFragment implements  ContentCallback, CanRefreshLayout.OnRefreshListener{


    /**
     * Request code matched in onActivityResult; only a result carrying this code touches the
     * unread dot.
     */
    private static final int REQUEST_LOGIN = 4200;
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    @BindView(R.id.cb_fragment_my_index)
    ConvenientBanner banner;
    @BindView(R.id.rv_taste_course)
    RecyclerView rvTasteCourse;
    @BindView(R.id.can_scroll_view)
    ViewPager vpCourse;
    @BindView(R.id.tab_course)
    TabLayout tabCourse;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.cl_snackbar)
    CoordinatorLayout clSnackbar;
    @BindView(R.id.iv_customer_service)
    ImageView ivService;

    /**
     * Built once in initView over freeCourses; later data reaches it through setData, not through
     * a new adapter.
     */
    private RvTasteCourseAdapter tasteCourseAdapter;
    /**
     * Created once in initView and passed to every banner.setPages call, so each page gets a fresh
     * BannerViewHolder.
     */
    private BannerHolderCreator bannerHolderCreator;
    /**
     * Starts empty for the first setPages call, then is replaced by the server's ad list on each
     * successful load; banner taps index into whichever list is current.
     */
    private List<HomeDataBean.AdsEntity> adList=new ArrayList<>();
    private List<String> tabTitles=new ArrayList<>();
    /**
     * The same list instances go to pagerAdapter in initView, so setupCourseTabs refills them in
     * place instead of building a new adapter.
     */
    private List<Fragment> courseFragments= new ArrayList<>();
    private CourseTabPagerAdapter pagerAdapter;
    /**
     * Replaced by the server's frees list when one arrives; item taps read positions from it, so
     * it must hold what the adapter shows.
     */
    private List<HomeDataBean.FreesEntity> freeCourses=new ArrayList<>();
    /**
     * Last home response; setupCourseTabs reads its modules, so it must be assigned before that
     * call.
     */
    private HomeDataBean homeData;
    private int previousPosition=-1;
    private int currentPosition=-1;

    private int maxCourseCount=9;
    private int spaceSmall;
    private int spaceLarge;
    private int spaceMedium;
    /**
     * Built on the first service-icon tap and reused afterwards, so the clipboard copy in its
     * builder happens only on that first tap.
     */
    private AlertDialog serviceDialog;


    /**
     * Casts context to MainActivity, so this fragment works only inside that activity; it sets a
     * light status bar with white tab and status colors before inflating the layout.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity)context).setStatusBarLightMode(true);
        //设置最开始的状态
        ((MainActivity)context).setTabColor(Color.WHITE);
        StatusBarUtil.setColor(getActivity().getWindow(), Color.WHITE);
        return inflater.inflate(R.layout.fragment_host_new,container,false);
    }

    /**
     * Keeps the banner from turning while the fragment is hidden; on show it restarts turning at a
     * 3000 ms interval and reapplies the white bar settings that createView makes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if(hidden){
            // The isTurning checks avoid stopping or starting a banner that is already in that
            // state.
            if(banner.isTurning()){
                banner.stopTurning();
            }
        }else{
            if(!banner.isTurning()){
                banner.startTurning(3000);
            }
            //设置最开始的状态
            ((MainActivity)context).setStatusBarLightMode(true);
            ((MainActivity)context).setTabColor(Color.WHITE);
            StatusBarUtil.setColor(getActivity().getWindow(), Color.WHITE);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void initView(View view) {
        // Clears fragments left from an earlier view before the adapter is built over the same
        // list.
        courseFragments.clear();
        pagerAdapter = new CourseTabPagerAdapter(getChildFragmentManager(),courseFragments,tabTitles);
        int bannerHeight = (int) (ScreenUtils.getScreenWidth(context) * 0.515f);
        // Starts auto-turning every 3000 ms with centered dots drawn from the two given drawables.
        banner.setPointViewVisible(true)
                .startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.dot_white, R.drawable.dot_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Each create call returns a new BannerViewHolder, which the banner uses for one page.
        bannerHolderCreator = new BannerHolderCreator() {
            @Override
            public Object create() {
                return createBannerHolder();
            }

            public BannerViewHolder createBannerHolder(){
                return new BannerViewHolder();
            }
        };
        // adList is still empty here; real pages are set once loadHomeData succeeds.
        banner.setPages(bannerHolderCreator,adList);
        tasteCourseAdapter = new RvTasteCourseAdapter(context, freeCourses);
        rvTasteCourse.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // Spaces the horizontal taster items 10 dp apart with a white fill.
        rvTasteCourse.addItemDecoration(new RecyclerSpaceDecoration(context,LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(context, 10f), Color.WHITE));
        rvTasteCourse.setAdapter(tasteCourseAdapter);
        crlRefresh.setOnRefreshListener(this);
        canRefreshHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_f1f1f1));
    }

    @Override
    public void initData() {
        spaceSmall = DensityUtil.dp2px(context, 15f);
        spaceLarge = DensityUtil.dp2px(context, 35f);
        spaceMedium = DensityUtil.dp2px(context, 8f);
        // Starts three independent requests whose callbacks may finish in any order; each touches
        // its own views.
        loadPersonalInfo();
        loadHomeData();
        loadLastVideoSee();

    }

    @Override
    public void bindListeners() {
        ivPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ExerciseOnceDayActivity.class);
                startActivity(intent);
            }
        });

        // The adapter position of the tapped item indexes freeCourses, and that course's four
        // values travel as extras to VideoFullActivity.
        rvTasteCourse.addOnItemTouchListener(new ItemClickListener(rvTasteCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position=vh.getAdapterPosition();
                Intent intent=new Intent(context, VideoFullActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("pl_id",freeCourses.get(position).getPl_id());//视频播放ID
                bundle.putString("shareId",freeCourses.get(position).getId());//分享ID
                bundle.putString("title",freeCourses.get(position).getTitle());
                bundle.putString("picUrl",freeCourses.get(position).getImg());
                intent.putExtras(bundle);
                boolean cardNetSwitch =SpUtils.getBoolean(context,"CARD_NET_SWITCH");
                int networkType = NetworkUtils.getNetworkType(context);
                // A network type of -1 only shows a toast, and wifi plays at once. Any other type
                // plays only when the CARD_NET_SWITCH preference is true; otherwise a dialog
                // offers to open SettingActivity.
                switch (networkType){
                    case -1:
                        Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        startActivity(intent);
                        break;
                    default:
                            // The preference is read on each tap, so a change made in
                            // SettingActivity applies on the next tap.
                            if(cardNetSwitch){
                                startActivity(intent);
                                Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                                break;
                            }else {
                                // This branch only offers the settings screen; the video is not
                                // started from here.
                                new MyDailogBuilder(context).setTitle("提示")
                                        .setMessage("当前无wifi，是否允许用流量播放")
                                        .setNegativeButton()
                                        .setPositiveButton("前往设置", new MyDailogBuilder.OnDialogPositiveListener() {
                                            @Override
                                            public void onPositiveClick(AlertDialog dialog) {
                                                // This intent shadows the outer video intent and
                                                // opens settings instead.
                                                Intent intent = new Intent(context, SettingActivity.class);
                                                startActivity(intent);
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
        ivService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logs the asistente event on every tap, whether the dialog is new or reused.
                MobclickAgent.onEvent(context,"asistente");
                if(serviceDialog==null){
                    View serviceView=LayoutInflater.from(context).inflate(R.layout.service_dialog_layout,null,false);
                    ImageView ivClose = serviceView.findViewById(R.id.iv_close);
                    TextView tvWeChatId = serviceView.findViewById(R.id.tv_wechat_id);
                    tvWeChatId.setText("微信号：example_service 已复制");
                    LinearLayout llJumpQQ = serviceView.findViewById(R.id.ll_jump_qq);
                    LinearLayout llJumpWeChat = serviceView.findViewById(R.id.ll_jump_wechat);
                    // The service ID is copied to the clipboard when the dialog is first built,
                    // matching the copied notice set in the text above.
                    ClipboardManager manage = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    //将客服微信号复制到粘贴板
                    ClipData mClipData = ClipData.newPlainText("Label", "example_service");
                    manage.setPrimaryClip(mClipData);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    // Both contact rows log asistente_detail with their chooseWay value, try to
                    // open their app, and then dismiss the dialog whether or not the app opened.
                    llJumpWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(context,"asistente_detail",map);
                            //去微信
                            boolean isWxHave = AppInstallUtil.isWeChatInstalled(context);
                            if(isWxHave) {
                                Intent intent = new Intent();
                                // Opens the app's launcher activity by explicit component in a new
                                // task, reached only when isWeChatInstalled returns true.
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            }else{
                                    Toast.makeText(context,"未检测到微信，请先安装微信~",Toast.LENGTH_SHORT).show();
                            }
                            serviceDialog.dismiss();
                        }
                    });
                    llJumpQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "qq");
                            MobclickAgent.onEvent(context,"asistente_detail",map);
                            // Either of the two checked packages is enough; the mqqwpa URI is then
                            // opened with ACTION_VIEW.
                            if(AppInstallUtil.isAppInstalled(context,"com.tencent.mobileqq")||AppInstallUtil.isAppInstalled(context,"com.tencent.tim")) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                            }else{
                                Toast.makeText(context,"未检测到QQ，请先安装QQ~",Toast.LENGTH_SHORT).show();
                            }

                            serviceDialog.dismiss();
                        }
                    });
                    // Not cancelable, so only the close icon or a contact row dismisses it; the
                    // dialog returned by show is kept for later taps.
                    serviceDialog = new MyDailogBuilder(context)
                            .setView(serviceView,true)
                            .setWidthRatio(0.86f)
                            .setCancelable(false)
                            .create()
                            .show();
                }else{
                    serviceDialog.show();
                }
            }
        });
        banner.setOnItemClickListener(new BannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // The placeholder page of an empty ad list has no type and opens nothing.
                switch (String.valueOf(adList.get(position).getType())){
                    // A link that passes either URL check opens WebDisActivity and logs
                    // banner_click with the ad title; any other link is tried as JSON, then as a
                    // two-part path.
                    case "webpage":
                        if(URLUtil.isValidUrl(adList.get(position).getLinkurl())||
                                Patterns.WEB_URL.matcher(adList.get(position).getLinkurl()).matches()){
                            HashMap<String, String> map = new HashMap<>();
                            map.put("bannerName",adList.get(position).getTitle());
                            MobclickAgent.onEvent(context,"banner_click",map);
                            intent.setClass(context, WebDisActivity.class);
                            bundle.putString("jump_url",adList.get(position).getLinkurl());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            try {
                                // Expects an object with an Android member holding a fully
                                // qualified className; that class is loaded by reflection and
                                // started with no extras.
                                JSONObject jsonObject=new JSONObject(adList.get(position).getLinkurl()).getJSONObject("Android");
                                try {
                                    intent.setClass(context,Class.forName(jsonObject.getString("className")));
                                    startActivity(intent);
                                } catch (ClassNotFoundException e) {
                                    // 类名无效时不跳转
                                }
                            } catch (JSONException e) {
                                // Fallback for text that is not JSON: coursedetail/42 splits into
                                // coursedetail and 42 and opens VideoDetailActivity with cid 42,
                                // while packagedetail/7 opens PackageDetailActivity with sid 7.
                                // Any other first part, or a split into other than two pieces such
                                // as a/b/c, opens nothing.
                                String[] pathArrays = adList.get(position).getLinkurl().split("/");
                                if(pathArrays.length==2){
                                    String path=pathArrays[0];
                                    if(path.equals("packagedetail")){
                                        intent.setClass(context, PackageDetailActivity.class);
                                        bundle.putString("sid",pathArrays[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }else if(path.equals("coursedetail")){;
                                        intent.setClass(context, VideoDetailActivity.class);
                                        bundle.putString("cid",pathArrays[1]);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                        break;
                    // chapter and package ads pass the ad's own id as cid or sid, not its linkurl.
                    case "chapter":
                        intent.setClass(getActivity(), VideoDetailActivity.class);
                        bundle.putString("cid",adList.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "package":
                        intent.setClass(getActivity(), PackageDetailActivity.class);
                        bundle.putString("sid",adList.get(position).getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }

            }
        });

    }

    /**
     * Only the home data reloads on a pull; personal info and the last-video prompt stay as they
     * are, and loadHomeData ends the refresh animation on both success and error.
     */
    @Override
    public void onRefresh() {
        loadHomeData();

    }

    private void loadHomeData(){
        // Both callback paths hide this loading indicator again.
        showLoading("正在加载中....");
        userApi.getNewHostDataInfo(463).enqueue(new HttpCallback<BaseResponse<HomeDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<HomeDataBean>> call, BaseResponse<HomeDataBean> response) {
                homeData=response.getData();
                // The server's list object itself becomes adList, so a placeholder added below
                // goes into that list.
                adList = homeData.getAds();
                // The list size picks the banner mode: an empty list gets one placeholder entity
                // with no id, which bindView draws as img_holder_rect; a single ad shows alone
                // without looping; two or more loop with dots visible.
                if(adList.size()==0){
                    HomeDataBean.AdsEntity defaultAdsEntity = new HomeDataBean.AdsEntity();
                    adList.add(defaultAdsEntity);
                    banner.setCanLoop(false);
                    banner.setPointViewVisible(false);
                }else if(adList.size()==1){
                    banner.setCanLoop(false);
                    banner.setPointViewVisible(false);
                }else {
                    banner.setCanLoop(true);
                    banner.setPointViewVisible(true);
                }
                // Pages are reset with the new list so images and tap positions agree with adList.
                banner.setPages(bannerHolderCreator, adList);
                // A null frees list leaves freeCourses and the adapter's previous data in place.
                if(homeData.getFrees()!=null){
                    freeCourses = homeData.getFrees();
                    tasteCourseAdapter.setData(freeCourses);
                }
                // Runs only after homeData is assigned above, since it reads homeData's modules.
                setupCourseTabs();
                crlRefresh.refreshComplete();
                hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                crlRefresh.refreshComplete();
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Converts each home module into a SubjectData.ModulesBean for a new CourseListItemFragment,
     * giving one tab per module in server order.
     */
    private void setupCourseTabs(){
        List<HomeDataBean.ModuleEntity> moduleEntities = homeData.getModule();
        // Clearing both shared lists first keeps tab titles and pages equal in count after a
        // refresh.
        courseFragments.clear();
        tabTitles.clear();
        for(HomeDataBean.ModuleEntity moduleEntity:moduleEntities){
            CourseListItemFragment itemFragment = new CourseListItemFragment();
            SubjectData.ModulesBean moduleBean = new SubjectData.ModulesBean();
            // Module ids arrive as strings and must parse as decimal ints, or parseInt throws
            // NumberFormatException out of the callback.
            moduleBean.setId(Integer.parseInt(moduleEntity.getId()));
            moduleBean.setName(moduleEntity.getName());
            List<SubjectData.ModulesBean.ChaptersBean> chaptersBeens=new LinkedList<>();
            // Copies chapter fields one by one; author, img, like and visit have no source here
            // and are set to empty strings, and buyers is turned into text.
            for(HomeDataBean.ModuleEntity.ChaptersEntity chaptersEntity:moduleEntity.getChapters()){
                SubjectData.ModulesBean.ChaptersBean chaptersBean=new SubjectData.ModulesBean.ChaptersBean();
                chaptersBean.setId(chaptersEntity.getId());
                chaptersBean.setAuthor("");
                chaptersBean.setBuyers(String.valueOf(chaptersEntity.getBuyers()));
                chaptersBean.setCid(chaptersEntity.getCid());
                chaptersBean.setDesc(chaptersEntity.getDesc());
                chaptersBean.setHave_buy(chaptersEntity.getHave_buy());
                chaptersBean.setImg("");
                chaptersBean.setImg2(chaptersEntity.getImg2());
                chaptersBean.setIn_cart(chaptersEntity.getIn_cart());
                chaptersBean.setLike("");
                chaptersBean.setMid(chaptersEntity.getMid());
                chaptersBean.setPic_url(chaptersEntity.getPic_url());
                chaptersBean.setPosts(chaptersEntity.getPosts());
                chaptersBean.setPrice(chaptersEntity.getPrice());
                chaptersBean.setQ_num(chaptersEntity.getQ_num());
                chaptersBean.setSid(chaptersEntity.getSid());
                chaptersBean.setTitle(chaptersEntity.getTitle());
                chaptersBean.setTotal_videos(chaptersEntity.getTotal_videos());
                chaptersBean.setVersion(chaptersEntity.getVersion());
                chaptersBean.setVideos(chaptersEntity.getVideos());
                chaptersBean.setVisit("");
                chaptersBean.setYprice(chaptersEntity.getYprice());
                chaptersBeens.add(chaptersBean);
            }
            moduleBean.setChapters(chaptersBeens);
            itemFragment.setModuleData(moduleBean);
            courseFragments.add(itemFragment);
            tabTitles.add(moduleBean.getName());
        }
        // Setting the adapter again makes the pager rebuild from the refilled lists.
        vpCourse.setAdapter(pagerAdapter);
        tabCourse.setIndicatorAutoFitText(true);
        tabCourse.setNoDivider(true);
        // The minimum tab width is a quarter of the screen less 32 dp of margin. If dp2px scales
        // by a density of 3, a 1080 px screen gives 1080 - 96 = 984 px, a quarter is 246 px, px2dp
        // gives 82 dp and dp2pxRound returns 246 px, so four tabs fill the row.
        float courseTabWidth = ScreenUtils.getScreenWidth(context) -DensityUtil.dp2px(context,32);
        tabCourse.setRequestedTabMinWidth(DensityUtil.dp2pxRound(context,DensityUtil.px2dp(context,courseTabWidth/4)));
        tabCourse.setGravityForText(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        tabCourse.setMyCustomViewId(R.layout.layout_my_tab_item);
        tabCourse.setupWithViewPager(vpCourse);
        hideLoading();
    }

    /**
     * Each time the fragment becomes visible, personal info is requested again, refreshing the
     * stored user data and the unread dot.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        if(isVisible){
            //当前fragment可见
            loadPersonalInfo();
        }
    }

    private void loadPersonalInfo(){
        userApi.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                PersonalBean personalData = response.getData();
                // An answer without data is ignored like a failure.
                if (personalData == null) {
                    return;
                }
                // Stores the whole bean under USER_DATA before any of the checks below run.
                SpUtils.put(context, "USER_DATA", personalData);
                PersonalBean.TaskBean taskData = personalData.getTask();
                if(taskData != null){
                    // count arrives as a string and must parse as an int.
                    int task_count = Integer.parseInt(taskData.getCount());
                    // Example: with count 3 and SHOW_TASKSUC_DIALOG_LASTDAY holding an earlier
                    // day, the popup shows and today is stored, so a later call on the same day
                    // skips it; a count of 0 or 1 never shows it.
                    if(task_count>1&&DateUtils.getToday()!=SpUtils.getInt(context,"SHOW_TASKSUC_DIALOG_LASTDAY")){//只显示当天第一次的任务完成提示弹窗
                        new DialogHelper(context).showTaskDoneDialog(Integer.parseInt(taskData.getCount()), Integer.parseInt(taskData.getCredits()));
                        SpUtils.put(context, "SHOW_TASKSUC_DIALOG_LASTDAY",DateUtils.getToday());//记录展现完成任务提示弹窗的日期
                    }
                }
                //监听消息未读数,小红点更新
                if (personalData.getUnread() != 0) {
                    ((MainActivity) getActivity()).showUnreadDot();
                } else {
                    ((MainActivity) getActivity()).hideUnreadDot();
                }
            }

            // Failures are ignored, leaving the dot and the stored data as they were.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    private void loadLastVideoSee(){
        userApi.getLastVideoSee().enqueue(new HttpCallback<BaseResponse<LastVideoSeeData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LastVideoSeeData>> call, BaseResponse<LastVideoSeeData> response) {
                final LastVideoSeeData data = response.getData();
                // A nonzero have together with a nonzero position offers to resume; a position of
                // 0 shows nothing.
                if(data.getHave()!=0){
                    //有上次观看视频
                    if(data.getPosition()!=0) {
                        // A long snackbar inside clSnackbar; its action opens VideoDetailActivity
                        // with the chapter and video ids turned into strings.
                        Snackbar snackbar = Snackbar.make(clSnackbar, "您上次退出时正在观看《" + data.getVideo_title() + "》，继续观看?", Snackbar.LENGTH_LONG)
                                .setAction("继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //在这里响应点击事件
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
                    LastVideoSeeData.AdBean ad = data.getAd();
                    if(ad!=null&&ad.getImg()!=null&&ad.getLinkurl()!=null){
                    }
                }
            }
            // Errors are ignored, and no prompt appears.
            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code get only the base class handling above.
        switch (requestCode){
            case REQUEST_LOGIN:
                // Any result other than RESULT_CANCELED from the request coded REQUEST_LOGIN
                // clears the message dot.
                if(resultCode!=Activity.RESULT_CANCELED){
                    //监听消息未读数,小红点更新
                    ((MainActivity) getActivity()).hideUnreadDot();
                }
                break;
        }
    }






    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One holder per banner page, created through bannerHolderCreator; createView must run before
     * bindView sets its image.
     */
    private class BannerViewHolder implements BannerHolder<HomeDataBean.AdsEntity>{
        private RoundImageView bannerImage;
        @Override
        public View createView(Context context) {
            // A 0 dp radius makes all eight radius values zero.
            int radius = DensityUtil.dp2px(context, 0f);
            bannerImage = new RoundImageView(context, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void bindView(Context context, int position, HomeDataBean.AdsEntity data) {
            // Ads with an id load their image at the banner's current size; the empty-list
            // placeholder has no id and gets the local img_holder_rect drawable.
            if (data.getId() != null) {
                    imageLoader.loadImage(data.getImg(), bannerImage, banner.getWidth(), banner.getHeight());
            } else {
                imageLoader.loadImageRes(R.drawable.img_holder_rect, bannerImage);
            }
        }
    }



}
