package com.jd.lib.shareorder.presenter.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.jd.lib.shareorder.ServerTest;
import com.jd.lib.shareorder.entity.BaseComment;
import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.event.CommentFragmentEvent;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CommentListContentInteractorTest extends ServerTest {

    private final List<CommentData> pages = new ArrayList<>();
    private final List<CommentData> foldPages = new ArrayList<>();

    private final CommentListContentInteractor.OnGetCommentListCallback callback = new CommentListContentInteractor.OnGetCommentListCallback() {
        @Override
        public void onSucc(boolean isMore, CommentData comments) {
            pages.add(comments);
        }

        @Override
        public void onFoldSucc(boolean isMore, CommentData comments) {
            foldPages.add(comments);
        }

        @Override
        public void onError(HttpError httpError, boolean isMore) {
        }
    };

    private CommentListContentInteractor interactor(int page) {
        CommentListContentInteractor interactor = new CommentListContentInteractor();
        interactor.setSku("100001");
        interactor.setmPageNumber(page);
        interactor.setPageSize(10);
        return interactor;
    }

    private static String firstGuid(CommentData data) {
        for (BaseComment item : data.getmCommentsList()) {
            if (item instanceof CooComment) {
                return ((CooComment) item).getGuid();
            }
        }
        return null;
    }

    @Test
    public void pagesOfTheListDifferAndCarryTheirSettings() {
        interactor(1).getCommentList(false, callback);
        waitFor(() -> pages.size() == 1);
        interactor(2).getCommentList(true, callback);
        waitFor(() -> pages.size() == 2);

        CommentData first = pages.get(0);
        assertEquals("3", first.getMaxPage());
        assertTrue(first.getmCommentsList().get(0) instanceof CooCommentVideo);
        assertEquals(6, first.getGeneralTagInfo().size());
        assertEquals("t1", first.getTagInfos().get(0).tagId);
        assertNotEquals(firstGuid(first), firstGuid(pages.get(1)));
        assertEquals(2, ((CooComment) pages.get(1).getmCommentsList().get(0)).index);
    }

    @Test
    public void foldedReviewsComeFromTheFoldRequest() {
        interactor(1).getFoldCommentList(true, callback);
        waitFor(() -> foldPages.size() == 1);
        CommentData data = foldPages.get(0);
        assertEquals(10, data.getmCommentsList().size());
        assertEquals("以下为对您帮助较少的评价", data.getFoldGuideText());
        assertEquals("g0101", ((CooComment) data.getmCommentsList().get(0)).getGuid());
    }

    @Test
    public void officerRequestPostsItsResult() {
        Subscriber subscriber = new Subscriber();
        List<BaseEvent> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        try {
            new CommentListContentInteractor().getCommentOfficerStatusInfo("f1");
            waitFor(() -> !events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        BaseEvent event = events.get(0);
        assertTrue(event instanceof CommentFragmentEvent.CommentOfficerInfoResultEvent);
        assertEquals("COMMENT_FRAGMENT_EVENT_OFFICER_RESULT_SUCCESS", event.getType());
        assertEquals("f1", event.getMessage());
        assertEquals("评价官", ((com.jd.lib.shareorder.entity.OfficerStatusEntity.Result) event.getBundle().getParcelable("officerResult")).title);
    }

    public static class Subscriber {
        final List<BaseEvent> events = new ArrayList<>();

        public void onEvent(BaseEvent event) {
            events.add(event);
        }
    }
}
