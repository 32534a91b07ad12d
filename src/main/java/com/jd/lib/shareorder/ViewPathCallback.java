/*
 * Callback that receives a RecyclerView and a string of paths.
 */
package com.jd.lib.shareorder;

import android.support.v7.widget.RecyclerView;

public interface ViewPathCallback {
    void onPathReady(RecyclerView rv, String paths);
}
