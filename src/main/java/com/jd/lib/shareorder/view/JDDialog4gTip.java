/*
 * Builds and shows a plain dialog from a layout holding a checkbox and two buttons, and wires each
 * of them to the given listener. Either button dismisses the dialog before calling back. The
 * checkbox reports every change as it happens, and its final state also goes out with onSure.
 */
package com.jd.lib.shareorder.view;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jd.lib.shareorder.R;
import com.weltetia.common.BaseActivity;

/**
 * Asks before a video plays over mobile data. The box "don't remind me again" goes to the
 * listener with the answer.
 */
public class JDDialog4gTip {

    public interface TipDialogListener {
        void onSure(boolean noRemind);

        void onCheckChange(boolean checked);

        void onCancel();
    }

    /**
     * Nothing is returned, so only the two buttons close the dialog from here. The listener must
     * not be null, as every callback calls it without a check.
     */
    public static void showTipDialog(BaseActivity activity, final TipDialogListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.lib_so_comment_video_dialog);
        final CheckBox noRemind = (CheckBox) dialog.findViewById(R.id.comment_video_dialog_checkbox);
        noRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                listener.onCheckChange(checked);
            }
        });
        dialog.findViewById(R.id.comment_video_dialog_pos_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The box is read at tap time, so onSure gets whatever the user last left checked.
                listener.onSure(noRemind.isChecked());
            }
        });
        dialog.findViewById(R.id.comment_video_dialog_neg_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        dialog.show();
    }
}
