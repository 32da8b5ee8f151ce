package app.auth3;

import users.SignUpCallback;

/**
 * A write callback that ignores the result.
 */
public final class WriteCompleteListener implements SignUpCallback {

    public WriteCompleteListener() {
    }

    @Override
    public final void onWriteComplete(boolean success) {
    }
}
