/*
 * Binds the list, blank text and blank layout of MyOndemandListActivity into its fields, and nulls
 * them in unbind. Each lookup is required and cast to the field's type, so the layout must contain
 * all three ids.
 */
package com.valrira.psmt.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
    private MyOndemandListActivity target;

    public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
        this.target = target;

        target.lvOndemand = Utils.findRequiredViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyOndemandListActivity target = this.target;
        // Calling unbind a second time throws rather than clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvOndemand = null;
        target.tvBlank = null;
        target.llBlank = null;
    }
}
