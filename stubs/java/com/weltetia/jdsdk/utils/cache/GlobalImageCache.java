// Stand-in for the shop app's image memory cache; the image loader stand-in keeps no memory cache.
package com.weltetia.jdsdk.utils.cache;

public class GlobalImageCache {

    private static final GlobalImageCache CACHE = new GlobalImageCache();

    public static GlobalImageCache getLruBitmapCache() {
        return CACHE;
    }

    public void cleanMost() {
    }
}
