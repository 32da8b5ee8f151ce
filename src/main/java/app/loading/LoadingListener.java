package app.loading;

import progress.ProgressListener;

/**
 * Progress listener narrowed to a loading on/off callback.
 */
public interface LoadingListener extends ProgressListener {

    /**
     * Callback
     *
     * @param loading true if loading
     */
    @Override
    void inProgress(boolean loading);

}
