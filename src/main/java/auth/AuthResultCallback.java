/*
 * Carries the result of an AuthManager request back to its PasswordViewModel. The view model keeps
 * the instance in a field because AuthManager gets only a weak reference to it.
 */
package auth;

import app.resources2.AsyncCallback;
import app.resources2.AuthManager;
import app.resources2.AsyncResult;

import android.util.Pair;

/**
 * Type 0 handles a login result; any other type handles the email verified check as a Pair.
 */
public final class AuthResultCallback implements AsyncCallback {
    public final int type;
    public final PasswordViewModel owner;

    public AuthResultCallback(PasswordViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAsyncComplete(Object res) {
        // If res is not of the class this type expects, the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                PasswordViewModel.doLoginInternal((PasswordViewModel) this.owner, (AsyncResult) res);
                return;
            default:
                this.doLoginInternal((Pair) res);
                return;
        }
    }


    private void doLoginInternal(Pair result) {
        // A null pair, a null first element or a false first element all leave the login
        // unfinished, and the cast assumes that first is a Boolean.
        if (result != null && result.first != null && (boolean) result.first) {
            if (AuthManager.getInstance().legacyFlow) {
                AuthManager.getInstance().loginProcessComplete();

            } else {
                AuthManager.getInstance().loginProcessComplete();
            }
        }

    }
}
