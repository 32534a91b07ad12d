/*
 * Builds and shows a two-button dialog from an officer status result, and reports the dialog's
 * lifecycle over the default EventBus, tagged with the caller's fragment id. The caller gets the
 * shown dialog back, or null when the context or result is missing, the button URL is empty, or
 * building the dialog throws. Each button closes the dialog and posts the dismiss event, and each
 * also logs a click whose page id depends on whether the result is an officer.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.entity.OfficerStatusEntity;
import com.jd.lib.shareorder.event.CommentFragmentEvent;
import com.weltetia.common.jump.OpenAppJumpBuilder;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.oklog.OKLog;

import de.greenrobot.event.EventBus;

public class CommentListDialogUtil {

    private static final String TAG = "CommentListDialogUtil";

    /**
     * Returns the dialog already shown, or null; callers must handle null, since every rejected
     * input and every caught exception ends there.
     */
    public static JDCheckDialog showOfficerDialog(final Context context, final OfficerStatusEntity.Result result, final String currentFragmentId) {
        JDCheckDialog dialog = null;
        // An empty buttonUrl rejects the dialog because the right button would have nowhere to
        // jump.
        if (!(context == null || result == null || TextUtils.isEmpty(result.buttonUrl))) {
            try {
                // Null title or content become empty strings; buttonText is passed through
                // unchanged.
                final JDCheckDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(
                        context,
                        result.title == null ? "" : result.title,
                        result.content == null ? "" : result.content,
                        "取消",
                        result.buttonText);
                dialog = jdDialog;
                jdDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jdDialog != null) {
                            jdDialog.cancel();
                            // The fragment id goes into the event so a subscriber can tell whether
                            // the dismissal belongs to its own fragment.
                            EventBus.getDefault().post(new CommentFragmentEvent.CommentOfficerDialogShowEvent("COMMENT_FRAGMENT_EVENT_OFFICER_DIALOG_DISMISS", currentFragmentId));
                        }
                        if (context != null) {
                            // Same click call as the right button; only the fourth argument
                            // differs ("2" here, "1" there).
                            JDMtaUtils.onClickWithPageId(context, result.isOfficer() ? "CommentsShare_OfficerDialog" : "CommentsShare_NoOfficerDialog", "CommentListFragment", "2", "Productdetail_Comment");
                        }
                    }
                });
                jdDialog.setOnRightButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context != null) {
                            // The jump starts before the dialog is cancelled, so navigation begins
                            // while the dialog is still open.
                            OpenAppJumpBuilder jumpBuilder = new OpenAppJumpBuilder.Builder(Uri.parse(result.buttonUrl)).build();
                            jumpBuilder.jump(context);
                            JDMtaUtils.onClickWithPageId(context, result.isOfficer() ? "CommentsShare_OfficerDialog" : "CommentsShare_NoOfficerDialog", "CommentListFragment", "1", "Productdetail_Comment");
                        }
                        if (jdDialog != null) {
                            jdDialog.cancel();
                            EventBus.getDefault().post(new CommentFragmentEvent.CommentOfficerDialogShowEvent("COMMENT_FRAGMENT_EVENT_OFFICER_DIALOG_DISMISS", currentFragmentId));
                        }
                    }
                });
                jdDialog.show();
                // Posted only after show() returns, so if show throws, no show event is sent.
                EventBus.getDefault().post(new CommentFragmentEvent.CommentOfficerDialogShowEvent("COMMENT_FRAGMENT_EVENT_OFFICER_DIALOG_SHOW", currentFragmentId));
            } catch (Exception e) {
                if (OKLog.D) {
                    OKLog.d(TAG, "Exception:" + e.getMessage());
                }
                // Any failure reports null to the caller, even when the dialog was already
                // created.
                dialog = null;
            }
        }
        return dialog;
    }
}
