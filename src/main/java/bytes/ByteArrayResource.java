/*
 * Presents a byte array to Glide as a Resource whose size is the array length, e.g. 4096 for a
 * 4096-byte array. Its recycle does nothing with the array.
 */
package bytes;

import toast.ToastUtil;
import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] array) {
        ToastUtil.checkNotNull(array);
        this.data = array;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    @Override
    public final void recycle() {
    }
}
