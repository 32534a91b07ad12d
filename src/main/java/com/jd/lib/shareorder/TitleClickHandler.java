/*
 * Title-bar handler: a left click calls onTitleBack, and a right click flips changeSku and reloads
 * the fragment with the other of two fixed sku values under the same categoryId.
 */
package com.jd.lib.shareorder;

import android.os.Bundle;

import com.weltetia.common.widget.TempTitle;

final class TitleClickHandler implements TempTitle.TitleClickListener {

    final PluginCommentListActivity activity;

    TitleClickHandler(PluginCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClicked() {
        this.activity.onTitleBack();
    }

    @Override
    public final void onRightClicked() {
        // Right clicks do nothing when the activity has no fragment.
        if (this.activity.fragment != null) {
            Bundle bundle = new Bundle();
            if (this.activity.changeSku) {
                this.activity.changeSku = false;
                bundle.putString("sku", "6748052");
                bundle.putString("categoryId", "9987;653;655");
            } else {
                this.activity.changeSku = true;
                bundle.putString("sku", "7437788");
                bundle.putString("categoryId", "9987;653;655");
            }
            // The new arguments go in first, then the data is reloaded.
            this.activity.fragment.refresh(bundle);
            this.activity.fragment.refreshData();
        }
    }
}
