/*
 * Shows the selectable VIP packages, one row per VipPackageBean, with the package title and price
 * and a background that marks the one selected row. selectedPosition is the only state.
 * onBindViewHolder compares it with each position, and setSelectedPosition changes it and rebinds
 * every row. It starts at 0, so the first package shows as selected before any choice is made.
 */
package com.valrira.psmt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.VipPackageBean;

import java.util.List;

/**
 * 说明：vip套餐选择adapter
 */
public class RvVipPackageAdapter extends BaseRecyclerAdapter<RvVipPackageAdapter.ViewHolder> {
    /**
     * An index into the list; a value outside 0..size-1 leaves no row highlighted.
     */
    private int selectedPosition = 0;
    public RvVipPackageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_vip_package_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackageBean bean = (VipPackageBean) list.get(position);
        holder.tvTimeLimit.setText(bean.getTitle());
        holder.tvPrice.setText(String.valueOf(bean.getPrice()));
        // Both branches set a background because holders are recycled. For example, after
        // setSelectedPosition(2), row 2 gets the selected shape, and a holder that showed row 0
        // goes back to the plain one.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.shape_selected_vip_package_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_vip_package_bg);
        }
    }

    public void setSelectedPosition(int pos) {
        // notifyDataSetChanged rebinds every row, which is needed because both the old and the new
        // selected rows change their background.
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_limit)
        TextView tvTimeLimit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.ll_old_price)
        LinearLayout llOldPrice;
        @BindView(R.id.tv_old_price_line)
        TextView tvOldPriceLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
