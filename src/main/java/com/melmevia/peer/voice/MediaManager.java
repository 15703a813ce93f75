/*
 * One static player field is shared by all callers, so playback state is global. playSound creates
 * a player, prepares it asynchronously and starts it once it is prepared.
 */
package com.melmevia.peer.voice;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time; a new playSound or release stops the one playing.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener listener) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(listener);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mMediaPlayer.setDataSource(filePath);
            // prepareAsync returns at once. onPrepared starts playback, and the listener passed in
            // is told when playback completes.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad path releases the player, so the completion listener is never called for it.
            release();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            // Releasing during preparation is allowed, and that player then never starts.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
