/*
 * Drives email verification through the AuthManager singleton. init stores the view and sends a
 * verification request only if none is recorded as sent. sendEmail marks the request as sent only
 * when sending reports success. Once the verification deadline has expired, checkVerified asks
 * whether the current user's email is verified; otherwise it completes the login process at once.
 */
package app.emailverify;

import java.lang.ref.WeakReference;

import app.resources2.AuthManager;
import app.resources2.AsyncCallback;

import auth.model.User2;

import ui.progress.ProgressState;

public class EmailVerificationPresenter extends ProgressState {

    public static final int DEFAULT_VALUE = 0;
    public User2 view;
    private EmailVerificationCallback pendingVerificationCallback;

    public final void init(User2 view) {
        this.view = view;
        if (!AuthManager.getInstance().emailVerificationRequestSent()) {
            sendEmail();
        }
    }

    public final void sendEmail() {
        if (AuthManager.getInstance().sendEmailVerificationRequest()) {
            AuthManager.getInstance().setEmailVerificationRequestSent(view);
        }
    }

    public final void checkVerified() {
        if (AuthManager.getInstance().emailVerificationDeadlineExpired()) {
            EmailVerificationCallback callback = new EmailVerificationCallback();
            // Each expired-deadline check replaces the previous callback here, so only the latest
            // pending check keeps its callback reachable.
            pendingVerificationCallback = callback;
            // The session gets only a weak reference, so the presenter holds the callback strongly
            // until the check returns.
            WeakReference<AsyncCallback> weakReference = new WeakReference<>(callback);
            AuthManager.getInstance().isCurrentUserEmailVerified(weakReference);
            return;
        }
        if (AuthManager.getInstance().loginInProgress) {
            AuthManager.getInstance().loginProcessComplete();
            return;
        }
        AuthManager.getInstance().loginProcessComplete();
    }
}
