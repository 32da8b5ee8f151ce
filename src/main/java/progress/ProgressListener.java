package progress;

import app.ui5.ProgressView;

/**
 * Narrows ProgressView's inProgress to a listener that hosts show progress with.
 */
public interface ProgressListener extends ProgressView {

    /**
     * Used to communicate when a listener's "state" is in,
     * or out, of progress.
     *
     * @param progress
     *          'True' if the listening element is in progress, 'false'
     *          if not.
     */
    @Override
    void inProgress(boolean progress);

}
