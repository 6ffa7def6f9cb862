/*
 * Wraps a SoundPool that plays up to six streams at once, keyed by name to the sample ids that
 * load returns.
 */
package engine.app.android.base.core;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Short sounds by name.
 */
public class SoundEffects {

    private final Context context;
    private final SoundPool pool = new SoundPool.Builder().setMaxStreams(6).build();
    private final Map<String, Integer> sounds = new HashMap<>();

    public SoundEffects(Context context) {
        this.context = context;
    }

    public void load(String name, int rawId) {
        // SoundPool loads asynchronously, so a play right after load may be silent.
        sounds.put(name, pool.load(context, rawId, 1));
    }

    public void play(String name) {
        // Full volume on both channels, priority 0, no loop and normal rate. An unknown name
        // unboxes null and throws.
        pool.play(sounds.get(name), 1, 1, 0, 0, 1);
    }

    public void release() {
        pool.release();
    }
}
