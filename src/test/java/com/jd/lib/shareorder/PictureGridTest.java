/*
 * Drives the comment list's picture grid against the test server: opening the grid, paging more
 * photos in, rebinding a tile with a video, opening the photo viewer from a tile and going back to
 * the text list. Each test starts from the inherited openList and openGrid, then checks the
 * fragment's adapter data and the requests the server recorded.
 */
package com.jd.lib.shareorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooCommentVideo;

import org.junit.Test;

public class PictureGridTest extends PhotoTest {

    /**
     * Counts adapter data items of type 5, which both tests use as the number of grid tiles loaded
     * so far.
     */
    private int tiles() {
        int count = 0;
        for (BaseComment item : fragment.mAdapter.getData()) {
            if (item.getItemType() == 5) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void buttonSwitchesToThePictureGridAndBack() {
        openList("100001");
        openGrid();
        assertTrue(fragment.isShowPhoto);
        assertEquals(6, fragment.mAdapter.getData().get(0).getItemType());
        // The first page holds 21 tiles, matching the num of "21" sent in the first photo request.
        assertEquals(21, tiles());
        assertEquals("21", server.requests("getCommentPhotoList").get(0).getString("num"));
        assertEquals(1, ((android.support.v7.widget.GridLayoutManager) list().getLayoutManager()).getSpanSizeLookup().getSpanSize(2));
        // Rebinding adapter position 1 after swapping data index 0 for a video shows the video's
        // length padded to two digits: videoTime "8" becomes "08秒" in the tile's second mark
        // child.
        android.support.v7.widget.RecyclerView.ViewHolder tile = list().getChildViewHolder(row(1));
        CooCommentVideo other = new CooCommentVideo();
        other.videoTime = "8";
        fragment.mAdapter.getData().set(0, other);
        fragment.mAdapter.onBindViewHolder(tile, 1);
        android.view.ViewGroup marks = (android.view.ViewGroup) tile.itemView.findViewById(R.id.comment_image_item_contaienr);
        assertEquals("08秒", ((android.widget.TextView) marks.getChildAt(1)).getText().toString());

        // Reaching the last item loads the next page: 21 tiles grow to 31, and the second request
        // carries offset "2".
        list().scrollToPosition(fragment.mAdapter.getItemCount() - 1);
        waitFor(() -> tiles() == 31);
        assertEquals("2", server.requests("getCommentPhotoList").get(1).getString("offset"));

        changePicButton().performClick();
        // Waits until no query is running and row 1 is a type 1 item again, which means the text
        // list is back; that list request carries type "4".
        waitFor(() -> !fragment.mIsQueryComment && !fragment.isShowPhoto && fragment.mAdapter.getData().get(1).getItemType() == 1);
        assertEquals("4", server.requests("getCommentListWithCard").get(server.requests("getCommentListWithCard").size() - 1).getString("type"));
    }

    @Test
    public void gridTileOpensTheViewerAndTheGridTakesItsResult() {
        openList("100001");
        openGrid();
        allowViewerStart();
        row(4).findViewById(R.id.comment_image_item).performClick();
        startViewer();
        assertTrue(viewerIntent.getBooleanExtra("isFromCommentPhoto", false));
        // The clicked tile at adapter position 4 is passed as position 3, and the viewer's
        // one-based index label then reads "4".
        assertEquals(3, viewerIntent.getIntExtra("position", -1));
        assertEquals("4", ((android.widget.TextView) viewer.findViewById(R.id.comment_photo_page_index)).getText().toString());

        viewer.mViewPager.setCurrentItem(20);
        // Paging to item 20 makes the viewer fetch the second photo page, taking its list from 21
        // to 31 images.
        waitFor(() -> server.requests("getCommentPhotoList").size() == 2 && viewer.mImgList.size() == 31);
        viewer.mViewPager.setCurrentItem(31);
        idle();
        assertEquals("32/32", ((android.widget.TextView) viewer.findViewById(R.id.comment_photo_page_index)).getText().toString()
                + ((android.widget.TextView) viewer.findViewById(R.id.comment_photo_page_num)).getText().toString());
        viewer.onBackPressed();
        // After going back, the grid has the viewer's 31 tiles, the page number has moved on to 3
        // and the switch button is shown.
        returnToList();
        assertEquals(31, tiles());
        assertEquals(3, fragment.mPageNumber);
        CooCommentPic last = (CooCommentPic) fragment.mAdapter.getData().get(fragment.mAdapter.getData().size() - 1);
        assertFalse(last.getPicUrl().isEmpty());
        assertEquals(View.VISIBLE, changePicButton().getVisibility());
    }
}
