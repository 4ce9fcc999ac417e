/*
 * Holds option values in an array map and serves as a Glide cache Key. A lookup returns the stored
 * value or the option's default, and the digest is built by each option's updater from its key
 * bytes and stored value. Equality and hash come from the map, so two Options with the same
 * entries are the same key.
 */
package app.image.engine;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // containsKey is checked first so a stored null is returned as null instead of falling back to
    // the default.
    return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
  }


  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Entries are fed in the map's internal order; each option's updater decides what, if
    // anything, reaches the digest.
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);

      Option.KeyUpdater updater = key.updater;
      // Key bytes are computed lazily and cached on the option.
      if (key.keyBytes == null) {
        // Key.CHARSET is UTF-8, so the same key string always yields the same bytes.
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
