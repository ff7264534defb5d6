/*
 * Shows a web page in a WebView with a JavaScript bridge, passing the login token to site URLs and
 * the stored user profile to finished pages. initView reads the URL and sharing data from the
 * intent extras, configures the WebView, adds the token and loads the page. On each navigation,
 * WebDisViewClient decides whether the link stays in the WebView, goes to the system browser or is
 * stopped. A site page whose URL contains pl_id is diverted to a full-screen video activity
 * through checkNetworkAndPlay, which works with onActivityResult and request code 38 to retry
 * after a visit to settings.
 */
package com.valrira.psmt.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.psmt.R;
import com.valrira.psmt.bean.PersonalBean;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.utils.RandomUtils;
import com.valrira.psmt.utils.dialog.MyDailogBuilder;
import com.valrira.psmt.utils.NetworkUtils;
import com.valrira.psmt.utils.DeviceUtils;
import com.valrira.psmt.view.TopBar;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.Locale;

import com.valrira.psmt.jsbridge.WebJsBridge;
import com.valrira.psmt.prefs.SpUtils;

public class WebDisActivity extends ShareActivity {

    /**
     * Page to open, taken from the "jump_url" extra; initView appends the token for site URLs, and
     * isOwnHost compares hosts against this URL's host.
     */
    private String url;
    private String title;
    private String description;
    private String imageUrl;
    private String jumpType;
    /**
     * When true, the top bar keeps its title instead of following the title of each loaded page.
     */
    private boolean jumpToView = false;
    @BindView(R.id.tb)
    TopBar topbar;
    @BindView(R.id.wv)
    WebView webView;
    private WebJsBridge jsBridge;
    /**
     * Built in onPageStarted for a video page and started by checkNetworkAndPlay, possibly later,
     * after a return from settings.
     */
    private Intent videoIntent;

    /**
     * Installed in initView. It decides how links are handled, diverts video pages and pushes the
     * user profile into finished pages.
     */
    class WebDisViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            // Everything after the first "pl_id=" becomes the id, so a URL ending in ?pl_id=42&x=1
            // gives "42&x=1".
            if (isSiteHost(Uri.parse(pageUrl).getHost()) && pageUrl.contains("pl_id")) {
                // The WebView is hidden while the video screen is prepared; the page itself keeps
                // loading through the super call below.
                webView.setVisibility(View.GONE);
                String plId = pageUrl.split("pl_id=")[1];
                videoIntent = new Intent(context, VideoFullActivity.class);
                // Read when the new page has only started loading, so this is whatever title the
                // WebView holds at that moment.
                String title = view.getTitle();

                Bundle bundle = new Bundle();
                bundle.putString("pl_id", plId);
                bundle.putString("title", title);
                bundle.putBoolean("canShare", false);
                videoIntent.putExtras(bundle);
                checkNetworkAndPlay();
            }
            super.onPageStarted(view, pageUrl, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the site's own pages and those of the opened page's host are given the user's profile, as a quoted JS string literal.
            if (isOwnHost(Uri.parse(url).getHost())) {
                // The profile is read from storage on every finished page, so a changed stored
                // profile reaches the next page.
                PersonalBean userInfo = (PersonalBean) SpUtils.getObject(context, "USER_DATA");
                Gson gson = new Gson();
                // Serializing twice turns the profile into a string literal: {"phone":"1"} is
                // passed as "{\"phone\":\"1\"}", and with no stored profile the argument is "null"
                // in quotes.
                String  userInfoJson = gson.toJson(gson.toJson(userInfo));
                // evaluateJavascript needs API 19; older versions run the same call through a
                // javascript: URL, which returns no value. The callback only logs the returned
                // value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:userInfo("+userInfoJson+")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    printValue(value);
                                }
                                public void printValue(String value) {
                                    Log.d("test ShowUserInfo", "value: " + value);
                                }
                            });
                }else {
                    webView.loadUrl("javascript:userInfo("+userInfoJson+")");
                }
            }
            if (!jumpToView) {
                topbar.setTitle(view.getTitle());
            }
            // hideLoading runs on each finished page and clears the indicator set in initView.
            // tooltip_bar_close is then called on every page, and any exception from either call
            // is ignored.
            try {
                hideLoading();
                view.loadUrl("javascript:tooltip_bar_close()");
            } catch (Exception e) {

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
            // 返回true表示拦截，不在WebView中加载；手机上打开页所在站点的链接留在WebView，其它站点的链接交给系统浏览器打开
            boolean loadInWebview = true;
            Uri parseUri = Uri.parse(pageUrl);
            String schemeName = parseUri.getScheme();
            String host = parseUri.getHost();
            // The result starts as true, so URLs with no scheme or with the "learning" scheme are
            // stopped and nothing else is done with them.
            if (!TextUtils.isEmpty(schemeName) && !schemeName.equals("learning")) {
                if (isSiteHost(host)) {
                    loadInWebview = false;
                } else if (DeviceUtils.isTablet(context)) {
                    Log.e("TAG","平板类app拦截非learning.example链接");
                } else if (isOwnHost(host)) {
                    loadInWebview = false;
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, parseUri));
                }
            }
            return loadInWebview;
        }

        /**
         * The request-based overload for API 21 and above delegates to the string version, so both
         * apply the same rules.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时一律取消加载
            handler.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_dis;
    }

    @Override
    public void initView() {
        // Hidden again in onPageFinished.
        showLoading("正在加载...");
        Intent intent = getIntent();
        // Keys missing from the bundle default to empty strings; with no extras at all, url stays
        // null.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                url = bundle.getString("jump_url", "");
                title = bundle.getString("title", "");
                description = bundle.getString("description", "");
                imageUrl = bundle.getString("image_url", "");
                jumpType = bundle.getString("jump_type", "");
                jumpToView = bundle.getBoolean("jump_to_view", false);
                // A key missing from the bundle gives "" rather than null, so the share button is
                // hidden only when jump_type was put in as null.
                if (jumpType == null) {
                    topbar.getTv_right().setVisibility(View.GONE);
                } else {
                    topbar.getTv_right().setVisibility(View.VISIBLE);
                }
            }
        }
        // The bridge is exposed to page scripts under the name "android" below, and receives
        // buySuccess from onActivityResult.
        jsBridge = new WebJsBridge(context, webView);
        String webViewUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(webViewUserAgent + RandomUtils.randomString(500));
        webView.setWebViewClient(new WebDisViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(jsBridge, "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes of application cache, kept in the app's cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an HTTPS page may not load HTTP resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Cached copies are used whenever they are present, even if expired; the network is
            // used only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if(isSiteHost(Uri.parse(url).getHost())){
            if(url.contains("?")){
                url += "&&token=" + TokenStore.getTokenStore().getToken();
            }else{
                url += "?token=" + TokenStore.getTokenStore().getToken();
            }
        }
        webView.loadUrl(url);
    }

    /**
     * Case-insensitive match of the site domain or any subdomain. m.Learning.Example matches, but
     * xlearning.example does not because the leading dot is required; null gives false.
     */
    private static boolean isSiteHost(String host) {
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.US);
        return lowerHost.equals("learning.example") || lowerHost.endsWith(".learning.example");
    }

    /**
     * Also accepts the host of url as set in initView; the appended token does not change that
     * host.
     */
    private boolean isOwnHost(String host) {
        return isSiteHost(host) || (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost()));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(context);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks through the WebView's history and closes the screen only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void checkNetworkAndPlay() {
        //检查网络状态
        int netType = NetworkUtils.getNetworkType(context);
        //获取流量播放设置
        boolean cardNetSwitchState = SpUtils.getBoolean(context, "CARD_NET_SWITCH");
        // A netType of -1 closes the screen with a toast. On Wi-Fi the video plays at once. On
        // other networks it plays only if the stored CARD_NET_SWITCH setting is on; otherwise a
        // dialog offers to cancel, which closes the screen, or to open settings.
        if (netType != -1) {
            if (netType == ConnectivityManager.TYPE_WIFI) {
                startActivity(videoIntent);
                finish();
            } else {
                if (cardNetSwitchState) {
                    startActivity(videoIntent);
                    Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    new MyDailogBuilder(context)
                            .setTitle("提示")
                            .setMessage("当前无wifi，是否允许用流量播放")
                            .setNegativeButton("取消", new MyDailogBuilder.OnDialogNegativeListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setPositiveButton("前往设置", new MyDailogBuilder.OnDialogPositiveListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    Intent intent = new Intent(context, SettingActivity.class);
                                    // Request code 38 brings control back to onActivityResult,
                                    // which runs this check again with the possibly changed
                                    // setting; if the setting is still off, the dialog appears
                                    // again.
                                    startActivityForResult(intent, 38);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        } else {
            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK is given every result first.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result code 30 is passed to the bridge as a purchase, whatever the request code was.
        if (resultCode == 30) {
            jsBridge.buySuccess();
        }
        if (requestCode == 38) {
            checkNetworkAndPlay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
