package com.jd.lib.shareorder.constant;

/**
 * Layout sizes in pixels.
 */
public class LayoutConstants {

    /**
     * Height of a top bar that floats over the list, which the list keeps clear of. The plug-in's
     * screens put their own title above the list, so nothing floats over it.
     */
    public static int TOP_BAR_HEIGHT = 0;
}
