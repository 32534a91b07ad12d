/*
 * Flattens a mixed list of review rows into the flat page list the photo viewer steps through, so
 * that each viewer position maps to one picture.
 */
package com.jd.lib.shareorder.entity;

import com.jd.lib.shareorder.presenter.presenter.CommentPhotoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between list items.
 */
public class EntityUtils {

    /**
     * The viewer pages of the list's items, in list order: each review's main pictures, then its
     * follow-up's; grid tiles as they are. Never null.
     */
    public static ArrayList<CooCommentPic> CommentList2CommentPicList(List<BaseComment> comments) {
        ArrayList<CooCommentPic> pictures = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (comments == null) {
            return pictures;
        }
        CommentPhotoPresenter converter = new CommentPhotoPresenter();
        for (BaseComment comment : comments) {
            if (comment instanceof CooComment) {
                // Each review is expanded through CommentPhotoPresenter, so the page order inside
                // a review is whatever castToImgList returns.
                ArrayList<CooCommentPic> own = converter.castToImgList((CooComment) comment, true);
                if (own != null) {
                    pictures.addAll(own);
                }
            } else if (comment instanceof CooCommentPic) {
                pictures.add((CooCommentPic) comment);
            }
        }
        return pictures;
    }
}
