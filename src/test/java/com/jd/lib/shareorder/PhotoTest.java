/*
 * Base for tests that open the photo viewer from the list. A click on a picture cell makes the
 * list ask for CommentPhotoActivity with a result, startViewer builds the viewer from that intent,
 * and returnToList hands its result back. viewer and viewerIntent carry the state between these
 * steps, so viewerAsked must have found the intent before startViewer or returnToList use it.
 * allowViewerStart clears the launch guard before each click, and openGrid switches the list to
 * the grid of all pictures.
 */
package com.jd.lib.shareorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.shareorder.view.CommentCheckBox;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opens the photo viewer as the list does.
 */
public abstract class PhotoTest extends PluginTest {

    protected CommentPhotoActivity viewer;
    protected Intent viewerIntent;

    /** The viewer refuses a second start within 500 ms of wall time; tests start it at once. */
    protected static void allowViewerStart() {
        // Zeroing lastClickTime makes the next start look far enough from the last one.
        ReflectionHelpers.setStaticField(ActivityLaunchHelper.class, "lastClickTime", 0L);
    }

    protected CommentCheckBox tag(String name) {
        for (CommentCheckBox box : fragment.viewList) {
            if (box.getText().toString().startsWith(name + " ")) {
                return box;
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /** A cell of a review's picture grid. */
    protected View pictureCell(String guid, int index) {
        // The grid is the first child of the row's picture container. index counts from 0, and
        // findViewByPosition returns null for a cell that is not laid out.
        LinearLayout pictures = (LinearLayout) row(positionOf(guid)).findViewById(R.id.ll_images_container);
        RecyclerView grid = (RecyclerView) pictures.getChildAt(0);
        return grid.getLayoutManager().findViewByPosition(index);
    }

    /** Whether the list asked for the viewer since the last check. */
    protected boolean viewerAsked() {
        // Drains the recorded starts in order, so starts of other screens before the viewer are
        // skipped and used up. A second call sees only starts made after the first.
        for (ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult(); started != null;
                started = shadowOf(activity).getNextStartedActivityForResult()) {
            // An intent with no component is passed over.
            if (started.intent.getComponent() != null
                    && CommentPhotoActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                viewerIntent = started.intent;
                return true;
            }
        }
        return false;
    }

    /** Starts the viewer that the last click asked for. */
    protected void startViewer() {
        if (!viewerAsked()) {
            throw new AssertionError("the viewer was not asked for");
        }
        viewer = Robolectric.buildActivity(CommentPhotoActivity.class, viewerIntent).setup().get();
        // The viewer counts as ready once it has a current page fragment.
        waitFor(() -> viewer.mCurrentFragment != null);
    }

    /** Hands the viewer's result back to the list screen. */
    protected void returnToList() {
        waitFor(viewer::isFinishing);
        // Delivers the result code and intent the viewer set as if it had finished; idle then lets
        // the list act on them.
        shadowOf(activity).receiveResult(viewerIntent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        idle();
    }

    /** The floating button that switches between the list and the grid. */
    protected View changePicButton() {
        return ReflectionHelpers.getField(fragment, "changePicImg");
    }

    /** The list switched to the grid of all pictures through the floating button. */
    protected void openGrid() {
        // The tag is tapped first, and the test waits for the floating button to show. The grid
        // counts as open when item 1 has item type 5 and more than ten items have loaded.
        tag("有图").performClick();
        waitFor(() -> !fragment.mIsQueryComment && changePicButton().getVisibility() == View.VISIBLE);
        changePicButton().performClick();
        waitFor(() -> !fragment.mIsQueryComment && fragment.mAdapter.getData().size() > 10
                && fragment.mAdapter.getData().get(1).getItemType() == 5);
    }

    /**
     * True only when the activity is finishing and its result code is RESULT_OK.
     */
    static boolean finishedOk(Activity activity) {
        return activity.isFinishing() && shadowOf(activity).getResultCode() == Activity.RESULT_OK;
    }
}
