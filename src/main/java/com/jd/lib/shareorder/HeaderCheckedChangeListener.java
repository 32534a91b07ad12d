/*
 * Keeps the header copy of the current-sku checkbox in step with the main one.
 */
package com.jd.lib.shareorder;

import android.widget.CompoundButton;

final class HeaderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CommentListFragment fragment;

    HeaderCheckedChangeListener(CommentListFragment thisFragment) {
        this.fragment = thisFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Nothing happens while the two boxes already agree; otherwise the header takes the new
        // state and checkBoxCheckedChange runs once with it.
        if (fragment.currentSkuCheckBoxHeader.isChecked() != fragment.currentSkuCheckBox.isChecked()) {
            fragment.currentSkuCheckBoxHeader.setChecked(isChecked);
            fragment.checkBoxCheckedChange(isChecked);
        }
    }

}
