/*
 * Plays sounds through two independent MediaPlayers: a static one for alerts, shared by all
 * callers and guarded by the class lock, and one per instance for previews with a completion
 * listener. Starting either kind first stops and releases the previous player of that kind; the
 * static and instance stop methods never touch each other's player.
 */
package utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.RawRes;

public class TripStateManager {
    private static MediaPlayer sharedPlayer;

    private final Context context;
    private MediaPlayer player;

    public TripStateManager(Context context) {
        this.context = context;
    }

    // plays once
    public static void playSound(Context context, Uri uri) {
        play(context, uri, false);
    }

    // rings until stop
    public static void start(Context context, Uri uri) {
        play(context, uri, true);
    }

    public static synchronized void stop(Context context) {
        if (sharedPlayer != null) {
            try {
                sharedPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // release runs even if stop threw, and clearing the field makes a second stop do
            // nothing.
            sharedPlayer.release();
            sharedPlayer = null;
        }
    }

    private static synchronized void play(Context context, Uri uri, boolean looping) {
        stop(context);
        sharedPlayer = MediaPlayer.create(context, uri);
        // create returns null when the sound can't be prepared; then nothing plays and the field
        // stays null.
        if (sharedPlayer == null)
            return;
        sharedPlayer.setLooping(looping);
        sharedPlayer.start();
    }

    // ringtone preview
    public void play(@RawRes int raw, MediaPlayer.OnCompletionListener listener) {
        stop();
        player = MediaPlayer.create(context, raw);
        if (player == null)
            return;
        player.setOnCompletionListener(listener);
        player.start();
    }

    public void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }
}
