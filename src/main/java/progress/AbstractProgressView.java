package progress;

import app.emailverify2.AuthContract;
import app.ui5.BaseAuthFragment;

/**
 * Base class for fragments whose host reports progress
 * through a ProgressListener.
 */
public abstract class AbstractProgressView<Z extends ProgressListener> extends BaseAuthFragment<Z> implements AuthContract {

    /**
     * Fragment base whose host type must be a ProgressListener.
     */
    public AbstractProgressView() {
    }

    public AbstractProgressView(int layoutId) {
        super(layoutId, 0);
    }

    // The second value is ignored.
    public AbstractProgressView(int layoutId, int extra) {
        // Whatever value is passed as extra, the superclass always receives 0.
        super(layoutId, 0);
    }

}
