/*
 * Connects MineFragment's eighteen view fields to views in the inflated layout and releases them
 * again. The constructor looks up each field's view by id through Butter Knife's required lookup,
 * which throws if the view is absent or of another type, naming the field in the message. unbind
 * nulls those same eighteen fields and forgets the fragment.
 */
package com.valrira.psmt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.R;

import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The fragment is remembered so that unbind can clear exactly the fields set here. Every listed
   * id must exist in the layout passed as source.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.llMyCourse = Utils.findRequiredViewAsType(source, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
    target.llQuestionbank = Utils.findRequiredViewAsType(source, R.id.ll_questionbank, "field 'llQuestionbank'", LinearLayout.class);
    target.ivMyVip = Utils.findRequiredViewAsType(source, R.id.iv_my_vip, "field 'ivMyVip'", ImageView.class);
    target.rlMyVip = Utils.findRequiredViewAsType(source, R.id.rl_my_vip, "field 'rlMyVip'", RelativeLayout.class);
    target.ivMyOrder = Utils.findRequiredViewAsType(source, R.id.iv_my_order, "field 'ivMyOrder'", ImageView.class);
    target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    target.ivInivte = Utils.findRequiredViewAsType(source, R.id.iv_inivte, "field 'ivInivte'", ImageView.class);
    target.rlInivte = Utils.findRequiredViewAsType(source, R.id.rl_inivte, "field 'rlInivte'", RelativeLayout.class);
    target.ivContactUs = Utils.findRequiredViewAsType(source, R.id.iv_contact_us, "field 'ivContactUs'", ImageView.class);
    target.rlContactUs = Utils.findRequiredViewAsType(source, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    target.ivVipOrder = Utils.findRequiredViewAsType(source, R.id.iv_vip_order, "field 'ivVipOrder'", ImageView.class);
    target.rlVipOrder = Utils.findRequiredViewAsType(source, R.id.rl_vip_order, "field 'rlVipOrder'", RelativeLayout.class);
    target.rlMyWallet = Utils.findRequiredViewAsType(source, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    target.ivFindMore = Utils.findRequiredViewAsType(source, R.id.iv_mine_find_more, "field 'ivFindMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance may be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this instance no longer holds the
    // fragment, and any repeat call fails at the check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvUserNick = null;
    target.llMyCourse = null;
    target.llQuestionbank = null;
    target.ivMyVip = null;
    target.rlMyVip = null;
    target.ivMyOrder = null;
    target.rlMyOrder = null;
    target.ivInivte = null;
    target.rlInivte = null;
    target.ivContactUs = null;
    target.rlContactUs = null;
    target.ivSetting = null;
    target.rlSetting = null;
    target.ivVipOrder = null;
    target.rlVipOrder = null;
    target.rlMyWallet = null;
    target.ivFindMore = null;
  }
}
