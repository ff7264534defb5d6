/*
 * Connects each of the sixteen bound view fields of VipOpenCenterActivity to a view under a given
 * root, and releases them again. The constructor resolves each id with
 * Utils.findRequiredViewAsType, so a missing id or a view of another type fails at bind time with
 * the field's name instead of leaving a null field. The activity's initView and listeners call
 * methods on these fields, so the binding has to be in place before they run. unbind nulls all
 * sixteen fields and works once per binding; later calls throw because the target reference is
 * already gone.
 */
package com.valrira.psmt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.R;
import com.valrira.psmt.view.IconTextView;
import butterknife.internal.Utils;

public class VipOpenCenterActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity, kept only until unbind; null means the views were already released.
     */
    private VipOpenCenterActivity target;

    /**
     * Runs on the UI thread; source must contain every id below or construction fails at the first
     * missing one.
     */
    @UiThread
    public VipOpenCenterActivity_ViewBinding(VipOpenCenterActivity target, View source) {
        this.target = target;

        // The quoted field text only feeds the failure message; the class argument must match the
        // field's declared type, such as IconTextView for the payment icons.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvVipDays = Utils.findRequiredViewAsType(source, R.id.tv_vip_days, "field 'tvVipDays'", TextView.class);
        target.rlVipInfo = Utils.findRequiredViewAsType(source, R.id.rl_vip_info, "field 'rlVipInfo'", RelativeLayout.class);
        target.llPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_privilege, "field 'llPrivilege'", LinearLayout.class);
        target.llFreeclasee = Utils.findRequiredViewAsType(source, R.id.ll_freeclasee, "field 'llFreeclasee'", LinearLayout.class);
        target.llVideoStatics = Utils.findRequiredViewAsType(source, R.id.ll_video_statics, "field 'llVideoStatics'", LinearLayout.class);
        target.llPracticeStatics = Utils.findRequiredViewAsType(source, R.id.ll_practice_statics, "field 'llPracticeStatics'", LinearLayout.class);
        target.rvVipPackage = Utils.findRequiredViewAsType(source, R.id.rv_vip_package, "field 'rvVipPackage'", RecyclerView.class);
        target.iconWechatpay = Utils.findRequiredViewAsType(source, R.id.icon_wechatpay, "field 'iconWechatpay'", IconTextView.class);
        target.iconWechatpayCheck = Utils.findRequiredViewAsType(source, R.id.icon_wechatpay_check, "field 'iconWechatpayCheck'", IconTextView.class);
        target.layoutWechatpay = Utils.findRequiredViewAsType(source, R.id.layout_wechatpay, "field 'layoutWechatpay'", RelativeLayout.class);
        target.iconAlipay = Utils.findRequiredViewAsType(source, R.id.icon_alipay, "field 'iconAlipay'", IconTextView.class);
        target.iconAlipayCheck = Utils.findRequiredViewAsType(source, R.id.icon_alipay_check, "field 'iconAlipayCheck'", IconTextView.class);
        target.layoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
        target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    }

    /**
     * Drops each view reference the constructor set, so the activity stops holding views after
     * release.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipOpenCenterActivity target = this.target;
        // Guards against a repeated unbind by throwing rather than nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard catches any later call even if field clearing were
        // interrupted.
        this.target = null;

        target.ivAvatar = null;
        target.tvNick = null;
        target.tvVipDays = null;
        target.rlVipInfo = null;
        target.llPrivilege = null;
        target.llFreeclasee = null;
        target.llVideoStatics = null;
        target.llPracticeStatics = null;
        target.rvVipPackage = null;
        target.iconWechatpay = null;
        target.iconWechatpayCheck = null;
        target.layoutWechatpay = null;
        target.iconAlipay = null;
        target.iconAlipayCheck = null;
        target.layoutAlipay = null;
        target.tvOpenVip = null;
    }
}
