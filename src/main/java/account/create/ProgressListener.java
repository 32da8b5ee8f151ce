/*
 * Narrows AuthProgressListener by redeclaring inProgress; it adds no members of its own.
 */
package account.create;

import auth6.AuthProgressListener;

public interface ProgressListener extends AuthProgressListener {
    @Override
    void inProgress(boolean isInProgress);
}
