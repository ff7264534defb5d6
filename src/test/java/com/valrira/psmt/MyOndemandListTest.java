/*
 * Drives the on-demand video list screen against the stub API server under Robolectric. It checks
 * the rows the screen loads and how a tap on the first row behaves with no network, with Wi-Fi,
 * and with mobile data with the data switch off and then on. It also checks that an account with
 * no videos gets the blank view. Each test resets the server first, and the helpers open the
 * screen and wait until its requests have answered before any assertion runs.
 */
package com.valrira.psmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.valrira.psmt.activity.MyOndemandListActivity;
import com.valrira.psmt.activity.SettingActivity;
import com.valrira.psmt.activity.VideoFullActivity;
import com.valrira.psmt.net.APIService;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.stub.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOndemandListTest {

    /**
     * Builds the activity through its whole start-up, then runs the main looper until the list
     * request has answered, so callers see the loaded rows.
     */
    private MyOndemandListActivity open() {
        MyOndemandListActivity a = Robolectric.buildActivity(MyOndemandListActivity.class).setup().get();
        Support.settle();
        return a;
    }

    /**
     * Sets the emulated active network, taps the first row, and returns the screen started by that
     * tap, or null when none was started. A negative netType means no active network at all; other
     * values are ConnectivityManager types reported as connected. getNextStartedActivity takes the
     * intent off Robolectric's queue, so each call sees only what the latest tap started.
     */
    private Intent tap(MyOndemandListActivity a, int netType) {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(netType < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, netType, 0, true, NetworkInfo.State.CONNECTED));
        ListView lv = a.findViewById(R.id.lv_ondemand);
        lv.performItemClick(null, 0, 0);
        Support.settle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listsTheVideosAndPlaysOneByNetworkAndSwitch() {
        Support.freshServer();
        MyOndemandListActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.ll_blank).getVisibility());
        ListView lv = a.findViewById(R.id.lv_ondemand);
        assertEquals(2, lv.getAdapter().getCount());

        // With no network the tap starts nothing and only shows a toast.
        assertNull(tap(a, -1));
        assertEquals("无网络连接", ShadowToast.getTextOfLatestToast());

        Intent play = tap(a, ConnectivityManager.TYPE_WIFI);
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1011", play.getStringExtra("vid"));
        assertEquals("速算与巧算 第1讲", play.getStringExtra("title"));
        // The picture URL is the API base URL from the psmt.api.url property with the image path
        // appended, so this holds whatever port the stub server runs on.
        assertEquals(System.getProperty("psmt.api.url") + "img/video1011.png", play.getStringExtra("picUrl"));
        assertFalse(play.getBooleanExtra("canShare", true));

        // On mobile data with CARD_NET_SWITCH unset nothing starts. A dialog asks first, and its
        // positive button leads to the settings screen.
        assertNull(tap(a, ConnectivityManager.TYPE_MOBILE));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Support.settle();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Once the switch is on, mobile data plays at once and a toast notes that data is being
        // used.
        SpUtils.put(a, "CARD_NET_SWITCH", true);
        assertEquals(VideoFullActivity.class.getName(), tap(a, ConnectivityManager.TYPE_MOBILE).getComponent().getClassName());
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewUserSeesTheBlankView() throws Exception {
        Support.freshServer();
        // Registers a new account through the API: it requests an SMS code, reads the code back
        // from the stub, and registers with it. It then stores the returned token so the screen
        // loads as that user, who has no videos.
        String phone = "13900000001";
        APIService api = RetrofitClient.getAPIService();
        api.postSMSCode(phone).execute();
        RefreshTokenData token = new RefreshTokenData();
        token.setToken(api.postReg(phone, "secret1", ApiStubServer.lastSmsCode(phone), null, null, null, null, null,
                null, null, 1).execute().body().getData().getToken());
        TokenStore.getTokenStore().setRefreshTokenData(token);
        MyOndemandListActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_blank).getVisibility());
        assertEquals(0, ((ListView) a.findViewById(R.id.lv_ondemand)).getAdapter().getCount());
    }
}
