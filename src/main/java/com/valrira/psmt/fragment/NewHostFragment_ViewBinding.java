/*
 * Copies the home-screen views out of an inflated layout into the fragment's fields and later
 * releases them. The constructor looks up each view by id with a required lookup, so a missing id
 * or a view of the wrong type fails right there rather than leaving a null field. unbind clears
 * the same nine fields. One instance serves one binding: unbind drops the target, and a second
 * call throws.
 */
package com.valrira.psmt.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.psmt.R;
import com.valrira.psmt.view.TabLayout.TabLayout;

public class NewHostFragment_ViewBinding implements Unbinder {
  private NewHostFragment target;

  /**
   * Must run after the layout holding all these ids has been inflated, since every lookup is
   * required. The string argument only names the field in the error raised on failure.
   */
  public NewHostFragment_ViewBinding(NewHostFragment target, View source) {
    this.target = target;

    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.can_scroll_view, "field 'vpCourse'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.cb_fragment_my_index, "field 'banner'", ConvenientBanner.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivService'", ImageView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
  }

  @Override public void unbind() {
    NewHostFragment target = this.target;
    // Clearing the target first makes unbind work only once; a repeated call fails fast instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crlRefresh = null;
    target.tabCourse = null;
    target.vpCourse = null;
    target.banner = null;
    target.clSnackbar = null;
    target.ivService = null;
    target.canRefreshHeader = null;
    target.rvTasteCourse = null;
    target.ivPractice = null;
  }
}
