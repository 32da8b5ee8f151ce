package app.core.resources;

/**
 * An object that releases its resources when disposed.
 */
public interface Disposable {
    /**
     * The interface places no rule on calling dispose more than once.
     */
    void dispose();
}
