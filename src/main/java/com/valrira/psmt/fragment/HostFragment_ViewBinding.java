/*
 * Binds the host fragment's view fields to views in its inflated layout and later clears them. The
 * constructor looks up each id inside the source view and assigns the result to the fragment field
 * of the same role. unbind then nulls exactly those fields, so the fragment stops holding views
 * once its view is gone. The binding keeps a reference to the fragment only between these two
 * calls, and the fields are usable only after construction.
 */
package com.valrira.psmt.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.R;
import com.valrira.psmt.view.MyListView;

public class HostFragment_ViewBinding implements Unbinder {
  private HostFragment target;

  @UiThread
  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class. The quoted field name is used in that exception's message, so a layout change that
    // drops or retypes a view fails here at bind time.
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.canRefreshHeader, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", ScrollView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    target.ivShowFreeCourseDialog = Utils.findRequiredViewAsType(source, R.id.iv_show_free_course_dialog, "field 'ivShowFreeCourseDialog'", ImageView.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.rivPackageWeb = Utils.findRequiredViewAsType(source, R.id.rivPackageWeb, "field 'rivPackageWeb'", ImageView.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.ivPractice, "field 'ivPractice'", ImageView.class);
    target.mlvHotCourse = Utils.findRequiredViewAsType(source, R.id.mlvHotCourse, "field 'mlvHotCourse'", MyListView.class);
  }

  @Override public void unbind() {
    HostFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canRefreshHeader = null;
    target.canContentView = null;
    target.crlRefresh = null;
    target.ivCustomerService = null;
    target.ivShowFreeCourseDialog = null;
    target.rvTasteCourse = null;
    target.clSnackbar = null;
    target.rivPackageWeb = null;
    target.ivPractice = null;
    target.mlvHotCourse = null;
  }
}
