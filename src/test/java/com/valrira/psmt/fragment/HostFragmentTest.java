/*
 * Exercises the course tab of the main screen against a seeded stub server, against no server, and
 * against a server that leaves fields out. openCourseTab starts MainActivity, switches to the tab
 * and keeps the tab fragment's own view, and every later lookup goes through that view. loading,
 * freeDialogShows and checkLoadingEnds read the shown dialogs and the refresh header to tell when
 * the tab's requests have finished. Robolectric's list of shown dialogs lasts for the whole test,
 * so after the tab is reopened the counts include dialogs from the earlier start.
 */
package com.valrira.psmt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.MyCourseActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.stub.ApiStubServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 课程 tab: host data, the three-request join that ends loading and refresh, and the 0元 course dialog. */
@RunWith(RobolectricTestRunner.class)
public class HostFragmentTest {

    /**
     * Kept so checkLoadingEnds can drive the activity through pause, stop, restart and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private View root;

    @After
    public void clear() {
        // The tests build expected URLs from this property, so it is cleared to keep it from
        // carrying into the next test.
        System.clearProperty("psmt.api.url");
    }

    private void openCourseTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The tab button sits inside the bottom bar, so it is looked up there before the click.
        activity.findViewById(R.id.bottom_bar).findViewById(R.id.tab_course).performClick();
        Support.settle();
        // found in the tab's own view: the 首页 tab's layout uses some of the same ids
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_course").getView();
    }

    /**
     * True while any shown progress dialog is still up; the tab's loading indicator is taken to be
     * such a dialog.
     */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The 0元 course dialogs shown, oldest first. */
    private static List<Dialog> freeDialogShows() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_get_free_course_num) != null).collect(Collectors.toList());
    }

    /** Pull to refresh and come back to the screen: both end only once host, personal and VIP have answered. */
    private void checkLoadingEnds() {
        // Opening the tab has already settled, so nothing may still be loading before the pull
        // starts.
        assertFalse(loading());
        View header = root.findViewById(R.id.canRefreshHeader);
        View refresh = root.findViewById(R.id.crl_refresh);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 1000}}) {
            // Drags at x 50 from y 10 down to y 1000 and releases there, pulling the list about
            // 990 pixels. All four events share one timestamp.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        // The header stays visible while the requests are pending and hides only after
        // Support.settle lets all of them answer.
        assertEquals(View.VISIBLE, header.getVisibility());
        Support.settle();
        assertEquals(View.INVISIBLE, header.getVisibility());
        // Coming back to the screen reloads the tab, which shows the progress dialog again until
        // the same requests answer.
        controller.pause().stop().restart().resume();
        assertTrue(loading());
        Support.settle();
        assertFalse(loading());
    }

    @Test
    public void showsServerCoursesAndOpensThem() {
        Support.freshServer();
        openCourseTab();
        checkLoadingEnds();
        // The seeded server has three taster courses and two hot courses.
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_taste_course)).getAdapter().getItemCount());
        ListView hot = root.findViewById(R.id.mlvHotCourse);
        assertEquals(2, hot.getAdapter().getCount());
        // Taps the second hot course; its id reaches the detail screen as the cid extra.
        hot.performItemClick(hot.getAdapter().getView(1, null, hot), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("201", started.getStringExtra("cid"));
        root.findViewById(R.id.rivPackageWeb).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), started.getComponent().getClassName());
        // The banner's link is a path on the stub server, so its full URL starts with the server
        // base.
        assertEquals(System.getProperty("psmt.api.url") + "page/winter", started.getStringExtra("jump_url"));
    }

    @Test
    public void endsLoadingAndRefreshWhenEveryRequestFails() {
        // With no server every request fails, and checkLoadingEnds shows that loading and refresh
        // still end.
        Support.noServer();
        openCourseTab();
        checkLoadingEnds();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // no ad has come yet: the banner still opens the web page
        root.findViewById(R.id.rivPackageWeb).performClick();
        assertEquals(WebDisActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With no free-course data, the tap gives a toast instead of the dialog.
        root.findViewById(R.id.iv_show_free_course_dialog).performClick();
        assertEquals("您已无0元课程可以领取", ShadowToast.getTextOfLatestToast());
        assertTrue(freeDialogShows().isEmpty());
    }

    @Test
    public void answersWithoutDataKeepTheShownCoursesBannerAndHeader() {
        Support.freshServer();
        openCourseTab();
        // From here on the stub answers these endpoints without the listed fields, so the reload
        // gets answers that carry no data.
        ApiStubServer.leaveOut("home/host", "ads", "frees", "hots");
        ApiStubServer.leaveOut("user/personal");
        // Returning to the screen triggers that reload.
        controller.pause().stop().restart().resume();
        Support.settle();
        assertFalse(loading());
        // The user cached by the first load survives the empty personal answer.
        assertEquals("数学小达人", ((PersonalBean) SpUtils.getObject(activity, "USER_DATA")).getNick());
        root.findViewById(R.id.rivPackageWeb).performClick();
        assertEquals(System.getProperty("psmt.api.url") + "page/winter", shadowOf(activity).getNextStartedActivity().getStringExtra("jump_url"));
        ListView hot = root.findViewById(R.id.mlvHotCourse);
        hot.performItemClick(hot.getAdapter().getView(1, null, hot), 1, 1);
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("cid"));
        RecyclerView taste = root.findViewById(R.id.rv_taste_course);
        View row = taste.getLayoutManager().findViewByPosition(1);
        // Clearing the active network sends the taster row's tap into the offline check.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        long t = SystemClock.uptimeMillis();
        // A raw down and up just inside the second taster row act as a tap on that row.
        taste.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        taste.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunOffersTheFreeCoursesToClaim() {
        Support.freshServer();
        openCourseTab();
        // On the first start the free-course dialog appears without any tap.
        Dialog dialog = freeDialogShows().get(0);
        assertTrue(dialog.isShowing());
        TextView num = dialog.findViewById(R.id.tv_get_free_course_num);
        assertEquals("您有3个免费课程可领取", num.getText().toString());
        View mine = dialog.findViewById(R.id.tv_my_zero_price_course);
        // The link to claimed courses stays hidden until something has been claimed.
        assertEquals(View.GONE, mine.getVisibility());
        RecyclerView rv = dialog.findViewById(R.id.rv_get_free_course);
        // Each tap claims one course. After row i is claimed the count is 2 minus i, so it reads
        // 2, 1 and 0 across the three rows, and each claimed row reads 已领取.
        for (int i = 0; i < 3; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            Support.settle();
            assertEquals("您有" + (2 - i) + "个免费课程可领取", num.getText().toString());
            assertEquals(View.VISIBLE, mine.getVisibility());
            TextView state = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_zero_state);
            assertEquals("已领取", state.getText().toString());
            assertFalse(loading());
        }
        // Claiming a course starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Tapping a row that is already claimed opens the user's courses instead.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MyCourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The next start is not the first run: the dialog is offered only on a tap, with the server's claims.
        openCourseTab();
        // So far only the dialog from the first start has been shown.
        assertEquals(1, freeDialogShows().size());
        root.findViewById(R.id.iv_show_free_course_dialog).performClick();
        assertEquals(2, freeDialogShows().size());
        dialog = freeDialogShows().get(1);
        assertTrue(dialog.isShowing());
        // The reopened dialog takes its count from the server, where all three courses are now
        // claimed.
        assertEquals("您有0个免费课程可领取", ((TextView) dialog.findViewById(R.id.tv_get_free_course_num)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_my_zero_price_course).getVisibility());
    }
}
