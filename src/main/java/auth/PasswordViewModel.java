/*
 * Backs a password form for login or sign-up. onNext checks the password length, stores the
 * provider and password on the user given to init, and starts loginSignUpUser. The result comes
 * back into doLoginInternal through a type 0 AuthResultCallback. On success with a completed
 * sign-up, it starts an email-verified check with a type 1 callback; on failure, it shows the
 * error text. If init has not supplied a user, onNext validates but sends nothing.
 */
package auth;

import java.lang.ref.WeakReference;

import ui.progress.ProgressState;

import app.resources2.AsyncCallback;
import app.resources2.AuthManager;
import app.resources2.AsyncResult;
import app.fragment.BindingIds;

import auth.model.User2;

import forms.FormActions;

public class PasswordViewModel extends ProgressState implements FormActions {
    public static final int TYPE_PASSWORD = 0;


    public String password;

    public String passwordError;

    private AuthResultCallback pendingCallback;

    @Override
    public final void onOkInSoftKeyboard() {
        onNext();
    }

    public final void onNext() {
        // Check if fields are filled in correctly
        if (this.password == null || this.password.length() < 6) {
            passwordError = "Please enter a password with 6 or more characters";
            notifyPropertyChanged(BindingIds.passwordError);
            return;
        }
        passwordError = null;
        notifyPropertyChanged(BindingIds.passwordError);

        if (user != null) {
            user.setProvider("password");
            user.setPassword(password);
        }
        if (user == null)
            return;
        // Only a weak reference reaches the repository; a field holds the callback strongly so it
        // is not collected before it fires.
        AuthResultCallback callback = pendingCallback = new AuthResultCallback(this, 0);
        WeakReference<AsyncCallback> cb = new WeakReference<>(callback);
        AuthManager.getInstance().loginSignUpUser(user, cb);

    }

    static void doLoginInternal(PasswordViewModel m, AsyncResult result) {
        if (result != null && result.user != null && result.error == null) {
            if (result.user.isSignUpComplete()) {
                // Replacing pendingCallback releases the type 0 callback, which is the one running
                // now, and keeps the new type 1 callback reachable until it fires.
                AuthResultCallback callback = m.pendingCallback = new AuthResultCallback(m,1);
                WeakReference<AsyncCallback> cb = new WeakReference<>(callback);
                AuthManager.getInstance().isCurrentUserEmailVerified(cb);
            }
        } else {
            // The message is shown as the password error.
            String string = result == null ? null : result.error != null ? result.error.getLocalizedMessage() : null;
            m.passwordError = string;
            m.notifyPropertyChanged(BindingIds.passwordError);
        }
    }

    public final void onForgotPassword() {
    }

    public User2 user;

    public final void init(User2 user) {
        this.user = user;
    }
}
