package com.valrira.psmt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrira.psmt.net.RefreshTokenData;
import com.valrira.psmt.net.TokenStore;
import com.valrira.psmt.stub.ApiStubServer;

import java.util.concurrent.Callable;

/** Shared test steps: a fresh stub server, and waiting for the app's network callbacks on the main looper. */
public final class Support {

    private Support() {
    }

    /** Starts the stub API server (once per JVM), gives it fresh state and signs the app out. */
    public static void freshServer() {
        ApiStubServer.start();
        ApiStubServer.reset();
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData());
    }

    /** Points the app at a port where nothing listens. */
    public static void noServer() {
        System.setProperty("psmt.api.url", "http://127.0.0.1:9/");
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no callback has arrived for 300 ms (the requests in flight have answered). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        try {
            while (quiet < 30 && System.currentTimeMillis() < end) {
                quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
