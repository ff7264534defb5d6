/*
 * Binds the name field and complete button of NamesettingActivity, and nulls both in unbind, which
 * throws if called twice.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class NamesettingActivity_ViewBinding implements Unbinder {
    private NamesettingActivity target;

    public NamesettingActivity_ViewBinding(NamesettingActivity target, View source) {
        this.target = target;

        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    }

    @Override
    public void unbind() {
        NamesettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;
        target.btnComplete = null;
    }
}
