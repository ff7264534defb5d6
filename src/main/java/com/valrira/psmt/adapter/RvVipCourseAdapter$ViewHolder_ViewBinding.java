/*
 * Butter Knife view binding for the VIP course row. It stores the cover ImageView on the holder,
 * clears it in unbind, and throws on a second unbind.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class RvVipCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvVipCourseAdapter.ViewHolder target;

    public RvVipCourseAdapter$ViewHolder_ViewBinding(RvVipCourseAdapter.ViewHolder target, View source) {
        this.target = target;
        // A layout without iv_cover, or with a non-ImageView under that id, fails here.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    }

    @Override
    public void unbind() {
        RvVipCourseAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.ivCover = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
