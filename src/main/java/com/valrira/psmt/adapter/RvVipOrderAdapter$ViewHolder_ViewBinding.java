/*
 * Butter Knife view binding for the VIP order row. The constructor finds all eleven views of the
 * row, from order number and state to price, pay button and pay time, and stores each one on the
 * holder. findRequiredViewAsType fails with the field name if an id is missing or has the wrong
 * type. unbind nulls every field and clears target, so it can run only once.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class RvVipOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvVipOrderAdapter.ViewHolder target;

    public RvVipOrderAdapter$ViewHolder_ViewBinding(RvVipOrderAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvOrderNumStr = Utils.findRequiredViewAsType(source, R.id.tv_order_num_str, "field 'tvOrderNumStr'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.ivOrderBg = Utils.findRequiredViewAsType(source, R.id.iv_order_bg, "field 'ivOrderBg'", ImageView.class);
        target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
        target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
        target.tvPriceStr = Utils.findRequiredViewAsType(source, R.id.tv_price_str, "field 'tvPriceStr'", TextView.class);
        target.tvPriceFlag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tvPriceFlag'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    }

    @Override
    public void unbind() {
        RvVipOrderAdapter.ViewHolder target = this.target;
        if (target != null) {
            // Clearing target first is what sends any later call to the throw below.
            this.target = null;
            target.tvOrderNumStr = null;
            target.tvOrderNum = null;
            target.tvOrderState = null;
            target.ivOrderBg = null;
            target.tvOrderTitle = null;
            target.tvVipTime = null;
            target.tvPriceStr = null;
            target.tvPriceFlag = null;
            target.tvPrice = null;
            target.tvToPay = null;
            target.tvPayTime = null;
            return;
        }
        // Thrown on a second unbind, once target has been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
