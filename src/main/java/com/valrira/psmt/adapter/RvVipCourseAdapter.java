/*
 * Shows VIP courses as cover images, one row per VipCourseBean from the base adapter's list. Rows
 * are inflated with the base inflater and bound through Butter Knife. Each bind only loads pic_url
 * into the cover through the shared imageLoader.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.VipCourseBean;

import java.util.List;

/**
 * 说明：vip课程Adapter
 */
public class RvVipCourseAdapter extends BaseRecyclerAdapter<RvVipCourseAdapter.ViewHolder> {

    public RvVipCourseAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_vip_course_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each list element must be a VipCourseBean; any other type throws here.
        VipCourseBean bean = (VipCourseBean) list.get(position);
        imageLoader.loadImage(bean.getPic_url(), holder.ivCover);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
