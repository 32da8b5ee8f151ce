package app.core.resources;

/**
 * Holds Disposable objects so that they can be disposed of later.
 */
public interface ResourceAcquirer {
    /**
     * Ownership passes to the holder, which is responsible for calling dispose on it.
     */
    void acquire(Disposable disposable);
}
