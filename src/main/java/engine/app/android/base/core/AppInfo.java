/*
 * Holds the package name statically. It stays null until setPackageName runs, and TextResources
 * reads it for every lookup.
 */
package engine.app.android.base.core;

public class AppInfo {

    private static String packageName;

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static String getPackageName() {
        return packageName;
    }
}
