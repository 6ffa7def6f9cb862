/*
 * Reads the language code of the default locale, which GameBase passes to setLanguage.
 */
package engine.app.android.base.core;

import java.util.Locale;

public class Language {

    /** The device language, e.g. "en" or "ja". */
    public static String getCode() {
        return Locale.getDefault().getLanguage();
    }
}
