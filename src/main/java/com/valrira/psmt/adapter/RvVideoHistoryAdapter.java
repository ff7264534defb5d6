/*
 * Lists watched videos, one row per VideoHistoryData, with a thumbnail, a title, the watched
 * position against the video length, and an end time. Rows are inflated with the base adapter's
 * inflater, and images go through its shared imageLoader. All data comes from the list held by
 * BaseRecyclerAdapter, so this class keeps no state of its own.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.VideoHistoryData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class RvVideoHistoryAdapter extends BaseRecyclerAdapter<RvVideoHistoryAdapter.ViewHolder> {
    public RvVideoHistoryAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_rv_video_history, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each list element must be a VideoHistoryData, or the cast throws.
        VideoHistoryData data = (VideoHistoryData) list.get(position);
        imageLoader.loadImage(data.getPic_url(), holder.iv);
        holder.tvTitle.setText(data.getTitle());
        // Position and length come in seconds and are multiplied by 1000 to get milliseconds. For
        // example, 125 becomes 125000 and prints as 02:05; a video of an hour or more prints both
        // with hours, e.g. 0:02:05/1:10:00. They are durations, so they are formatted in UTC.
        SimpleDateFormat sdf = new SimpleDateFormat(data.getTimelen() >= 3600 ? "H:mm:ss" : "mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        holder.tvPosition.setText(sdf.format(Long.valueOf(data.getPosition() * 1000L)) + "/" + sdf.format(Long.valueOf(data.getTimelen() * 1000L)));
        // Unlike the duration format, this one uses the device's default time zone, because
        // end_time is read as a point in time. Its seconds are scaled to milliseconds before
        // formatting.
        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.tvTime.setText(sdfTime.format(Long.valueOf(data.getEnd_time() * 1000L)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
