/*
 * Finds a string resource by name with getIdentifier in the package set on AppInfo, which must be
 * set first. An unknown name gives id 0, and getString then throws.
 */
package engine.app.android.base.core;

import android.content.res.Resources;

/**
 * The app's string resources, looked up by name.
 */
public class TextResources {

    private final Resources resources;

    public TextResources(Resources resources) {
        this.resources = resources;
    }

    public String getText(String name) {
        return resources.getString(resources.getIdentifier(name, "string", AppInfo.getPackageName()));
    }
}
