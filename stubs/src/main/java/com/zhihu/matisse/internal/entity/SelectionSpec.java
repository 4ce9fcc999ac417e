/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): the settings of the
 * selection being made.
 */
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean showSingleMediaType;
    public int orientation;
    public boolean countable;
    public int maxSelectable = 1;
    public boolean capture;
    public int spanCount = 3;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public boolean originalable;
    public boolean showPreview = true;

    private SelectionSpec() {}

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        // Swaps in a new instance, unlike Matisse, which resets its one instance in place.
        instance = new SelectionSpec();
        return instance;
    }
}
