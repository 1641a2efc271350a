/*
 * All callers share one MediaPlayer, created on the first play and reset on later ones, so
 * starting a sound drops the previous one. Playback is asynchronous: the prepared listener starts
 * it. pause acts only while a sound is playing.
 */
package cn.elretix.smartgym.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message at a time; a new one stops the last.
 */
public class MediaManager {
    private static MediaPlayer mediaPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Returning false after the reset makes MediaPlayer also call the completion
                // listener, so the caller hears about the end even on an error.
                mp.reset();
                return false;
            });
        } else {
            // reset returns the player to its idle state, which setDataSource requires before a
            // new path can be set.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // Returns at once; the sound starts from the prepared listener set above.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            // A failure is only printed; in that case the completion listener is not called.
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }
}
