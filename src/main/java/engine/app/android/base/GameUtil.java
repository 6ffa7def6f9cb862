/*
 * Holds one static developer name that log uses as its tag for info-level messages. The name is
 * empty until setName runs.
 */
package engine.app.android.base;

import android.util.Log;

/**
 * The developer name, shown by the intro and used as the log tag.
 */
public class GameUtil {

    private static String name = "";

    public static void setName(String name) {
        GameUtil.name = name;
    }

    public static String getName() {
        return name;
    }

    public static void log(String message) {
        Log.i(name, message);
    }
}
