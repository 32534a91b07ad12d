/*
 * Keeps the two current-SKU checkboxes in step and tells the fragment of the new checked state.
 */
package com.jd.lib.shareorder;

import android.widget.CompoundButton;

final class CommentSkuCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CommentListFragment fragment;

    CommentSkuCheckListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the two boxes already agree nothing happens. Otherwise the non-header box takes the
        // new state before checkBoxCheckedChange runs.
        if (fragment.currentSkuCheckBoxHeader.isChecked() != fragment.currentSkuCheckBox.isChecked()) {
            fragment.currentSkuCheckBox.setChecked(isChecked);
            fragment.checkBoxCheckedChange(isChecked);
        }
    }
}
