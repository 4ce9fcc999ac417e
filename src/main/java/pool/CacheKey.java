/*
 * Key whose equality and hash depend on timestamp alone, so two keys with timestamp -1 are equal
 * whatever value they hold.
 */
package pool;

import m5.PoolDefaults;

public final class CacheKey {
    public Object value;
    public long timestamp = -1L;

    static {
        // Makes sure PoolDefaults is initialised first
        int defaultValue = PoolDefaults.defaultValue;
    }

    public CacheKey(BasePool<?> pool) {
        pool.getClass();
    }

    @Override
    public final boolean equals(Object object) {
        return (object instanceof CacheKey) && ((CacheKey) object).timestamp == this.timestamp;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into 32 bits the same way Long.hashCode does.
        return (int) (timestamp ^ (timestamp >>> 32));
    }
}
