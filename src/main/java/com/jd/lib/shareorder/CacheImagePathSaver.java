/*
 * Runnable that records an image path for the fragment's page position in the host activity's
 * cache map and then asks the activity to re-check its save state. It does nothing if the activity
 * is null, finishing, or has no map.
 */
package com.jd.lib.shareorder;

import android.support.v4.util.SparseArrayCompat;

final class CacheImagePathSaver implements Runnable {

    final ImageFragment fragment;
    final String imagePath;

    CacheImagePathSaver(ImageFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        if (fragment.activity != null && !fragment.activity.isFinishing()) {
            SparseArrayCompat<String> paths = fragment.activity.getCacheImagePaths();
            if (paths != null) {
                // An existing path for the same position is overwritten.
                paths.put(fragment.position, imagePath);
                fragment.activity.checkSaveState();
            }
        }
    }
}
