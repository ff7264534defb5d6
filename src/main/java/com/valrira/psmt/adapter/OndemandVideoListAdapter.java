/*
 * ListView adapter that inflates item_course_simple for each OndemadVideoBean and fills its title
 * and picture; updateData swaps the list and triggers a redraw, and getCount reports zero rows for
 * a null list.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.OndemadVideoBean;
import com.valrira.psmt.utils.ImageLoader;

import java.util.List;

/**
 * 点播视频 rows (picture and title); updateData may hand over null (a response without data).
 */
public class OndemandVideoListAdapter extends BaseAdapter {
    private Context context;
    private List<OndemadVideoBean> list;

    public OndemandVideoListAdapter(Context context, List<OndemadVideoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List<OndemadVideoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The list view asks only for positions below getCount, which is zero while the list is
        // null, so a null list is never indexed here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its title and picture are overwritten below, with
        // both views looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_simple, parent, false);
        }
        OndemadVideoBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_title)).setText(bean.getTitle());
        // Picture loading goes through the shared ImageLoader instance.
        ImageLoader.getInstance().loadImage(bean.getImg(), convertView.findViewById(R.id.iv_item_pic));
        return convertView;
    }
}
