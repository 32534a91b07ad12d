// Stand-in for the shop app's image loader: fetches a picture's bytes on a worker thread, keeps
// them in a disk cache, decodes them into the view on the main thread and tells the listener. A
// view that was given another address meanwhile is left alone.
package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.R;
import com.weltetia.jdsdk.JdSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JDImageUtils {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "JDImageUtils");
        thread.setDaemon(true);
        return thread;
    });

    public static void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options) {
        displayImage(url, view, options, null);
    }

    public static void displayImage(String url, SimpleDraweeView view, JDDisplayImageOptions options, boolean isGif) {
        displayImage(url, view, options, null);
    }

    public static void displayImage(String url, SimpleDraweeView view, JDDisplayImageOptions options, boolean isGif,
                                    JDImageLoadingListener listener, Object progressListener) {
        displayImage(url, view, options, listener);
    }

    public static void displayImage(String url, ImageView view, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        load(url, view, options, listener, false);
    }

    /** Shows the picture only if it is in the cache already; otherwise the listener hears a failure. */
    public static void displayImageOnlyCache(String url, ImageView view, JDDisplayImageOptions options, JDImageLoadingListener listener) {
        load(url, view, options, listener, true);
    }

    /** The cached copy of a picture, or null when it was never loaded. */
    public static File getCacheFile(String url) {
        File file = cacheFile(url);
        return file.exists() ? file : null;
    }

    private static File cacheFile(String url) {
        File dir = new File(JdSdk.getInstance().getApplicationContext().getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    private static void load(final String url, final ImageView view, final JDDisplayImageOptions options,
                             final JDImageLoadingListener listener, final boolean onlyCache) {
        if (view == null) {
            return;
        }
        view.setTag(R.id.image_loader_url, url);
        if (listener != null) {
            listener.onLoadingStarted(url, view);
        }
        if (TextUtils.isEmpty(url)) {
            if (options != null && (options.forEmptyUri != null || options.forEmptyUriRes != 0)) {
                show(view, options.forEmptyUri, options.forEmptyUriRes);
            } else {
                view.setImageDrawable(null);
            }
            if (listener != null) {
                listener.onLoadingFailed(url, view, new JDFailReason());
            }
            return;
        }
        if (options != null && options.onLoading != null) {
            view.setImageDrawable(options.onLoading);
        }
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try {
                File file = cacheFile(url);
                byte[] bytes;
                if (file.exists()) {
                    bytes = Files.readAllBytes(file.toPath());
                } else if (onlyCache) {
                    throw new java.io.FileNotFoundException("not cached: " + url);
                } else {
                    bytes = fetch(url);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    }
                }
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new java.io.IOException("not a picture: " + url);
                }
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!url.equals(view.getTag(R.id.image_loader_url))) {
                    if (listener != null) {
                        listener.onLoadingCancelled(url, view);
                    }
                } else if (result != null) {
                    view.setImageBitmap(result);
                    if (listener != null) {
                        listener.onLoadingComplete(url, view, result);
                    }
                } else {
                    if (options != null) {
                        show(view, options.onFail, options.onFailRes);
                    }
                    if (listener != null) {
                        listener.onLoadingFailed(url, view, new JDFailReason());
                    }
                }
            });
        });
    }

    private static void show(ImageView view, android.graphics.drawable.Drawable drawable, int res) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (res != 0) {
            view.setImageResource(res);
        }
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
