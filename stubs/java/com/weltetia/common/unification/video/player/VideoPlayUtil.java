// Stand-in for the shop app's audio focus helper for videos.
package com.weltetia.common.unification.video.player;

import android.content.Context;
import android.media.AudioManager;

public class VideoPlayUtil {

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static boolean hasAudioPlay(Context context) {
        return audio(context).isMusicActive();
    }

    /** true takes the audio focus from other players, false gives it back. */
    public static void muteAudioFocus(Context context, boolean mute) {
        if (mute) {
            audio(context).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            audio(context).abandonAudioFocus(null);
        }
    }
}
