/*
 * Holds one value per thread. The main thread's value sits in a plain field, and every other
 * thread's sits in a sorted ThreadMap behind an atomic reference. Reads take no lock, while writes
 * from other threads are serialized on lock.
 */
package app.threadstate;

import java.util.concurrent.atomic.AtomicReference;

public final class ThreadLocalState {

    public static final int $stable = 8;

    public final AtomicReference map;
    public Object value;
    public final Object lock;

    public ThreadLocalState() {
        map = new AtomicReference(ThreadMapHolder.emptyThreadMap);
        lock = new Object();
    }

    public final Object get() {

        long ft_threadId = ThreadIdHelper.currentThreadId();
        // The main thread's value is kept in a field, which saves a map lookup.
        if (ft_threadId == MainThreadHolder.mainThreadId) {
            return this.value;
        }

        ThreadMap ft_threadMap = (ThreadMap) this.map.get();

        return ft_threadMap.get(ft_threadId);
    }

    public final void set(Object value) {

        long threadId = ThreadIdHelper.currentThreadId();
        if(threadId == MainThreadHolder.mainThreadId) {
            this.value = value;
            return;
        }

        synchronized (lock){
            ThreadMap old = (ThreadMap)map.get();

            // For an existing key the value is overwritten in the current map's array, with no
            // copy.
            if (old.trySet(threadId, value)) {
                return;
            }

            // For a new key, a copy with that key inserted replaces the map, so a reader sees
            // either the old map or the new one.
            map.set(old.newWith(threadId, value));
        }
    }
}
