/*
 * Butter Knife view binding for the video-history row. The constructor finds the thumbnail,
 * progress, title and time views by id and stores them on the holder, failing if any is missing,
 * and unbind nulls them.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class RvVideoHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvVideoHistoryAdapter.ViewHolder target;

    public RvVideoHistoryAdapter$ViewHolder_ViewBinding(RvVideoHistoryAdapter.ViewHolder target, View source) {
        this.target = target;
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        RvVideoHistoryAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.iv = null;
            target.tvPosition = null;
            target.tvTitle = null;
            target.tvTime = null;
            return;
        }
        // Reaching this line means unbind already ran, because the first call sets target to null,
        // so a second call is rejected.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
