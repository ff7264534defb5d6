/*
 * Connects the fields of OrbitFragment to views in its layout and releases them again.
 * Construction resolves every id under the given source view and stores each view in the matching
 * fragment field. unbind sets all those fields back to null, so the fragment keeps no views after
 * its view is destroyed. Between the two calls the binding holds the fragment reference.
 */
package com.valrira.psmt.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class OrbitFragment_ViewBinding implements Unbinder {
  private OrbitFragment target;

  @UiThread
  public OrbitFragment_ViewBinding(OrbitFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or holds a
    // different view class.
    target.ivVipInfo = Utils.findRequiredViewAsType(source, R.id.iv_vip_info, "field 'ivVipInfo'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNick'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRenewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tvRenewal'", TextView.class);
    target.tvVipDays = Utils.findRequiredViewAsType(source, R.id.tv_vip_days, "field 'tvVipDays'", TextView.class);
    target.rvVipCourse = Utils.findRequiredViewAsType(source, R.id.rv_vip_course, "field 'rvVipCourse'", RecyclerView.class);
    target.ivVideoStatistics = Utils.findRequiredViewAsType(source, R.id.iv_video_statistics, "field 'ivVideoStatistics'", ImageView.class);
    target.ivQuestionStatistics = Utils.findRequiredViewAsType(source, R.id.iv_question_statistics, "field 'ivQuestionStatistics'", ImageView.class);
    target.rlVipInfo = Utils.findRequiredViewAsType(source, R.id.rl_vip_info, "field 'rlVipInfo'", RelativeLayout.class);
  }

  @Override public void unbind() {
    OrbitFragment target = this.target;
    // Clearing target first makes any later unbind throw, so a double release is caught right
    // away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVipInfo = null;
    target.tvNick = null;
    target.ivAvatar = null;
    target.tvRenewal = null;
    target.tvVipDays = null;
    target.rvVipCourse = null;
    target.ivVideoStatistics = null;
    target.ivQuestionStatistics = null;
    target.rlVipInfo = null;
  }
}
