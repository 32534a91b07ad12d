package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.CooCommentPic;

import java.util.ArrayList;

/**
 * Hands the list's pictures to the photo viewer and back; they are too many for an Intent.
 */
public final class CommentPhotoCache {

    private static final CommentPhotoCache INSTANCE = new CommentPhotoCache();
    private ArrayList<CooCommentPic> photos = new ArrayList<>();

    public static CommentPhotoCache getInstance() {
        return INSTANCE;
    }

    public ArrayList<CooCommentPic> getPhotos() {
        return photos;
    }

    /**
     * The cache keeps its own copy, so later changes to the given list do not reach it.
     */
    public void setPhotos(ArrayList<CooCommentPic> photos) {
        this.photos = photos == null ? new ArrayList<CooCommentPic>() : new ArrayList<>(photos);
    }
}
