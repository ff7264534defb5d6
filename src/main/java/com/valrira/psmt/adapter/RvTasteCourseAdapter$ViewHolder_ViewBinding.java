/*
 * Butter Knife view binding for the taste-course row. The constructor finds the frame container
 * and the cover image in the row view and stores them on the holder, and unbind clears both
 * fields.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class RvTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvTasteCourseAdapter.ViewHolder target;

    public RvTasteCourseAdapter$ViewHolder_ViewBinding(RvTasteCourseAdapter.ViewHolder target, View source) {
        this.target = target;
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
        target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    }

    @Override
    public void unbind() {
        RvTasteCourseAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and simply returns, where the other bindings
        // here throw.
        if (target != null) {
            this.target = null;
            target.container = null;
            target.ivCoursePic = null;
        }
    }
}
