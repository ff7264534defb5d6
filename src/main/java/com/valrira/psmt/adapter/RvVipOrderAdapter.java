/*
 * Lists VIP orders, one row per VipOrderHistoryBean, with the order number, state, package length
 * and fee. The status string decides between a pending row and a completed row. A pending row has
 * a pay button that reports its position to an OnPayClickListener, and a completed row shows the
 * pay time. The package length comes from a months string that is split into years and months.
 * setPayClickListener stores the listener, which is read only when the button is clicked, so it
 * may be set before or after rows are bound.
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
import com.valrira.psmt.bean.VipOrderHistoryBean;

import java.util.List;

/**
 * 说明：vip订单列表adapter
 */
public class RvVipOrderAdapter extends BaseRecyclerAdapter<RvVipOrderAdapter.ViewHolder> {
    public RvVipOrderAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_vip_order_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipOrderHistoryBean bean = (VipOrderHistoryBean) list.get(position);
        holder.tvOrderNum.setText(bean.getOrderid());//订单号
        // Only the exact status "1" counts as pending; any other value, including an empty string,
        // shows the row as completed. A null status throws here, because equals is called on it.
        if (bean.getStatus().equals("1")) {//是否待支付
            holder.tvOrderState.setText("待支付");
            holder.tvToPay.setVisibility(View.VISIBLE);
            holder.tvPayTime.setVisibility(View.GONE);
            // A new listener is set on each bind, so a recycled holder's button reports the
            // position it was last bound to. That position is fixed at bind time and passed as is
            // to onPayClick.
            holder.tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so with none set the click is
                    // ignored.
                    if (payClickListener != null) {
                        payClickListener.onPayClick(position);
                    }
                }
            });
        } else {
            holder.tvOrderState.setText("已完成");
            holder.tvToPay.setVisibility(View.GONE);
            holder.tvPayTime.setVisibility(View.VISIBLE);
            holder.tvPayTime.setText("成交时间 " + bean.getPay_time());
        }

        // months must parse as an int, or this throws. For example, 5 gives 5个月, 24 gives 2年, and
        // 30 gives 2年6个月, since 30 / 12 is 2 with 6 left over.
        int months = Integer.parseInt(bean.getMonths());
        if (months >= 12) {//满12个月按年显示
            int years = months / 12;
            int restMonths = months % 12;
            if (restMonths == 0) {
                holder.tvVipTime.setText("套餐时长：" + years + "年");
            } else {
                holder.tvVipTime.setText("套餐时长：" + years + "年" + restMonths + "个月");
            }
        } else {
            holder.tvVipTime.setText("套餐时长：" + months + "个月");
        }
        holder.tvPrice.setText(bean.getFee());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {//内部类
        @BindView(R.id.tv_order_num_str)
        TextView tvOrderNumStr;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.iv_order_bg)
        ImageView ivOrderBg;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_vip_time)
        TextView tvVipTime;
        @BindView(R.id.tv_price_str)
        TextView tvPriceStr;
        @BindView(R.id.tv_price_flag)
        TextView tvPriceFlag;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_to_pay)
        TextView tvToPay;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setPayClickListener is called; passing null there makes the pay button do nothing
     * again.
     */
    private OnPayClickListener payClickListener;//自定义立即支付按钮接口

    public interface OnPayClickListener {
        void onPayClick(int position);
    }

    public void setPayClickListener(OnPayClickListener l) {
        payClickListener = l;
    }
}
