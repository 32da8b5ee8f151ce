/*
 * Implements SignUpCallback with an onWriteComplete that ignores its flag and does nothing.
 */
package app.auth4;

import users.SignUpCallback;

public final class WriteCompleteCallback implements SignUpCallback {
    @Override
    public final void onWriteComplete(boolean isComplete) {
    }
}
