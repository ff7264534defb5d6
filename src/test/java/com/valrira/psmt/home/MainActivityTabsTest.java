/*
 * Robolectric tests of MainActivity's bottom-bar tabs. The first test clicks through a fixed order
 * of tabs and after each click checks the window's status bar colour and whether the home banner
 * is turning. The second test registers a second account through the API and stores its token,
 * then takes the activity away and back through its lifecycle. It expects the unread dot and the
 * stored user to follow the new account, and after a nick change the mine tab must show the new
 * nick. Every tab switch goes through tab(), which settles the main looper before any check.
 */
package com.valrira.psmt.home;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.activity.MainActivity;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.net.APIService;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    /**
     * Set by each test before tab() is called, since tab() looks up the bottom bar through it.
     */
    private MainActivity activity;

    @Before
    public void server() {
        Support.freshServer();
    }

    @After
    public void clear() {
        // Clears the psmt.api.url system property after each test, so a value left in it does not
        // carry over to later tests in the same JVM.
        System.clearProperty("psmt.api.url");
    }

    /**
     * Searches only inside bottom_bar because R.id.tab_course is also the id of the home screen's
     * TabLayout, so an activity-wide lookup could click the wrong view. Support.settle() lets the
     * switch finish before the caller asserts.
     */
    private void tab(int id) {
        activity.findViewById(R.id.bottom_bar).findViewById(id).performClick();
        Support.settle();
    }

    @Test
    public void eachTabRestoresTheStatusBarWhenShownAgainAndHomeTurnsItsBannerOnlyWhileShown() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.settle();
        // Looked up once, so the same banner object is checked after every switch, including while
        // the home tab is hidden.
        ConvenientBanner<?> banner = activity.findViewById(R.id.cb_fragment_my_index);
        int yellow = ContextCompat.getColor(activity, R.color.font_yellow);
        // Mine is entered from the first-shown tab, from course and from orbit, and course and
        // orbit are each shown twice. A colour left behind by the previous tab therefore fails the
        // next check.
        for (int id : new int[]{R.id.tab_mine, R.id.tab_home, R.id.tab_course, R.id.tab_mine, R.id.tab_course,
                R.id.tab_orbit, R.id.tab_mine, R.id.tab_orbit}) {
            tab(id);
            assertEquals(id == R.id.tab_mine ? yellow : Color.WHITE, activity.getWindow().getStatusBarColor());
            // For example, after the second click (home) the banner must be turning, and after the
            // third (course) it must have stopped.
            assertEquals(id == R.id.tab_home, banner.isTurning());
        }
    }

    @Test
    public void backFromAnotherScreenTheShownTabReloadsFromTheServer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Support.settle();
        View dot = activity.findViewById(R.id.unread_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // another user (no unread messages) signs in while the app is away
        APIService api = RetrofitClient.getAPIService();
        api.postSMSCode("13900000001").execute();
        RefreshTokenData token = new RefreshTokenData();
        token.setToken(api.postReg("13900000001", "secret1", ApiStubServer.lastSmsCode("13900000001"), null, null,
                null, null, null, null, null, 1).execute().body().getData().getToken());
        TokenStore.getTokenStore().setRefreshTokenData(token);
        // Drives the same activity instance through leaving and returning without recreating it,
        // so dot and the other views found earlier stay valid.
        controller.pause().stop().restart().resume();
        Support.settle();
        assertEquals(View.GONE, dot.getVisibility());
        // 10002 is the uid expected for the account just registered, read back from the USER_DATA
        // preference.
        assertEquals("10002", ((PersonalBean) SpUtils.getObject(activity, "USER_DATA")).getUid());
        tab(R.id.tab_mine);
        api.postUpdateProfile("小明", "nick").execute();
        // A second round trip after the nick change, made while the mine tab is shown, must bring
        // the server's new nick onto the screen.
        controller.pause().stop().restart().resume();
        Support.settle();
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tv_user_nick)).getText().toString());
    }
}
