/*
 * Shows the video-watching ranking from fourth place down, one row per VideoRankBean.RankBean in
 * the base adapter's list. Each bind fills in the credits, nickname, rank number and avatar, then
 * resets the row to its plain look. If the row's user_id matches the USER_ID stored through
 * SpUtils, it outlines the row and shows the point gaps to the rows above and below. The gap
 * labels read neighbouring list elements, so the list is taken as being in rank order, and every
 * credits value must parse as an int.
 */
package com.valrira.psmt.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.VideoRankBean;
import com.valrira.psmt.prefs.SpUtils;

/**
 * 说明：视频观看排名Adapter
 **/
public class RvViedoRankAdapter extends BaseRecyclerAdapter<RvViedoRankAdapter.MyViewHolder> {
    /**
     * Holds the stored user id last read in onBindViewHolder. It is read again on every bind, so a
     * changed preference shows up on the next bind.
     */
    private String userId;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.im_item_viewrank_avatar)
        ImageView imItemViewrankAvatar;
        @BindView(R.id.tv_item_viewrank_nick)
        TextView tvItemViewrankNick;
        @BindView(R.id.tv_item_viewrank_gaplast)
        TextView tvItemViewrankGaplast;
        @BindView(R.id.tv_item_viewrank_credits)
        TextView tvItemViewrankCredits;
        @BindView(R.id.tv_item_viewrank_gapnest)
        TextView tvItemViewrankGapnest;
        @BindView(R.id.rl_item_videorank)
        RelativeLayout rlItemVideorank;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public RvViedoRankAdapter() {
        super(null);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rv_vidiorank, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final VideoRankBean.RankBean bean = (VideoRankBean.RankBean) list.get(position);
        //添加文字格式
        String credits = bean.getCredits() ;
        //字号15，单位为dip
        SpannableString spannableString =  new SpannableString(credits);
        // The 15 dip size and the bold style both cover the whole credits string; an empty string
        // just gets zero-length spans.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(span,0,credits.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan sp = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(sp, 0, credits.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvItemViewrankCredits.setText(spannableString);
        // The rank text set next is position + 4, so the first list element shows 4 and the tenth
        // shows 13.
        holder.tvItemViewrankNick.setText(bean.getNick());
        //设置排名序号
        holder.tvRank.setText(String.valueOf(position + 4));
        imageLoader.loadCircleImage(bean.getAvatar(), holder.imItemViewrankAvatar);
        // A recycled holder may have shown the user's row: start from the layout's plain row.
        holder.rlItemVideorank.setBackgroundResource(R.color.white);
        // Both gap labels start hidden on each bind and are shown again only for the user's own
        // row.
        holder.tvItemViewrankGaplast.setVisibility(View.GONE);
        holder.tvItemViewrankGapnest.setVisibility(View.GONE);
        //判断是否是自己
        if ((userId = SpUtils.getString(context, "USER_ID", null)) != null && userId.equals(bean.getUser_id())) {
            // The bordered background is set in a posted Runnable, which runs from the row view's
            // message queue after this bind returns, later than the white reset above.
            holder.rlItemVideorank.post(new Runnable() {
                @Override
                public void run() {
                    //添加边框背景
                    holder.rlItemVideorank.setBackground(context.getResources().getDrawable(R.drawable.shape_boder_videorank));
                }
            });
            //与上一位和下一位的分差
            // Each gap is shown only where this list has that neighbour row. For example,
            // credits 120 above, 100 own and 85 below give gapPrev 20 and gapLater 15.
            if (position > 0) {
                // parseInt throws NumberFormatException if either credits string is not a plain
                // integer.
                int gapPrev = Integer.parseInt(((VideoRankBean.RankBean) list.get(position - 1)).getCredits()) - Integer.parseInt(bean.getCredits());
                holder.tvItemViewrankGaplast.setText(String.format("距离上一名还差 %d分", gapPrev));
                holder.tvItemViewrankGaplast.setVisibility(View.VISIBLE);
            }
            // The last element has no row below it, so it shows only the gap to the row above.
            if (position < list.size() - 1) {
                int gapLater = Integer.parseInt(bean.getCredits()) - Integer.parseInt(((VideoRankBean.RankBean) list.get(position + 1)).getCredits());
                holder.tvItemViewrankGapnest.setText(String.format("拉开下一名 %d分", gapLater));
                holder.tvItemViewrankGapnest.setVisibility(View.VISIBLE);
            }
        }
    }

}
