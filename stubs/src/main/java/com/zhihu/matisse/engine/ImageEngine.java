/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): the image loader a
 * selection is given. This stand-in shows no thumbnails of its own (it hands the choice to the
 * system's picker), so it calls no loading method on it.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
