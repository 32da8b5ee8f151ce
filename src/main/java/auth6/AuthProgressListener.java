/*
 * Progress view contract for auth screens, redeclaring inProgress as its one callback.
 */
package auth6;

import app.ui5.ProgressView;

public interface AuthProgressListener extends ProgressView {

    @Override
    void inProgress(boolean inProgress);

}
