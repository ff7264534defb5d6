package com.valrira.psmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;
import android.widget.TextView;

import com.valrira.psmt.R;
import com.valrira.psmt.Support;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.prefs.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebDisActivityTest {

    @Before
    public void signIn() {
        Support.noServer();
        RefreshTokenData data = new RefreshTokenData();
        data.setToken("tk1");
        TokenStore.getTokenStore().setRefreshTokenData(data);
    }

    private static WebDisActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDisActivity.class);
        intent.putExtra("jump_url", url);
        intent.putExtra("title", title);
        return Robolectric.buildActivity(WebDisActivity.class, intent).setup().get();
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static String started(WebDisActivity activity, String extra) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + " " + next.getStringExtra(extra);
    }

    @Test
    public void siteTokenLinksPageEventsShareBackAndPurchase() {
        assertEquals("http://m.learning.example/p?token=tk1", shadowOf(open("http://m.learning.example/p", null).webView).getLastLoadedUrl());
        assertEquals("https://other.example/p?a=1", shadowOf(open("https://other.example/p?a=1", null).webView).getLastLoadedUrl());
        WebDisActivity web = open("https://learning.example/p?a=1", "寒假思维班");
        ShadowWebView shadowWeb = shadowOf(web.webView);
        assertEquals("https://learning.example/p?a=1&&token=tk1", shadowWeb.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());

        // on a phone another site's link opens in the browser, not in the WebView with the bridge
        WebViewClient client = shadowWeb.getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://other.example/x"));
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://other.example/x", browser.getAction() + " " + browser.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://learning.example/y"));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "learning://course/1"));

        PersonalBean user = new PersonalBean();
        user.setNick("小'明");
        SpUtils.put(web, "USER_DATA", user);
        client.onPageFinished(web.webView, "https://learning.example/p");
        // Robolectric's WebView titles a page with its URL.
        assertEquals("https://learning.example/p?a=1&&token=tk1", ((TextView) web.topbar.findViewById(R.id.top_bar_title)).getText().toString());
        String js = shadowWeb.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:userInfo(\"{") && js.contains("\\\"nick\\\":\\\"小\\\\u0027明\\\"") && !js.contains("'"));
        client.onPageFinished(web.webView, "https://other.example/p");
        assertEquals(js, shadowWeb.getLastEvaluatedJavascript());

        web.topbar.getTv_right().performClick();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("寒假思维班") && text.contains("https://learning.example/p?a=1"));

        web.onActivityResult(1, 30, null);
        Support.settle();
        assertEquals("buySuccess()", shadowWeb.getLastEvaluatedJavascript());

        shadowWeb.setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertFalse(web.isFinishing());

        network(ConnectivityManager.TYPE_WIFI);
        client.onPageStarted(web.webView, "https://learning.example/play?pl_id=pl302", null);
        assertEquals(View.GONE, web.webView.getVisibility());
        assertEquals("VideoFullActivity pl302", started(web, "pl_id"));
        assertTrue(web.isFinishing());

        RuntimeEnvironment.setQualifiers("+large");
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://other.example/x"));
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://learning.example/y"));
    }

    @Test
    public void invitePageOfItsOwnHostGetsTheProfileAndKeepsItsLinks() {
        PersonalBean user = new PersonalBean();
        user.setNick("小明");
        SpUtils.put(RuntimeEnvironment.getApplication(), "USER_DATA", user);
        WebDisActivity web = open("http://activity.example/inviteReceive/#/", null);
        ShadowWebView shadowWeb = shadowOf(web.webView);
        assertEquals("http://activity.example/inviteReceive/#/", shadowWeb.getLastLoadedUrl());
        WebViewClient client = shadowWeb.getWebViewClient();
        client.onPageFinished(web.webView, "https://other.example/p");
        assertEquals(null, shadowWeb.getLastEvaluatedJavascript());
        client.onPageFinished(web.webView, "http://activity.example/inviteReceive/#/");
        String js = shadowWeb.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:userInfo(\"{") && js.contains("\\\"nick\\\":\\\"小明\\\""));
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "http://activity.example/inviteReceive/rule"));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://other.example/x"));
        assertEquals("https://other.example/x", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void onMobileDataTheVideoWaitsForTheSettingsSwitch() {
        network(ConnectivityManager.TYPE_MOBILE);
        WebDisActivity web = open("https://learning.example/course", null);
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, "https://learning.example/play?pl_id=pl301", null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Support.settle();
        Intent toSetting = shadowOf(web).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSetting.getComponent().getClassName());
        assertFalse(web.isFinishing());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, toSetting).setup().get();
        ((Switch) setting.findViewById(R.id.switch_card_net)).performClick();
        shadowOf(web).receiveResult(toSetting, 0, null);
        assertEquals("VideoFullActivity pl301", started(web, "pl_id"));
        assertEquals("您正在使用流量观看", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }
}
