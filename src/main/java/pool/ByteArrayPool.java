/*
 * Byte-array pool that either passes freshly filled buffers to an allocator or keeps them in its
 * own bounded queue. Which one is fixed by whether the constructor receives an allocator.
 */
package pool;

import java.util.concurrent.LinkedBlockingQueue;

import o5.BitmapPool;
import r5.PoolListener;
import z5.PoolConfig;

public final class ByteArrayPool extends BasePool<byte[]> {
    public BufferAllocator allocator;
    // 0: buffers go to the allocator, 1: buffers are kept in the queue
    public final int poolMode;
    public LinkedBlockingQueue<byte[]> pool;

    public interface BufferAllocator {
    }

    public ByteArrayPool(int poolSize, BufferAllocator allocator) {
        super(poolSize, byte[].class);
        if (allocator != null) {
            this.allocator = allocator;
            this.poolMode = 0;
            return;
        }
        // Queue capacity equals poolSize; when an allocator is given, this queue is never created,
        // so clear and fill check poolMode before touching it.
        this.pool = new LinkedBlockingQueue<>(poolSize);
        this.poolMode = 1;
    }

    @Override
    public final void clear() {
        super.clear();
        if (this.poolMode == 1) {
            this.pool.clear();
        }
    }

    @Override
    public final void fill(int arraySize, PoolConfig poolConfig, PoolListener poolListener) {
        super.fill(arraySize, poolConfig, poolListener);
        int byteArrayLength = this.arrayLength;
        for (int i = 0; i < this.maxSize; i++) {
            if (this.poolMode == 0) {
                ((BitmapPool) this.allocator).addBuffer(new byte[byteArrayLength]);
            } else {
                // offer drops arrays once the queue is full: with poolSize 4 and maxSize 6, two of
                // the six new arrays are discarded.
                this.pool.offer(new byte[byteArrayLength]);
            }
        }
    }

    @Override
    public final void recycle(byte[] buffer) {
    }
}
