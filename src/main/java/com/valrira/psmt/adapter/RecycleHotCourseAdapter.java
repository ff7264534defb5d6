/*
 * ListView adapter that inflates item_course_simple for each hot course and sets its title and
 * picture; the list may be swapped or set to null through updateData, and a null list counts as
 * zero rows.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.HostDataBean;
import com.valrira.psmt.utils.ImageLoader;

import java.util.List;

/**
 * 全站热门 rows (picture and title); the list may be null until updateData.
 */
public class RecycleHotCourseAdapter extends BaseAdapter {
    private Context context;
    private List<HostDataBean.HotsBean> list;

    public RecycleHotCourseAdapter(Context context, List<HostDataBean.HotsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List<HostDataBean.HotsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions asked for stay below getCount, which is zero for a null list, so no null list
        // is indexed here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated; a recycled one keeps its views and gets new text and
        // picture below, found by id on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_simple, parent, false);
        }
        HostDataBean.HotsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_title)).setText(bean.getTitle());
        // The picture goes through the shared ImageLoader instance.
        ImageLoader.getInstance().loadImage(bean.getImg(), convertView.findViewById(R.id.iv_item_pic));
        return convertView;
    }
}
