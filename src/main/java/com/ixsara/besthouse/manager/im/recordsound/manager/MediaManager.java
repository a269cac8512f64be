/*
 * Plays voice notes through a single static MediaPlayer. playSound first stops any current player,
 * then loads the file synchronously and starts it. Completion, a playback error or a failed setup
 * each release the player and clear the field before the listener is told, so isPlaying reads
 * false inside those callbacks.
 */
package com.ixsara.besthouse.manager.im.recordsound.manager;

import android.media.MediaPlayer;

import com.ixsara.besthouse.manager.im.recordsound.listener.MediaPlayListener;

/**
 * Plays one voice note at a time.
 */
public class MediaManager {
    /**
     * Null while nothing is loaded; it is the only player stop can release.
     */
    private static MediaPlayer sPlayer;

    public static boolean isPlaying() {
        return sPlayer != null && sPlayer.isPlaying();
    }

    /**
     * Stops what plays and plays the file; the listener hears its end. A file that can't be played
     * is reported through onError.
     */
    public static void playSound(String filePath, final MediaPlayListener listener) {
        // Releasing the old player first keeps two notes from playing together, and the old note's
        // listener gets no callback.
        stop();
        final MediaPlayer player = new MediaPlayer();
        sPlayer = player;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release(mp);
                listener.onCompletion(mp);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release(mp);
                return listener.onError(mp, what, extra);
            }
        });
        try {
            player.setDataSource(filePath);
            // prepare blocks the calling thread until the file is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            release(player);
            // Any setup exception, such as a missing file, reaches onError with
            // MEDIA_ERROR_UNKNOWN and extra 0, after the player is already released.
            listener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public static void stop() {
        if (sPlayer != null) {
            release(sPlayer);
        }
    }

    private static void release(MediaPlayer player) {
        // The field is cleared only when it still holds this player, so releasing an older player
        // can't drop a newer one.
        if (sPlayer == player) {
            sPlayer = null;
        }
        player.release();
    }
}
