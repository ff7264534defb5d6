/*
 * Shows the user's VIP status panel, two statistics entries and a two-column grid of VIP courses.
 * initData reads the cached VIP flag, days left and ever-purchased flag from preferences and picks
 * one of three panel states. It then reloads the course list from the server into the adapter. It
 * reruns whenever the fragment becomes visible or is shown again. It also reruns after a return
 * from the VIP center opened with request code 5021, where the status is first re-verified and
 * written back to preferences. The statistics entries open only for current VIP users; others get
 * a prompt dialog that is built once and reused.
 */
package com.valrira.psmt.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.TestOrbitActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.VideoOrbitActivity;
import com.valrira.psmt.activity.VipOpenCenterActivity;
import com.valrira.psmt.adapter.RvVipCourseAdapter;
import com.valrira.psmt.baseclass.BaseFragment;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.bean.VipCourseBean;
import com.valrira.psmt.bean.VipVerifyBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.utils.DensityUtil;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.utils.statusbarutil.StatusBarUtil;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import com.valrira.psmt.recycler.ItemClickListener;
import com.valrira.psmt.callback.ContentCallback;
import com.valrira.psmt.prefs.SpUtils;

/**
 * 轨迹
 */
public class OrbitFragment extends BaseFragment implements ContentCallback {
    @BindView(R.id.iv_vip_info)
    ImageView ivVipInfo;//打开权限中心
    @BindView(R.id.tv_nickname)
    TextView tvNick;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_renewal)
    TextView tvRenewal;
    @BindView(R.id.tv_vip_days)
    TextView tvVipDays;
    @BindView(R.id.rv_vip_course)
    RecyclerView rvVipCourse;
    @BindView(R.id.iv_video_statistics)
    ImageView ivVideoStatistics;
    @BindView(R.id.iv_question_statistics)
    ImageView ivQuestionStatistics;
    @BindView(R.id.rl_vip_info)
    RelativeLayout rlVipInfo;

    //加载数据相关
    private AlertDialog vipNoticeDialog;
    /**
     * Created empty in initView and handed to the adapter. Each server reply replaces it and is
     * also passed to the adapter, so item positions index the same list the grid shows.
     */
    private List<VipCourseBean> vipCourses;
    private RvVipCourseAdapter vipCourseAdapter;
    /**
     * These three mirror preference values and are refreshed at the start of every initData; isVip
     * alone decides whether the statistics entries open.
     */
    private boolean isVip;
    private boolean isVipEver;//曾开通过VIP
    private int vipDays;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again after a hide, re-applies the bottom bar, white tab color and white
        // status bar and reloads data, the same setup createView does on first display.
        if (!hidden) {
            ((MainActivity)context).setBottomBarVisible(true);
            ((MainActivity)context).setTabColor(Color.WHITE);
            StatusBarUtil.setColor(getActivity().getWindow(), Color.WHITE);
            initData();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity)context).setBottomBarVisible(true);
        ((MainActivity)context).setTabColor(Color.WHITE);
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        // Inflated against the container without attaching; the fragment machinery adds the view
        // itself.
        return inflater.inflate(R.layout.fragment_vip, container, false);
    }

    @Override
    public void initView(View view) {
        vipCourses = new ArrayList<>();
        vipCourseAdapter = new RvVipCourseAdapter(context, vipCourses);
        // Two columns. The decoration spacing is given in dp (10 and 15) and converted to pixels
        // for the screen density.
        rvVipCourse.setLayoutManager(new GridLayoutManager(context, 2));
        rvVipCourse.setAdapter(vipCourseAdapter);
        rvVipCourse.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(context, 10.0F), DensityUtil.dp2px(context, 15.0F)));
    }

    @Override
    public void bindListeners() {
        ivVipInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipOpenCenterActivity.class);
                // Request code 5021 is what onActivityResult matches to re-check VIP status on
                // return. The renewal link below uses a plain start, so coming back from it does
                // not trigger that verification request.
                startActivityForResult(intent, 5021);
            }
        });
        tvRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipOpenCenterActivity.class);
                startActivity(intent);
            }
        });
        ivVideoStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isVip is the preference value as last loaded by initData, not a live check.
                if (isVip) {
                    Intent intent = new Intent(context, VideoOrbitActivity.class);
                    startActivity(intent);
                } else {
                    showVipNotice();
                }
            }
        });
        ivQuestionStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVip) {
                    Intent intent = new Intent(context, TestOrbitActivity.class);
                    startActivity(intent);
                } else {
                    showVipNotice();
                }
            }
        });
        rvVipCourse.addOnItemTouchListener(new ItemClickListener(rvVipCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes vipCourses, which holds the same list last given to
                // the adapter.
                int position = vh.getAdapterPosition();
                VipCourseBean bean = vipCourses.get(position);
                Intent intent = new Intent(context, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                // The course id travels to the detail screen under the key "cid".
                bundle.putString("cid", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * 尚未开通VIP用户引导提示
     */
    private void showVipNotice() {
        // The dialog is built on the first call and kept; later calls just show it again with the
        // same listeners.
        if (vipNoticeDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.vip_buy_notice_layout, null, false);
            FrameLayout btnOpenNow = contentView.findViewById(R.id.fl_open_vip);
            IconTextView itvClose = contentView.findViewById(R.id.itv_close);
            btnOpenNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VipOpenCenterActivity.class);
                    startActivity(intent);
                }
            });
            itvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon dismisses the dialog; the open button starts the VIP center
                    // and leaves the dialog as it is.
                    vipNoticeDialog.dismiss();
                }
            });
            vipNoticeDialog = new MyDailogBuilder(context)
                    .setView(contentView, true)
                    .setCancelable(false)
                    .setTransparentBackground()
                    .create().show();
        } else {
            vipNoticeDialog.show();
        }
    }

    /**
     * 当前可见时重新加载用户数据和权限状态
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Becoming hidden does nothing; each time the fragment becomes visible, cached status and
        // the course list are reloaded.
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void initData() {
        //加载本地的VIP数据
        isVip = SpUtils.getBoolean(context, "IS_VIP_KEY");
        vipDays = SpUtils.getInt(context, "VIP_DAYS_KEY");
        isVipEver =SpUtils.getBoolean(context,"IS_VIP_EVER_KEY");
        // Three states: current VIP, expired VIP (purchased before), and never VIP. The first two
        // show the info panel and hide the open-VIP image; the last does the reverse. Without
        // cached user data the panel is shown, but its avatar, nickname and texts keep whatever
        // they held before.
        if (isVip) {

            //是VIP
            rlVipInfo.setVisibility(View.VISIBLE);
            ivVipInfo.setVisibility(View.GONE);
            PersonalBean personalBean = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
            if (personalBean != null) {
                imageLoader.loadImage(personalBean.getAvatar(), ivAvatar);
                tvNick.setText(personalBean.getNick());
                // More than 3 days hides renewal and shows the all-courses text. Three or fewer
                // shows renewal and the count, e.g. vipDays 2 gives "您的VIP还有2天到期". A cached count
                // of 0 with isVip true also lands here.
                if(vipDays>3){
                    tvVipDays.setText("您的VIP可学习所有课程");
                    tvRenewal.setVisibility(View.GONE);
                }
                else {
                    //vip即将到期
                    tvRenewal.setVisibility(View.VISIBLE);
                    tvVipDays.setText("您的VIP还有" + vipDays + "天到期");
                }
            }
        }
        else if(isVipEver){
            //Vip到期
            rlVipInfo.setVisibility(View.VISIBLE);
            ivVipInfo.setVisibility(View.GONE);
            PersonalBean personalBean = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
            if (personalBean != null) {
                imageLoader.loadImage(personalBean.getAvatar(), ivAvatar);
                tvNick.setText(personalBean.getNick());
                tvRenewal.setVisibility(View.VISIBLE);
                tvVipDays.setText("您的VIP已到期");
            }
        }
        else {
            rlVipInfo.setVisibility(View.GONE);
            ivVipInfo.setVisibility(View.VISIBLE);
        }
        // The course list is requested on every initData call; a failed request leaves the
        // previous list in place.
        userApi.getVipCourseInfo().enqueue(new HttpCallback<BaseResponse<List<VipCourseBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VipCourseBean>>> call, BaseResponse<List<VipCourseBean>> response) {
                // Replacing the field keeps item clicks looking up the list the adapter now shows.
                vipCourses = response.getData();
                vipCourseAdapter.setData(vipCourses);
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check runs for any result code, including a cancelled return.
        if (requestCode == 5021) {
            userApi.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                    VipVerifyBean verifyBean = response.getData();
                    // Preferences are updated only when data is present. initData runs in either
                    // case, so a reply without data redraws from the previous cached values.
                    if (verifyBean != null) {
                        SpUtils.put(context, "IS_VIP_KEY", verifyBean.isIs_vip());
                        SpUtils.put(context, "IS_VIP_EVER_KEY",verifyBean.isPurchased());
                        SpUtils.put(context, "VIP_DAYS_KEY", verifyBean.getDays());
                    }
                    initData();//拿到权限状态后再次同步
                }

                @Override
                public void onError(int code, String error) {

                }
            });
        }

    }
}
