/*
 * RecyclerView adapter that shows one picture per FreesBean, loaded by the base class's
 * ImageLoader into taste_course_item_layout rows.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.HostDataBean;

import java.util.List;

/**
 * 试听课程 (HostDataBean.FreesBean): one picture per item.
 */
public class RecycleTasteCourseAdapter extends BaseRecyclerAdapter<RecycleTasteCourseAdapter.ViewHolder> {

    public RecycleTasteCourseAdapter(Context context, List<HostDataBean.FreesBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater comes from the base class, set in the constructor or, for a null context, when
        // the adapter is attached.
        return new ViewHolder(inflater.inflate(R.layout.taste_course_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base list is raw, so each element is cast back to FreesBean; any other element type
        // would fail here.
        HostDataBean.FreesBean bean = (HostDataBean.FreesBean) list.get(position);
        imageLoader.loadImage(bean.getImg(), holder.ivCoursePic);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCoursePic;

        ViewHolder(View itemView) {
            super(itemView);
            ivCoursePic = itemView.findViewById(R.id.iv_course_pic);
        }
    }
}
