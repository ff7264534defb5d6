/*
 * Finds the list, top bar, blank-state text and blank layout of VipOrderActivity in the given root
 * view by id, stores them in its fields, and clears those fields on unbind.
 */
package com.valrira.psmt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.psmt.R;
import com.valrira.psmt.view.TopBar;

import butterknife.internal.Utils;

public class VipOrderActivity_ViewBinding implements Unbinder {
  private VipOrderActivity target;

  public VipOrderActivity_ViewBinding(VipOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and names the field in its message.
    target.rvVipOrder = Utils.findRequiredViewAsType(source, R.id.rv_vip_order, "field 'rvVipOrder'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvBlankDes = Utils.findRequiredViewAsType(source, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VipOrderActivity target = this.target;
    // A second unbind throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipOrder = null;
    target.topbar = null;
    target.tvBlankDes = null;
    target.layoutBlank = null;
  }
}
