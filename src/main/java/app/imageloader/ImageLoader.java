package app.imageloader;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the media picker. kind is the caller's tag (20 for the video pick of
 * LocalVideoToTextFragment).
 */
public final class ImageLoader implements ImageEngine {
    public final int kind;

    public ImageLoader(int kind) {
        this.kind = kind;
    }
}
