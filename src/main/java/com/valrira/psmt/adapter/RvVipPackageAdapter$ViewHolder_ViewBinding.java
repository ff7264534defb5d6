/*
 * Butter Knife view binding for the VIP package row. The constructor stores the title, price, old
 * price, old-price container and old-price line views on the holder, and each must exist with the
 * declared type. unbind nulls them all once and throws if it is called again after target has been
 * cleared.
 */
package com.valrira.psmt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.psmt.R;

public class RvVipPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RvVipPackageAdapter.ViewHolder target;

    public RvVipPackageAdapter$ViewHolder_ViewBinding(RvVipPackageAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        // ll_old_price must be a LinearLayout in the row layout, or the type check fails here.
        target.llOldPrice = Utils.findRequiredViewAsType(source, R.id.ll_old_price, "field 'llOldPrice'", LinearLayout.class);
        target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    }

    @Override
    public void unbind() {
        RvVipPackageAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTimeLimit = null;
            target.tvPrice = null;
            target.tvOldPrice = null;
            target.llOldPrice = null;
            target.tvOldPriceLine = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
