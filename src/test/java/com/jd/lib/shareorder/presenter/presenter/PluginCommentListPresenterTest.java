package com.jd.lib.shareorder.presenter.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jd.lib.shareorder.ServerTest;
import com.jd.lib.shareorder.entity.CategroyInfo;
import com.jd.lib.shareorder.presenter.view.NullPluginCommentListView;

import org.junit.Test;

public class PluginCommentListPresenterTest extends ServerTest {

    static class View extends NullPluginCommentListView {
        CategroyInfo info;
        boolean error;

        @Override
        public void onGetCategroySuccess(CategroyInfo categroyInfo) {
            info = categroyInfo;
        }

        @Override
        public void onGetCategroyError() {
            error = true;
        }
    }

    private View fetch(String sku) {
        View view = new View();
        PluginCommentListPresenter presenter = new PluginCommentListPresenter();
        presenter.attachUI(view);
        presenter.fetchCategroy(sku);
        waitFor(() -> view.info != null || view.error);
        presenter.detachUI(view);
        return view;
    }

    @Test
    public void knownSkuGivesItsCategory() {
        View view = fetch("100002");
        assertEquals("9987", view.info.getCid1());
        assertEquals("653", view.info.getCid2());
        assertEquals("655", view.info.getCatid());
    }

    @Test
    public void unknownSkuGivesAnError() {
        assertTrue(fetch("999999").error);
    }
}
