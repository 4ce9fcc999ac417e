/*
 * One object holds a kind tag and an untyped value, and each method casts value to the type it
 * needs. encodeBase64 expects a byte array, transcode expects Resources, encode expects an
 * ArrayPool, and bindLong expects a SQLiteStatement. getRoot expects a RelativeLayout, and
 * toString expects a String when kind is 5. Callers must pair the value with the method they use,
 * because a mismatch throws ClassCastException. WXEntryActivity, for example, builds one with kind
 * 4 and a layout and uses it as a ViewBinding.
 */
package transcode;

import android.content.res.Resources;
import android.database.sqlite.SQLiteStatement;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class TaggedValue implements Encoder, ResourceTranscoder, ViewBinding {
    /**
     * Set once. Only toString reads it, and the Resources constructor fixes it at 3.
     */
    public final int kind;
    public Object value;

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Encodes value as a byte array. Flags 3 combine Base64.NO_PADDING and NO_WRAP, so the result
     * has no trailing '=' and no line breaks.
     */
    public final String encodeBase64() {
        byte[] bytes = (byte[]) this.value;
        SecureRandom random = RandomSource.random;
        return Base64.encodeToString(bytes, 3);
    }

    /**
     * A null resource gives null. Otherwise it is wrapped so the drawable is built lazily with the
     * held Resources.
     */
    @Override
    public final Resource transcode(Resource resource, Options options) {
        Resources resources = (Resources) this.value;
        if (resource == null) {
            return null;
        }
        return LazyBitmapDrawableResource.obtain(resources, resource);
    }

    @Override
    public final boolean encode(Object data, File file, Options options) {
        InputStream source = (InputStream) data;
        ArrayPool bufferPool = (ArrayPool) this.value;
        byte[] buffer = bufferPool.get(65536, byte[].class);
        boolean isValid = false;
        OutputStream outputStream = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                int read;
                while ((read = source.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.close();
                isValid = true;
                outputStream = fileOutputStream;
            } catch (IOException e) {
                outputStream = fileOutputStream;
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            } catch (Throwable th) {
                outputStream = fileOutputStream;
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // Ignore
                    }
                }
                bufferPool.put(buffer);
                throw th;
            }
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        }
        // After success the stream is already closed, and closing a FileOutputStream again does
        // nothing.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
            }
        }
        bufferPool.put(buffer);
        return isValid;
    }

    /**
     * Fixes kind at 3. transcode itself does not check kind.
     */
    public TaggedValue(Resources resources) {
        this.kind = 3;
        this.value = resources;
    }

    /**
     * Delegates to the SQLiteStatement held in value, where index is 1-based as in SQLite binding.
     */
    public final void bindLong(int index, long value) {
        ((SQLiteStatement) this.value).bindLong(index, value);
    }

    @Override
    public final View getRoot() {
        return (RelativeLayout) this.value;
    }

    @Override
    public final String toString() {
        // Only kind 5 returns value as a String. Any other kind falls back to Object.toString, the
        // class name and hash code.
        switch (this.kind) {
            case 5:
                return (String) this.value;
            default:
                return super.toString();
        }
    }
}
