/*
 * Base for tests that open the review list through the plug-in's start screen and then inspect its
 * fragment. startList builds the list activity from the intent that the start screen fires.
 * openList stores that activity and its fragment in fields once the first page has loaded, so row,
 * list and positionOf need openList to have run first.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;

/**
 * Opens the plug-in as the shop app does: its start screen, a sku typed in, the open button.
 */
public abstract class PluginTest extends ServerTest {

    protected PluginCommentListActivity activity;
    protected CommentListFragment fragment;

    /** The list screen that the start screen's open button starts for the sku. */
    public static PluginCommentListActivity startList(String sku) {
        PluginMainActivity main = Robolectric.buildActivity(PluginMainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.lib_so_main_inputSku)).setText(sku);
        main.findViewById(R.id.lib_so_main_startActivity2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PluginCommentListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PluginCommentListActivity.class, intent).setup().get();
    }

    /** Opens the list of the sku and waits for its first page. */
    protected void openList(String sku) {
        activity = startList(sku);
        // The fragment and adapter are checked before mIsQueryComment is read, since either may
        // still be null right after setup; the second wait makes sure rows are laid out.
        waitFor(() -> activity.fragment != null && activity.fragment.mAdapter != null && !activity.fragment.mIsQueryComment);
        fragment = activity.fragment;
        waitFor(() -> list().getChildCount() > 0);
    }

    protected RecyclerView list() {
        return fragment.ptrRecycleView.getRefreshableView();
    }

    /** The row at an adapter position, scrolled into view. */
    protected View row(int position) {
        // Scrolls first, because the layout manager only has views for laid-out positions.
        list().scrollToPosition(position);
        waitFor(() -> list().getLayoutManager().findViewByPosition(position) != null);
        return list().getLayoutManager().findViewByPosition(position);
    }

    /** The adapter position of the review with this guid. */
    protected int positionOf(String guid) {
        for (int i = 0; i < fragment.mAdapter.getData().size(); i++) {
            Object item = fragment.mAdapter.getData().get(i);
            if (item instanceof com.jd.lib.shareorder.entity.CooComment && guid.equals(((com.jd.lib.shareorder.entity.CooComment) item).getGuid())) {
                // Data index i plus the header count gives the adapter position that row() and the
                // view holders work with.
                return i + fragment.mAdapter.getHeaderLayoutCount();
            }
        }
        throw new AssertionError("no review " + guid);
    }
}
