// Stand-in for the shop app's video address lookup: hears the playable address and how long the
// lookup took.
package com.weltetia.common.videoplayer;

public interface IVideoResultLister {
    void onVideoPath(String path);

    void onExTime(long time);
}
