/*
 * Shows free trial courses as cover images, one row per HomeDataBean.FreesEntity from the list
 * held by BaseRecyclerAdapter. onCreateViewHolder inflates a row, and its ViewHolder binds the
 * container and the image through Butter Knife. onBindViewHolder then sets the row's left margin
 * and loads the cover.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.HomeDataBean;
import com.valrira.psmt.utils.DensityUtil;
import com.valrira.psmt.utils.ImageLoader;

import java.util.List;

/**
 * 说明：体验课adapter
 */
public class RvTasteCourseAdapter extends BaseRecyclerAdapter<RvTasteCourseAdapter.ViewHolder> {
    public RvTasteCourseAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.taste_course_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The margin is set on every bind because RecyclerView recycles holders: a holder that
        // once showed the first item would otherwise keep its 10dp left margin when reused further
        // down. The cast needs the container to be the row's root view, since only direct children
        // of the RecyclerView carry RecyclerView.LayoutParams; otherwise it throws
        // ClassCastException.
        if (position == 0) {//第一个item左侧单独留出10dp间距
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(DensityUtil.dp2px(context, 10.0F), 0, 0, 0);
        } else {
            ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // Every list element must be a FreesEntity; any other type fails here with a
        // ClassCastException.
        HomeDataBean.FreesEntity entity = (HomeDataBean.FreesEntity) list.get(position);
        ImageLoader.getInstance().loadImage(entity.getImg(), holder.ivCoursePic, 135, 91);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_container)
        FrameLayout container;
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        ViewHolder(View itemView) {
            super(itemView);
            // container and ivCoursePic are null until this call fills them through the generated
            // binding class.
            ButterKnife.bind(this,itemView);
        }
    }
}
