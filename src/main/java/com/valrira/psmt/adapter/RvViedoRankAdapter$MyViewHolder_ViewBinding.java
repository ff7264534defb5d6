/*
 * Butter Knife view binding for the video-rank row. The constructor finds the rank number, avatar,
 * nickname, the two gap labels, the credits label and the row layout, and stores each on
 * MyViewHolder. unbind clears them all.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class RvViedoRankAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RvViedoRankAdapter.MyViewHolder target;

    /**
     * Each lookup uses findRequiredViewAsType. A layout that lacks one of these ids, or holds the
     * wrong view type under it, fails here with an exception naming the field.
     */
    public RvViedoRankAdapter$MyViewHolder_ViewBinding(RvViedoRankAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.imItemViewrankAvatar = Utils.findRequiredViewAsType(source, R.id.im_item_viewrank_avatar, "field 'imItemViewrankAvatar'", ImageView.class);
        target.tvItemViewrankNick = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_nick, "field 'tvItemViewrankNick'", TextView.class);
        target.tvItemViewrankGaplast = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_gaplast, "field 'tvItemViewrankGaplast'", TextView.class);
        target.tvItemViewrankCredits = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_credits, "field 'tvItemViewrankCredits'", TextView.class);
        target.tvItemViewrankGapnest = Utils.findRequiredViewAsType(source, R.id.tv_item_viewrank_gapnest, "field 'tvItemViewrankGapnest'", TextView.class);
        target.rlItemVideorank = Utils.findRequiredViewAsType(source, R.id.rl_item_videorank, "field 'rlItemVideorank'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RvViedoRankAdapter.MyViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.tvRank = null;
            target.imItemViewrankAvatar = null;
            target.tvItemViewrankNick = null;
            target.tvItemViewrankGaplast = null;
            target.tvItemViewrankCredits = null;
            target.tvItemViewrankGapnest = null;
            target.rlItemVideorank = null;
            return;
        }
        // A second unbind reaches this throw, because the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
