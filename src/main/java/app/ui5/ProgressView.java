package app.ui5;

/**
 * A view that shows whether a long-running step (sign-in, loading) is in progress.
 */
public interface ProgressView {
    void inProgress(boolean inProgress);
}
