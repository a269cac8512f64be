package com.ixsara.besthouse.manager.im.recordsound.listener;

import android.media.MediaPlayer;

/**
 * End of a voice note's playback, normal or with an error.
 */
public interface MediaPlayListener {
    void onCompletion(MediaPlayer mediaPlayer);

    boolean onError(MediaPlayer player, int what, int extra);
}
