/*
 * Names one typed setting by a non-empty string key, with a default value and a hook that feeds
 * the setting into a cache-key digest. Identity rests on the key alone, so Options maps treat
 * options sharing a key as the same entry.
 */
package app.image.engine;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
  /**
   * Adds nothing to the digest, so options built with of() leave the disk cache key unchanged
   * whatever their value.
   */
  public static final KeyUpdater<Object> NO_OP_UPDATER = new KeyUpdater<Object>() {
    @Override
    public void update(byte[] keyBytes, Object value,
        MessageDigest messageDigest) {
      // Do nothing.
    }
  };

  public final T value;
  public final String key;
  public final KeyUpdater<T> updater;
  /**
   * The key's bytes, filled lazily by Options and then reused; volatile makes a finished array
   * visible to other threads.
   */
  public volatile byte[] keyBytes;

  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(T value, String key) {
    return new Option<>(key, value, (KeyUpdater<T>) NO_OP_UPDATER);
  }


  public Option(String key, T value, KeyUpdater<T> updater) {
    // A null key and an empty key are both rejected.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Equality ignores the value and the updater, so two options with the same key and different
      // defaults are equal.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface KeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
