/*
 * Clicks through the four bottom-bar tabs of the main screen. For each tab it walks the decor view
 * to print the text of every visible TextView, then renders the same root into a 1080×1920 bitmap.
 * Both steps run after the tab's requests settle, so each dump reflects the tab just clicked.
 */
package com.valrira.psmt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.psmt.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command, not part of the test run: starts the stub API server, launches MainActivity, shows each
 * tab in turn, prints its visible texts and saves a PNG of the screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Support.freshServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        String[] names = {"首页", "课程", "轨迹", "我的"};
        int[] tabs = {R.id.tab_home, R.id.tab_course, R.id.tab_orbit, R.id.tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            // The tab views are looked up inside the bottom bar. Names and tabs are matched by
            // index, so the two arrays must stay in the same order.
            activity.findViewById(R.id.bottom_bar).findViewById(tabs[i]).performClick();
            Support.settle();
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("==== " + names[i] + " ====\n" + texts);
            save(root, i + 1);
        }
    }

    /**
     * Depth-first walk that skips a view and its whole subtree unless the view is VISIBLE, so
     * texts inside GONE or INVISIBLE containers never appear. Empty texts are left out too.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Measures and lays out the root at exactly 1080×1920 before drawing, because drawing needs
     * sizes; the class's native graphics mode is what lets the canvas draw real pixels. Any
     * failure, even an Error, is caught and printed so the text dump still completes. PNG is
     * lossless, so the quality argument of 100 is ignored.
     */
    private static void save(View root, int n) {
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the test run's working directory, and mkdirs does
            // nothing if the directory already exists.
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "tab" + n + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(screen saved to target/screens/tab" + n + ".png)");
        } catch (Throwable e) {
            System.out.println("(no PNG: Robolectric's native graphics do not run here: " + e + ")");
        }
    }
}
