/*
 * Checks the way into the comment list and what its first page shows. The main screen opens the
 * list only through its second button and only with a typed sku. The list activity then asks the
 * comment server for the sku's category, and either adds the list fragment with it or closes with
 * a toast. The last test checks the reviews, tags, good rate and trailing rows of the first page.
 * All expected values come from the server's fixed data for the skus used here.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.lib.shareorder.view.ExpandTextView;
import com.weltetia.common.baseRecycleAdapter.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartPathTest extends PluginTest {

    @Test
    public void startScreenOpensTheListOfATypedSkuOnly() {
        PluginMainActivity main = Robolectric.buildActivity(PluginMainActivity.class).setup().get();
        // With the sku field empty, the second button only shows a toast and starts nothing.
        main.findViewById(R.id.lib_so_main_startActivity2).performClick();
        assertEquals("请输入sku", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) main.findViewById(R.id.lib_so_main_inputSku)).setText("100001");
        // The first button starts no activity even with a sku typed, as the assertion below
        // checks.
        main.findViewById(R.id.lib_so_main_startActivity1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.lib_so_main_startActivity2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PluginCommentListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("100001", intent.getStringExtra("sku"));
    }

    @Test
    public void knownSkuAddsTheListWithItsCategory() {
        PluginCommentListActivity list = startList("100002");
        waitFor(() -> list.fragment != null && list.fragment.isAdded());
        Bundle args = list.fragment.getArguments();
        assertEquals(100002L, args.getLong("id"));
        assertEquals("100002", args.getString("sku"));
        // The category travels under the key "categroy", spelled as the fragment's arguments use
        // it, with the category ids joined by ";".
        assertEquals("9987;653;655", args.getString("categroy"));

        // The title bar's home button closes the list screen.
        list.findViewById(R.id.temp_title_home).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void unknownSkuClosesTheScreen() {
        PluginCommentListActivity list = startList("999999");
        waitFor(list::isFinishing);
        assertEquals("查询品类失败，请确认sku", ShadowToast.getTextOfLatestToast());
        // For an unknown sku the fragment is never created, only the toast is shown.
        assertNull(list.fragment);
    }

    @Test
    public void firstPageShowsTheReviewsWithTagsAndGoodRate() {
        openList("100001");
        // positionOf finds a row by its review id, so these checks do not depend on the order of
        // rows.
        View row = row(positionOf("g0002"));
        assertEquals("快乐的鱼", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.rb_score)).getRating(), 0f);
        assertEquals("2026-11-27", ((TextView) row.findViewById(R.id.tv_pub_time)).getText().toString());
        assertEquals("音质很好，续航也不错，外观漂亮，物流很快，第二天就到了。", ((ExpandTextView) row.findViewById(R.id.tv_content)).getText().toString());
        row = row(positionOf("g0004"));
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.rb_score)).getRating(), 0f);

        // For this sku the multi-dimension grade view takes no height.
        assertEquals(0, fragment.multiDimenGradeView.getHeight());
        assertEquals("好评度 96%", ((TextView) fragment.headerView.findViewById(R.id.commentlist_goodRate_header)).getText().toString());
        assertEquals("全部 25", fragment.viewList.get(0).getText().toString());
        assertTrue(fragment.viewList.get(0).isChecked());
        // Tag 6 is checked by its index in viewList, so any change to the tag order moves this
        // expectation.
        assertEquals("音质好 12", fragment.viewList.get(6).getText().toString());

        // The last adapter item is the load-more view and the one before it is the footer, so the
        // load-more row comes after the footer.
        assertEquals(BaseQuickAdapter.LOADING_VIEW, fragment.mAdapter.getItemViewType(fragment.mAdapter.getItemCount() - 1));
        assertEquals(BaseQuickAdapter.FOOTER_VIEW, fragment.mAdapter.getItemViewType(fragment.mAdapter.getItemCount() - 2));
    }
}
