/*
 * RecyclerView adapter for ZeroPriceCourseBean.DataEntity items that binds a title and claim state
 * per row and reports row taps by position to one listener. The click handler is attached once per
 * holder in onCreateViewHolder and reads the listener field at tap time, so setOnItemClickListener
 * works before or after rows exist.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.ZeroPriceCourseBean;

import java.util.List;

/**
 * 0元课程: title and 已领取/领取 by have_buy; a tap on a row goes to the OnItemClickListener.
 */
public class RvZeroPriceCourseAdapter extends BaseRecyclerAdapter<RvZeroPriceCourseAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    public RvZeroPriceCourseAdapter(Context context, List<ZeroPriceCourseBean.DataEntity> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_zero_price_course, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not at creation, so a recycled holder reports the row it shows
                // now; NO_POSITION, e.g. for a row just removed, is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZeroPriceCourseBean.DataEntity bean = (ZeroPriceCourseBean.DataEntity) list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // Only have_buy 1 counts as claimed; 0 or any other value shows 领取.
        holder.tvState.setText(bean.getHave_buy() == 1 ? "已领取" : "领取");
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvState;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_zero_title);
            tvState = itemView.findViewById(R.id.tv_zero_state);
        }
    }
}
