/*
 * Maps names to raw resource ids and keeps at most one MediaPlayer; play stops and releases the
 * current player before creating the next. The paused flag records only a pause made here, so
 * resume restarts nothing after stop or after a track ends by itself.
 */
package engine.app.android.base.core;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Background music: one named raw resource plays at a time.
 */
public class Music {

    private final Context context;
    private final Map<String, Integer> ids = new HashMap<>();
    private MediaPlayer player;
    private boolean paused;

    public Music(Context context) {
        this.context = context;
    }

    public void load(String name, int rawId) {
        ids.put(name, rawId);
    }

    public void play(String name, boolean loop) {
        stop();
        // A name never loaded gives a null id, and unboxing it throws.
        player = MediaPlayer.create(context, ids.get(name));
        player.setLooping(loop);
        player.start();
    }

    public void playOnce(String name) {
        play(name, false);
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        paused = false;
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void resume() {
        // paused is true only while player is non-null, because stop clears both together.
        if (paused) {
            player.start();
            paused = false;
        }
    }
}
