/*
 * Identifies one shown video by its guid and media id, so that hash-based collections keep a
 * single entry per pair.
 */
package com.jd.lib.shareorder.entity;

import android.text.TextUtils;

/**
 * A video that was shown in the list, reported as "guid_mediaId". Equal videos count once.
 */
public class ExposureVideoModel {

    private final String guid;
    private final String mediaId;

    public ExposureVideoModel(String guid, String mediaId) {
        this.guid = guid;
        this.mediaId = mediaId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExposureVideoModel && TextUtils.equals(guid, ((ExposureVideoModel) o).guid)
                && TextUtils.equals(mediaId, ((ExposureVideoModel) o).mediaId);
    }

    @Override
    public int hashCode() {
        // Hashing the text that toString builds gives equal objects equal hashes: guid "g1" and
        // mediaId "m9" hash as "g1_m9", and a null part prints as "null".
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return guid + "_" + mediaId;
    }
}
