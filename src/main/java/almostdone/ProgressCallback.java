package almostdone;

import app.auth.ui.AuthProgressView;

/**
 * Redeclares inProgress from AuthProgressView and adds no methods of its own.
 */
public interface ProgressCallback extends AuthProgressView {
    @Override
    void inProgress(boolean updating);
}
