/*
 * Wires the view fields of VideoOrbitActivity to views found under a given root view, and later
 * releases them. The constructor looks up each of fifteen ids with ButterKnife's
 * Utils.findRequiredViewAsType. That call fails at bind time, naming the field, when a view is
 * absent or has the wrong type, rather than leaving a null field for later code. unbind nulls the
 * same fields and may run only once per binding, because it clears target and then refuses a
 * second call.
 */
package com.valrira.psmt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.psmt.R;
import com.valrira.psmt.view.MyGridView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import butterknife.internal.Utils;

public class VideoOrbitActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here is the marker that the bindings were
     * already cleared.
     */
    private VideoOrbitActivity target;

    /**
     * Must run on the UI thread with a source view whose layout holds every id below; all fifteen
     * fields are set in one pass before the constructor returns.
     */
    @UiThread
    public VideoOrbitActivity_ViewBinding(VideoOrbitActivity target, View source) {
        this.target = target;

        // The quoted field text is used only in the error message when the lookup fails; the class
        // argument decides the cast, so each line must match its field's declared type.
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.ccvBgChart = Utils.findRequiredViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
        target.ccvWhatchTime = Utils.findRequiredViewAsType(source, R.id.ccv_whatch_time, "field 'ccvWhatchTime'", BarChart.class);
        target.tvTimeChoose = Utils.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
        target.chartVideoCountPie = Utils.findRequiredViewAsType(source, R.id.chart_videoCount_Pie, "field 'chartVideoCountPie'", PieChart.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        target.tvWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_watched_video_num, "field 'tvWatchedVideoNum'", TextView.class);
        target.tvNotWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_not_watched_video_num, "field 'tvNotWatchedVideoNum'", TextView.class);
        target.tvWatchedVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_watched_video_time, "field 'tvWatchedVideoTime'", TextView.class);
        target.gvSubject = Utils.findRequiredViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
        target.tvAllWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_all_watched_video_num, "field 'tvAllWatchedVideoNum'", TextView.class);
        target.tvAllWatchedVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_all_watched_video_time, "field 'tvAllWatchedVideoTime'", TextView.class);
        target.tvBeatStudentPercent = Utils.findRequiredViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
        target.llCheckLastStudyReport = Utils.findRequiredViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
    }

    /**
     * Clears every field set by the constructor so the activity no longer holds views once the
     * binding is released.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoOrbitActivity target = this.target;
        // A second unbind, or one after target was cleared, fails loudly here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call, even if nulling
        // the fields were to fail.
        this.target = null;

        target.crlRefresh = null;
        target.ccvBgChart = null;
        target.ccvWhatchTime = null;
        target.tvTimeChoose = null;
        target.chartVideoCountPie = null;
        target.tvPercent = null;
        target.tvSubject = null;
        target.tvWatchedVideoNum = null;
        target.tvNotWatchedVideoNum = null;
        target.tvWatchedVideoTime = null;
        target.gvSubject = null;
        target.tvAllWatchedVideoNum = null;
        target.tvAllWatchedVideoTime = null;
        target.tvBeatStudentPercent = null;
        target.llCheckLastStudyReport = null;
    }
}
