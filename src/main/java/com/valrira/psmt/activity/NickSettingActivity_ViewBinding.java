/*
 * Binds the nickname field and complete button of NickSettingActivity, and nulls both in unbind,
 * which throws if called a second time.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class NickSettingActivity_ViewBinding implements Unbinder {
    private NickSettingActivity target;

    public NickSettingActivity_ViewBinding(NickSettingActivity target, View source) {
        this.target = target;

        target.editNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'editNick'", EditText.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    }

    @Override
    public void unbind() {
        NickSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editNick = null;
        target.btnComplete = null;
    }
}
