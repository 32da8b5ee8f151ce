package view.support;

/**
 * Allows to release holder resources.
 */
public interface Releasable {
    /**
     * Invoked when the holder is released.
     */
    void onRelease();
}
