/*
 * One shared instance keeps one OkHttp client, a bitmap cache and a map from each view to its
 * latest requested key. Every load first drops the view's earlier request and shows the
 * placeholder. It then either shows a cached bitmap at once or starts a download whose decoded
 * bitmap is cached and shown only if the view still waits for that same key. The load methods must
 * be called on the main thread, because they share the pending map with the posted callbacks.
 */
package com.valrira.psmt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.valrira.psmt.R;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads images by URL with OkHttp on a background thread and sets them on the main thread.
 * The placeholder shows while loading, on failure and for an empty URL.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Measured in bytes, because sizeOf returns each bitmap's byte count. The cache therefore
     * holds about 8 MiB of pixels; for example, one 1000x1000 ARGB_8888 bitmap takes 4,000,000
     * bytes.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    // the last URL asked for each view (main thread only), so a late answer never overwrites a newer one
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        load(url, imageView, 0, 0, false);
    }

    /** width and height (px) only bound the decoded size. */
    public void loadImage(String url, ImageView imageView, int width, int height) {
        load(url, imageView, width, height, false);
    }

    public void loadCircleImage(String url, ImageView imageView) {
        load(url, imageView, 0, 0, true);
    }

    public void loadImageRes(int resId, ImageView imageView) {
        // Stops a download still in flight from later replacing this resource.
        pending.remove(imageView);
        imageView.setImageResource(resId);
    }

    private void load(final String url, final ImageView imageView, final int width, final int height, final boolean circle) {
        // Done first so that an older download for this view, finishing later, cannot be shown
        // over this call's result.
        pending.remove(imageView);
        imageView.setImageResource(R.drawable.img_holder_rect);
        if (url == null || url.isEmpty()) {
            return;
        }
        // The size is part of the key, so one URL loaded at 0x0 and at 200x100 gives two cache
        // entries. circle is not part of it, because rounding is applied only at display time.
        final String key = url + "#" + width + "x" + height;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            show(imageView, cached, circle);
            return;
        }
        Request request;
        try {
            // A malformed URL makes OkHttp's builder throw IllegalArgumentException, and the
            // placeholder then stays.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        pending.put(imageView, key);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                try (ResponseBody body = response.body()) {
                    // Runs on OkHttp's thread. A non-2xx reply, a missing body or bytes that
                    // cannot be decoded all give null and leave the placeholder.
                    bitmap = response.isSuccessful() && body != null ? decode(body.bytes(), width, height) : null;
                }
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is cached even if the view has moved on, so a later request
                        // for the same key is served from the cache.
                        cache.put(key, bitmap);
                        if (key.equals(pending.get(imageView))) {
                            pending.remove(imageView);
                            show(imageView, bitmap, circle);
                        }
                    }
                });
            }
        });
    }

    private static void show(ImageView imageView, Bitmap bitmap, boolean circle) {
        if (circle) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // Doubles the sample while halving again still keeps both sides at or above the
            // target. For example, 1000x800 with a 200x200 target reaches 2 (500x400), then 4
            // (250x200), and stops because 8 would give 125x100.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
