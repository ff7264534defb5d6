/*
 * Callers get the API through getAPIService on each use. That method reads the base URL from a
 * system property, normalises it, and reuses the cached service unless the URL has changed. The
 * client it builds adds the token header on every request and delivers Retrofit callbacks through
 * a main-thread Handler, so HttpCallback methods can touch views directly.
 */
package com.valrira.psmt.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the API at the "psmt.api.url" setting; rebuilt when that setting changes.
 */
public class RetrofitClient {

    private static String baseUrl;
    private static APIService apiService;

    public static synchronized APIService getAPIService() {
        String url = System.getProperty("psmt.api.url", "http://127.0.0.1:18480/");
        if (!url.endsWith("/")) {
            url += "/";
        }
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Every request carries the signed-in user's token in the "token" header.
                    String token = TokenStore.getTokenStore().getToken();
                    Request request = chain.request();
                    if (token != null && token.length() > 0) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build()
                    .create(APIService.class);
            // Recorded only after the build succeeds, so a build that throws leaves both the old
            // service and the old URL in place.
            baseUrl = url;
        }
        return apiService;
    }
}
