package engine.app.android.base.core;

import java.util.ArrayList;

/** The list type the world keeps its entities in. */
public class SpriteList<T> extends ArrayList<T> {
}
