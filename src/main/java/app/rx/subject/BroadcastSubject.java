/*
 * Multicasts each signal to the current observers and stores the latest one, so a new observer
 * first gets that stored item or terminal marker and then live signals. Observers sit in a
 * copy-on-write array swapped by compare-and-set, and a distinct empty TERMINATED array marks the
 * end, after which add fails. Each stored signal bumps sequence under the write lock, and index()
 * reads sequence and value together under the read lock. emitNext uses that number to skip the
 * snapshot item, and it queues signals that arrive while the snapshot is replayed.
 */
package app.rx.subject;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.util.NotificationLite;

public final class BroadcastSubject<T> extends SubjectBase<T> {

    public static final Object[] EMPTY = new Object[0];
    public static final SubjectObserver[] EMPTY_SUBSCRIBERS = new SubjectObserver[0];
    /**
     * Empty like EMPTY_SUBSCRIBERS but a distinct array; subscribers holding this exact instance
     * means the subject has terminated.
     */
    public static final SubjectObserver[] TERMINATED = new SubjectObserver[0];

    /**
     * Arrays are never changed in place; add and remove build a new array and publish it by
     * compare-and-set.
     */
    public final AtomicReference<SubjectObserver<T>[]> subscribers;
    /**
     * Holds the latest item or a terminal marker (NotificationLite.COMPLETE, or NotificationLite.error(t) holding the error);
     * null before any signal.
     */
    public final AtomicReference<Object> value;

    /**
     * The write lock pairs each increment of sequence with its store into value, so a reader under
     * the read lock sees a matching pair.
     */
    public final Lock readLock;
    public final Lock writeLock;

    /**
     * Set once from null: the error for onError, or ExceptionHelper.TERMINATED for onComplete.
     */
    public final AtomicReference<Throwable> terminalError;

    /**
     * Counts stored signals; after three onNext calls it is 3, and an observer whose snapshot read
     * 3 ignores emitNext(3, ...).
     */
    public long sequence;

    public BroadcastSubject() {
        ReadWriteLock rwlock = new ReentrantReadWriteLock();
        this.readLock = rwlock.readLock();
        this.writeLock = rwlock.writeLock();
        this.subscribers = new AtomicReference<BroadcastSubject.SubjectObserver<T>[]>(EMPTY_SUBSCRIBERS);
        this.value = new AtomicReference<Object>();
        this.terminalError = new AtomicReference<Throwable>();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // After termination the upstream Disposable is disposed at once; otherwise it is not kept.
        if (terminalError.get() != null) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        if (terminalError.get() != null) {
            return;
        }

        writeLock.lock();
        sequence++;
        value.lazySet(t);
        writeLock.unlock();

        // Iterates the array present now; an observer added later gets this item from its index()
        // snapshot, and the equal sequence lets it skip the duplicate.
        for (SubjectObserver<T> so : subscribers.get()) {
            so.emitNext(sequence, t);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (t == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        // Only the first terminal signal wins; a later error goes to RxJavaPlugins.onError, not to subscribers.
        if (!terminalError.compareAndSet(null, t)) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }
        Object o = NotificationLite.error(t);
        // After this swap add() fails, so late subscribers get the terminal signal directly in
        // subscribeActual.
        SubjectObserver<T>[] current = subscribers.getAndSet(TERMINATED);
        if (current != TERMINATED) {
            writeLock.lock();
            sequence++;
            value.lazySet(o);
            writeLock.unlock();
        }
        // An observer still replaying receives the error too, because emitNext queues it behind
        // the snapshot.
        for (SubjectObserver<T> so : current) {
            so.emitNext(sequence, o);
        }
    }

    @Override
    public void onComplete() {
        // Completion stores ExceptionHelper.TERMINATED as its marker; subscribeActual compares against it by identity.
        if (!terminalError.compareAndSet(null, io.reactivex.internal.util.ExceptionHelper.TERMINATED)) {
            // A repeated onComplete, or one after onError, is ignored without being passed to
            // RxJavaPlugins.
            return;
        }
        Object o = NotificationLite.COMPLETE;
        SubjectObserver<T>[] current = subscribers.getAndSet(TERMINATED);
        if (current != TERMINATED) {
            writeLock.lock();
            sequence++;
            value.lazySet(o);
            writeLock.unlock();
        }
        for (SubjectObserver<T> so : current) {
            so.emitNext(sequence, o);
        }
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        SubjectObserver<T> so = new SubjectObserver<T>(observer, this);
        // onSubscribe runs before add, so the observer may dispose during it; its remove then
        // finds nothing, hence the cancelled check below.
        observer.onSubscribe(so);

        if (add(so)) {
            if (so.cancelled) {
                remove(so);
            } else {
                // Replays the stored item or terminal marker, then drains anything queued
                // meanwhile.
                so.index();
            }
        } else {
            // add fails only after subscribers became TERMINATED, which follows setting
            // terminalError, so e is not null.
            Throwable e = terminalError.get();
            if (e == io.reactivex.internal.util.ExceptionHelper.TERMINATED) {
                observer.onComplete();
            } else {
                observer.onError(e);
            }
        }
    }

    boolean add(SubjectObserver<T> so) {
        // Retries until compare-and-set wins; a concurrent add or remove forces a rebuild from the
        // fresh array.
        for (; ; ) {
            SubjectObserver<T>[] current = subscribers.get();
            if (current == TERMINATED) {
                return false;
            }
            int n = current.length;
            @SuppressWarnings("unchecked")
            SubjectObserver<T>[] next = new SubjectObserver[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = so;

            if (subscribers.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    /**
     * Removes by identity with the same retry loop; an empty or TERMINATED array, or an absent
     * observer, leaves subscribers as it is.
     */
    public void remove(SubjectObserver<T> so) {
        for (; ; ) {
            SubjectObserver<T>[] current = subscribers.get();
            int n = current.length;
            if (n == 0) {
                return;
            }
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (current[i] == so) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }
            SubjectObserver<T>[] next;
            if (n == 1) {
                next = EMPTY_SUBSCRIBERS;
            } else {
                // Copies around index j: for n = 3 and j = 1, next[0] = current[0] and next[1] =
                // current[2].
                next = new SubjectObserver[n - 1];
                System.arraycopy(current, 0, next, 0, j);
                System.arraycopy(current, j + 1, next, j, n - j - 1);
            }
            if (subscribers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    public static final class SubjectObserver<T> implements Disposable, AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

        public final Observer<? super T> actual;
        public final BroadcastSubject<T> parent;

        /**
         * Sequence read with the snapshot item in index(); a signal carrying the same number was
         * already delivered from that snapshot.
         */
        public long index;

        /**
         * Once true, emitNext delivers without taking the monitor; it is set only when no replay
         * is in progress.
         */
        public boolean fastPath;
        /**
         * Set by emitNext or index(); when index() finds it already set, the observer gets live
         * signals and skips replay.
         */
        public boolean emitting;
        /**
         * True while index() replays the snapshot and drains the queue; emitNext queues instead of
         * delivering.
         */
        public boolean hasValue;
        public AppendOnlyLinkedArrayList<Object> queue;

        public volatile boolean cancelled;

        public SubjectObserver(Observer<? super T> actual, BroadcastSubject<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        public void emitNext(long idx, Object o) {
            if (cancelled) {
                return;
            }
            if (!fastPath) {
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    if (index == idx) {
                        return;
                    }
                    // Queued so that it reaches the observer after the snapshot item, keeping
                    // order.
                    if (hasValue) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = q;
                        }
                        // Chunks hold four items; slot 4 links to the next chunk.
                        q.add(o);
                        return;
                    }
                    emitting = true;
                }
                fastPath = true;
            }

            test(o);
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        // Returns true when no further items should be delivered.
        @Override
        @SuppressWarnings("unchecked")
        public boolean test(Object object) {
            // forEachWhile in index() stops at the first true, so a terminal marker or a dispose
            // ends the drain.
            if (!cancelled) {
                if (object == NotificationLite.COMPLETE) {
                    actual.onComplete();
                } else if (NotificationLite.isError(object)) {
                    actual.onError(NotificationLite.getError(object));
                } else {
                    actual.onNext((T) object);
                    return false;
                }
            }
            return true;
        }

        void index() {
            if (cancelled) {
                return;
            }

            Object o;

            // The monitor makes the snapshot and the setting of emitting atomic with respect to
            // emitNext's hasValue check.
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                if (emitting) {
                    return;
                }
                BroadcastSubject<T> p = parent;
                Lock lock = p.readLock;

                lock.lock();
                index = p.sequence;
                o = p.value.get();
                lock.unlock();

                hasValue = o != null;
                emitting = true;
            }

            // Nothing stored yet: hasValue stays false and emitting true, so later signals use
            // emitNext's direct path.
            if (o == null) {
                return;
            }
            if (test(o)) {
                return;
            }

            drain:
            for (; ; ) {
                if (cancelled) {
                    return;
                }
                AppendOnlyLinkedArrayList<Object> q;
                // The queue is taken and cleared under the monitor, and hasValue is cleared in the
                // same locked step once it is empty, so nothing is queued after the final pass.
                synchronized (this) {
                    q = queue;
                    if (q == null) {
                        hasValue = false;
                        return;
                    }
                    queue = null;
                }

                // Delivers queued signals in arrival order; the outer loop then collects any
                // queued while this pass ran.
                q.forEachWhile(this);
            }
        }
    }
}
