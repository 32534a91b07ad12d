/*
 * Prints, rather than asserts, what the list screen shows for one sku, as a readable walk-through.
 * After startList it waits until the activity either finishes or has a fragment with an adapter
 * that is no longer querying. If the activity finished, it prints the latest toast. Otherwise it
 * prints the good-rate header, the visible tags and one line per adapter row after the header
 * rows. describe tells the kinds of row apart only by which view ids the row's layout contains.
 */
package com.jd.lib.shareorder;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.lib.shareorder.view.CommentCheckBox;
import com.jd.lib.shareorder.view.ExpandTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example that the README's start command runs: the plug-in's start screen, the sku of
 * -Dsku typed in and the open button pressed; then what the list screen shows.
 */
public class StartExample extends PluginTest {

    @Test
    public void run() {
        // Without -Dsku the run uses 100001.
        String sku = System.getProperty("sku", "100001");
        System.out.println("== start screen: sku " + sku + ", open");
        activity = startList(sku);
        // Either outcome ends the wait. Without the finishing case, a sku whose lookup closes the
        // screen would run into waitFor's 15 s timeout and fail instead of printing the toast.
        waitFor(() -> activity.isFinishing() || (activity.fragment != null && activity.fragment.mAdapter != null
                && !activity.fragment.mIsQueryComment));
        if (activity.isFinishing()) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("the list screen closed");
            return;
        }
        fragment = activity.fragment;
        System.out.println("== list of sku " + sku + " (category " + fragment.categoryIds + ")");
        // The good-rate line is printed only while the header shows it.
        TextView goodRate = (TextView) fragment.headerView.findViewById(R.id.commentlist_goodRate_header);
        if (goodRate.getVisibility() == View.VISIBLE) {
            System.out.println(goodRate.getText());
        }
        StringBuilder tags = new StringBuilder("tags:");
        // Hidden tag boxes are skipped, and a checked one gets a star: for example, a checked
        // first tag prints as "[全部 25*]".
        for (CommentCheckBox tag : fragment.viewList) {
            if (tag.getVisibility() == View.VISIBLE) {
                tags.append(" [").append(tag.getText()).append(tag.isChecked() ? "*" : "").append("]");
            }
        }
        System.out.println(tags);
        // Counting starts at the header count, so header rows are never described, and it runs to
        // the last item, which takes in the footer and load-more rows.
        for (int i = fragment.mAdapter.getHeaderLayoutCount(); i < fragment.mAdapter.getItemCount(); i++) {
            describe(row(i));
        }
    }

    /**
     * The checks run in order. A review row (one with tv_name) prints one line and returns, while
     * any other row may print several lines if it holds more than one of the ids looked for.
     */
    private static void describe(View row) {
        TextView name = (TextView) row.findViewById(R.id.tv_name);
        if (name != null) {
            RatingBar stars = (RatingBar) row.findViewById(R.id.rb_score);
            ExpandTextView text = (ExpandTextView) row.findViewById(R.id.tv_content);
            // The rating shows only when the star bar is visible, and the cast drops any fraction:
            // a rating of 4.5 prints as " 4★". Rows that hide the star bar get no rating text at
            // all.
            String rating = stars.getVisibility() == View.VISIBLE ? " " + (int) stars.getRating() + "★" : "";
            TextView likes = (TextView) row.findViewById(R.id.tv_comment_useful_count);
            TextView replies = (TextView) row.findViewById(R.id.tv_comment_reply_count);
            // Like and reply counts are added only when the bottom button bar is visible.
            String counts = row.findViewById(R.id.ll_bottom_buttons).getVisibility() == View.VISIBLE
                    ? " (赞 " + likes.getText() + ", 回复 " + replies.getText() + ")" : "";
            System.out.println("- " + name.getText() + rating + counts + ": " + text.getText());
            return;
        }
        TextView title = (TextView) row.findViewById(R.id.lib_pd_comment_card_title);
        if (title != null) {
            System.out.println("- card: " + title.getText());
        }
        TextView question = (TextView) row.findViewById(R.id.lib_so_comment_question_new_style_content);
        if (question != null) {
            System.out.println("- card: " + question.getText());
        }
        TextView tip = (TextView) row.findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        if (tip != null) {
            System.out.println("- " + tip.getText());
        }
        TextView defaultText = (TextView) row.findViewById(R.id.default_tv);
        if (defaultText != null) {
            System.out.println("- " + defaultText.getText());
        }
        // Having the loading view marks the load-more row. The other two state views are then
        // looked up without a null check, and only the visible one or ones are printed.
        if (row.findViewById(R.id.load_more_loading_view) != null) {
            for (int id : new int[]{R.id.load_more_loading_view, R.id.load_more_load_end_view, R.id.load_more_load_fail_view}) {
                if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                    System.out.println("(" + ((TextView) row.findViewById(id)).getText() + ")");
                }
            }
        }
    }
}
