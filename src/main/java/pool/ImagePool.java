/*
 * Pools Image objects; recycling closes each image and ignores any exception the close throws.
 */
package pool;

import android.media.Image;

public final class ImagePool extends BasePool<Image> {
    public ImagePool(int poolSize) {
        super(poolSize, Image.class);
    }

    @Override
    public final void recycle(Image image) {
        try {
            image.close();
        } catch (Exception e) {
        }
    }
}
