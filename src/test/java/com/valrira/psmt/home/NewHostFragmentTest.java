/*
 * Robolectric tests of MainActivity's home tab (the fragment tagged "tab_home") and course tab,
 * run against data set through ApiStubServer. They cover banner pages and tap targets, free
 * courses and module tabs, pull-to-refresh, the network check before a free course plays, the
 * customer-service dialog, the practice button, personal data, the last-watched snackbar and the
 * daily task dialog. start() must run before any helper that reads activity or home. Server data
 * is set before start() or before pull(), and each result is read from views, toasts, dialogs or
 * the next started intent.
 */
package com.valrira.psmt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.activity.ExerciseOnceDayActivity;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.activity.PackageDetailActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.VideoDetailActivity;
import com.valrira.psmt.activity.VideoFullActivity;
import com.valrira.psmt.activity.WebDisActivity;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.utils.DateUtils;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewHostFragmentTest {
    private MainActivity activity;
    /**
     * Root view of the home fragment, set by start(); pull() and most checks read through it.
     */
    private View home;

    @Before
    public void server() {
        Support.freshServer();
    }

    @After
    public void clear() {
        System.clearProperty("psmt.api.url");
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.settle();
        // Fails with a NullPointerException if no fragment is tagged "tab_home" after setup.
        home = activity.getSupportFragmentManager().findFragmentByTag("tab_home").getView();
    }

    /**
     * Searches only inside bottom_bar because R.id.tab_course is also the home screen's TabLayout
     * id (see the first test). After settling, it returns the view of the fragment with the given
     * tag.
     */
    private View tab(int id, String tag) {
        activity.findViewById(R.id.bottom_bar).findViewById(id).performClick();
        Support.settle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private Intent next(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started screens in order. If nothing was started, getComponent() fails on null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void touch(View v, int action, float x, float y) {
        // Both event times are 0 and metaState is 0. Coordinates are in v's own space, so callers
        // give positions relative to the view they touch.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Pulls the home tab down to reload it. */
    private void pull() {
        View refresh = home.findViewById(R.id.crl_refresh);
        // In CanRefreshLayout, the down at y 10 records the start. The 90px first move passes the
        // touch slop, starts the drag and resets the start to y 100. The second move leaves the
        // content 150px down, half of the 300px travel, which must reach the header height (or
        // 60dp) for the release to refresh.
        touch(refresh, MotionEvent.ACTION_DOWN, 100, 10);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 100);
        touch(refresh, MotionEvent.ACTION_MOVE, 100, 400);
        touch(refresh, MotionEvent.ACTION_UP, 100, 400);
        Support.settle();
    }

    @Test
    public void showsTheServersAdsFreeCoursesAndModuleTabsAndReloadsOnPull() {
        start();
        ConvenientBanner<?> banner = home.findViewById(R.id.cb_fragment_my_index);
        // In ConvenientBanner, child 0 is the page ViewPager and child 1 is the row of dots.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        View dots = banner.getChildAt(1);
        // The default server data gives two ads, so there are two pages with visible dots and
        // three free courses. The second module tab is titled 几何专题.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_taste_course)).getAdapter().getItemCount());
        TabLayout tabs = home.findViewById(R.id.tab_course);
        assertEquals(2, tabs.getTabCount());
        assertEquals("几何专题", tabs.getTabAt(1).getText().toString());
        ViewPager courses = home.findViewById(R.id.can_scroll_view);
        // The first module's page is a ListView whose second item is the chapter 分数的认识.
        ListView chapters = (ListView) ((FragmentPagerAdapter) courses.getAdapter()).getItem(0).getView();
        assertEquals("分数的认识", chapters.getAdapter().getItem(1));
        // one ad: one page; no ad: one placeholder page; neither loops (no dots)
        for (String[][] ads : new String[][][]{{{"chapter", "101", ""}}, {}}) {
            ApiStubServer.setHomeAds(ads);
            pull();
            assertEquals(1, pages.getAdapter().getCount());
            assertEquals(View.GONE, dots.getVisibility());
        }
        // After the last pull (no ads), tapping the only page must start no screen.
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerTapsOpenTheScreenTheAdNames() {
        // Each ad is {type, id, extra}. The six ads cover a plain URL, JSON naming an activity
        // class, packagedetail/ and coursedetail/ paths, a chapter and a package.
        ApiStubServer.setHomeAds(new String[]{"webpage", "1", "http://example.com/a"},
                new String[]{"webpage", "2", "{\"Android\":{\"className\":\"" + SettingActivity.class.getName() + "\"}}"},
                new String[]{"webpage", "3", "packagedetail/12"}, new String[]{"webpage", "4", "coursedetail/7"},
                new String[]{"chapter", "101", ""}, new String[]{"package", "5", ""});
        start();
        ViewPager pages = (ViewPager) ((ConvenientBanner<?>) home.findViewById(R.id.cb_fragment_my_index)).getChildAt(0);
        // Keeps all six pages alive as pager children, so child i is the page for ad i when the
        // loop taps them.
        pages.setOffscreenPageLimit(6);
        Support.settle();
        // Expected result per ad, in order: URL to WebDisActivity with jump_url, JSON class to
        // SettingActivity, packagedetail/12 to sid 12, coursedetail/7 to cid 7, chapter 101 to cid
        // 101, and package 5 to sid 5. A null extras entry means only the screen class is checked.
        Class<?>[] screens = {WebDisActivity.class, SettingActivity.class, PackageDetailActivity.class,
                VideoDetailActivity.class, VideoDetailActivity.class, PackageDetailActivity.class};
        String[][] extras = {{"jump_url", "http://example.com/a"}, null, {"sid", "12"}, {"cid", "7"}, {"cid", "101"}, {"sid", "5"}};
        for (int i = 0; i < screens.length; i++) {
            pages.getChildAt(i).performClick();
            Intent intent = next(screens[i]);
            if (extras[i] != null) {
                assertEquals(extras[i][1], intent.getStringExtra(extras[i][0]));
            }
        }
    }

    @Test
    public void freeCourseTapsOnHomeAndCourseTabsCheckTheNetworkFirst() {
        start();
        // a reload without free courses keeps the ones shown
        ApiStubServer.leaveOut("home/new", "frees");
        pull();
        // The same four network rounds run on the home list and then on the course tab's list.
        tapFreeCourses(home);
        tapFreeCourses(tab(R.id.tab_course, "tab_course"));
    }

    private void tapFreeCourses(View tab) {
        RecyclerView list = tab.findViewById(R.id.rv_taste_course);
        // Taps the second free course. The point is 5px inside its top-left corner, and
        // getLeft/getTop are in the list's coordinates, which is where the touch is sent.
        View row = list.getLayoutManager().findViewByPosition(1);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Rounds: no network, mobile with the switch off, mobile with the switch on, Wi-Fi. -1
        // stands for no active network and sets null.
        int[] types = {-1, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        for (int i = 0; i < types.length; i++) {
            shadowOf(cm).setActiveNetworkInfo(types[i] < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED));
            // CARD_NET_SWITCH is true only in round 2, the mobile round that is expected to play
            // straight away.
            SpUtils.put(activity, "CARD_NET_SWITCH", i == 2);
            touch(list, MotionEvent.ACTION_DOWN, x, y);
            touch(list, MotionEvent.ACTION_UP, x, y);
            if (i == 0) {
                assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(activity).getNextStartedActivity());
            } else if (i == 1) {
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                Support.settle();
                next(SettingActivity.class);
            } else {
                // Rounds 2 and 3 must open VideoFullActivity for the second free course: pl_id
                // pl302, shareId 302, title 找规律.
                Intent play = next(VideoFullActivity.class);
                assertEquals("pl302|302|找规律", play.getStringExtra("pl_id") + "|" + play.getStringExtra("shareId")
                        + "|" + play.getStringExtra("title"));
                assertTrue(play.getStringExtra("picUrl").endsWith("/img/chapter302.png"));
            }
        }
        // The latest toast is still the mobile-data notice, so the Wi-Fi round showed no other
        // toast.
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceCopiesTheWeChatIdAndOpensWeChatOrQqWhenInstalled() {
        start();
        View icon = home.findViewById(R.id.iv_customer_service);
        String[] toasts = {"未检测到微信，请先安装微信~", "未检测到QQ，请先安装QQ~"};
        int[] choices = {R.id.ll_jump_wechat, R.id.ll_jump_qq};
        // Round 0 has neither app installed, so each choice must only toast and close the dialog.
        // Round 1 runs after the installs and expects WeChat by package com.tencent.mm and QQ by
        // an intent with the mqqwpa scheme.
        for (int round = 0; round < 2; round++) {
            for (int c = 0; c < 2; c++) {
                icon.performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                dialog.findViewById(choices[c]).performClick();
                assertFalse(dialog.isShowing());
                Intent opened = shadowOf(activity).getNextStartedActivity();
                if (round == 0) {
                    assertEquals(toasts[c], ShadowToast.getTextOfLatestToast());
                    assertNull(opened);
                } else {
                    assertEquals(c == 0 ? "com.tencent.mm" : "mqqwpa", c == 0 ? opened.getComponent().getPackageName()
                            : opened.getData().getScheme());
                }
            }
            install("com.tencent.mm");
            // Only com.tencent.tim is installed for the QQ side, so round 1 expects that package
            // to count as QQ being present.
            install("com.tencent.tim");
        }
        // Opening the dialog must have copied example_service to the clipboard.
        assertEquals("example_service", activity.getSystemService(ClipboardManager.class).getPrimaryClip()
                .getItemAt(0).getText().toString());
        icon.performClick();
        // The close icon alone must also dismiss the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void install(String pkg) {
        // Installs a PackageInfo with only packageName set, which is enough for lookups by package
        // name to succeed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void customerServiceOnCourseTabTakesTapsOnItsIcons() {
        start();
        tab(R.id.tab_course, "tab_course").findViewById(R.id.iv_customer_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The course tab's dialog takes QQ taps on itv_qq_jump rather than the home dialog's
        // ll_jump_qq.
        dialog.findViewById(R.id.itv_qq_jump).performClick();
        assertEquals("未检测到QQ，请先安装QQ~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void practiceOpensAndPersonalDataAndLastWatchedArriveFromTheServer() {
        start();
        home.findViewById(R.id.iv_practice).performClick();
        next(ExerciseOnceDayActivity.class);
        // The seeded user's nick must be saved to the USER_DATA preference once the home tab
        // loads.
        assertEquals("数学小达人", ((PersonalBean) SpUtils.getObject(activity, "USER_DATA")).getNick());
        // Any dialog shown so far may only be a progress spinner.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue("task count 1: no task dialog", d instanceof ProgressDialog);
        }
        // The snackbar's text and action views come from the design support library's ids.
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("您上次退出时正在观看《分数的认识》，继续观看?", text.getText().toString());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent intent = next(VideoDetailActivity.class);
        // Continuing must open the last-watched video: course 102, video 1021.
        assertEquals("102/1021", intent.getStringExtra("cid") + "/" + intent.getStringExtra("vid"));
    }

    @Test
    public void taskDialogShowsOnceADayWhenMoreThanOneTaskIsDone() throws Exception {
        // A profile change is the seeded user's second finished task today.
        assertEquals(0, RetrofitClient.getAPIService().postUpdateProfile("新昵称", "nick").execute().body().getCode());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Support.settle();
        // Counts every task dialog shown since setup, so it stays 1 only if no new one appears.
        assertEquals(1, taskDialogs());
        assertEquals("今天已完成2个任务，获得5积分", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The day saved under SHOW_TASKSUC_DIALOG_LASTDAY must equal DateUtils.getToday(), read as
        // an int.
        assertEquals(DateUtils.getToday(), SpUtils.getInt(controller.get(), "SHOW_TASKSUC_DIALOG_LASTDAY"));
        // Back from another screen the home tab reloads its personal data: no second dialog today.
        controller.pause().stop().restart().start().resume();
        Support.settle();
        assertEquals(1, taskDialogs());
    }

    /**
     * ProgressDialog extends AlertDialog, so progress spinners are excluded; otherwise they would
     * be counted as task dialogs.
     */
    private static int taskDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d instanceof AlertDialog && !(d instanceof ProgressDialog) ? 1 : 0;
        }
        return n;
    }
}
