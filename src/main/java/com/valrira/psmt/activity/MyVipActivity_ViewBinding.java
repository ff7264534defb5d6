/*
 * Binds the avatar, nickname and four status views of MyVipActivity into its fields, and nulls all
 * six in unbind. Each id is a required lookup cast to the field's type, so a missing id fails at
 * bind time, not when the view is first used.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class MyVipActivity_ViewBinding implements Unbinder {
    private MyVipActivity target;

    public MyVipActivity_ViewBinding(MyVipActivity target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
        target.tvLimitTips = Utils.findRequiredViewAsType(source, R.id.tv_limit_tips, "field 'tvLimitTips'", TextView.class);
        target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
        target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
        target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    }

    @Override
    public void unbind() {
        MyVipActivity target = this.target;
        // unbind is one-shot: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvUserNick = null;
        target.tvLimitTips = null;
        target.tvTimeLeft = null;
        target.tvBottomTips = null;
        target.tvRenew = null;
    }
}
