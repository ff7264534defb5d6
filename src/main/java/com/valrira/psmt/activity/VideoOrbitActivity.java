/*
 * Holds the chart, text and grid views of activity_video_orbit, bound outside this class; none of
 * them is filled here, and only crlRefresh gets a listener. BaseActivity.onCreate binds the views
 * before it calls initListener, so crlRefresh is already set when this activity registers as its
 * refresh listener.
 */
package com.valrira.psmt.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.view.MyGridView;

public class VideoOrbitActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {
    // Filled by VideoOrbitActivity_ViewBinding.
    CanRefreshLayout crlRefresh;
    /**
     * Two BarCharts and one PieChart; initView and initData give them no data.
     */
    BarChart ccvBgChart;
    BarChart ccvWhatchTime;
    TextView tvTimeChoose;
    PieChart chartVideoCountPie;
    TextView tvPercent;
    TextView tvSubject;
    TextView tvWatchedVideoNum;
    TextView tvNotWatchedVideoNum;
    TextView tvWatchedVideoTime;
    MyGridView gvSubject;
    TextView tvAllWatchedVideoNum;
    TextView tvAllWatchedVideoTime;
    TextView tvBeatStudentPercent;
    LinearLayout llCheckLastStudyReport;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_orbit;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each pull then calls onRefresh below.
        crlRefresh.setOnRefreshListener(this);
    }

    /**
     * Nothing to reload here: a pull ends the refresh at once.
     */
    @Override
    public void onRefresh() {
        crlRefresh.refreshComplete();
    }
}
