/*
 * Holds login form state and starts sign-in through the AuthManager singleton, tagging the user
 * with a provider string first. AuthManager receives only a weak reference to the dispatcher, and
 * the model holds that dispatcher strongly. handleLoginResult ends the login process when the user
 * has completed sign-up or uses the "firebase" provider. onNext validates the trimmed email and
 * publishes any error through data binding. The keyboard OK action also calls onNext.
 */
package app.login2;


import java.lang.ref.WeakReference;

import app.resources2.AuthManager;
import app.fragment.BindingIds;
import app.signup.AsyncResultDispatcher;

import auth.model.User2;

import ui.progress.ProgressState;

import app.auth.social.FacebookEmailProvider;


import forms.EmailValidator;
import forms.FormActions;
import app.analytics.StringUtils;

public class LoginViewModel extends ProgressState implements FormActions {
    public static final int INITIAL_STATE = 0;
    public String email;
    public String emailError;
    public final WeakReference listenerRef;
    public User2 user;
    private final AsyncResultDispatcher asyncResultDispatcher;

    public LoginViewModel() {
        // The model keeps a strong reference to the dispatcher, so it lives as long as the
        // model does.
        this.asyncResultDispatcher = new AsyncResultDispatcher(this, 1);
        this.listenerRef = new WeakReference(this.asyncResultDispatcher);
    }

    /**
     * A null result is ignored. For a "firebase" user, sign-up is completed for the stored user
     * field, not for the argument, before the login process ends.
     */
    public final void handleLoginResult(User2 user2) {
        if (user2 == null) {
            return;
        }
        // Example: a "google" user whose sign-up is incomplete fails both tests, so nothing
        // happens and the login process stays open.
        if (user2.isSignUpComplete() || StringUtils.safeStringCompare(user2.getProvider(), "firebase")) {
            if (StringUtils.safeStringCompare(user2.getProvider(), "firebase")) {
                AuthManager.getInstance().completeSignUpForAFBUser(this.user);
                if (AuthManager.getInstance().loginComplete) {
                    AuthManager.getInstance().loginProcessComplete();
                    return;
                } else {
                    AuthManager.getInstance().loginProcessComplete();
                    return;
                }
            }
            if (AuthManager.getInstance().loginComplete) {
                AuthManager.getInstance().loginProcessComplete();
            } else {
                AuthManager.getInstance().loginProcessComplete();
            }
        }
    }

    /**
     * If the session already uses "firebase", the stored user goes straight to result handling.
     * Otherwise the session is logged out, and the session user AuthManager holds afterwards is
     * tagged "firebase" and sent for sign-up.
     */
    public final void loginAnonymously() {
        if (AuthManager.getInstance().isCurrentUserUsingProvider("firebase")) {
            handleLoginResult(this.user);
            return;
        }
        AuthManager.getInstance().logout();
        AuthManager.getInstance().getClass();
        // Relies on AuthManager.user being non-null right after logout; a null here throws at
        // setProvider.
        User2 sessionUser = AuthManager.getInstance().user;
        this.user = sessionUser;
        sessionUser.setProvider("firebase");
        AuthManager.getInstance().loginSignUpUser(this.user, this.listenerRef);
    }

    /**
     * Needs a user set beforehand; with none it returns silently. FacebookEmailProvider is logged
     * out first, so the new login does not reuse an earlier session there.
     */
    public final void loginFacebook() {
        if (this.user == null) {
            return;
        }
        FacebookEmailProvider.getInstance().logout();
        this.user.setProvider("facebook");
        AuthManager.getInstance().loginSignUpUser(this.user, this.listenerRef);
    }

    /**
     * Same flow as the other providers: with no stored user it returns silently.
     */
    public final void loginGoogle() {
        if (this.user == null) {
            return;
        }
        this.user.setProvider("google");
        AuthManager.getInstance().loginSignUpUser(this.user, this.listenerRef);
    }

    public final void onNext() {
        if (!StringUtils.isEmpty(this.email)) {
            this.email = this.email.trim();
        }
        EmailValidator emailValidator = new EmailValidator();
        if (StringUtils.isEmpty(this.email) || !emailValidator.validate(this.email)) {
            this.emailError = "Please enter a valid email address";
            notifyPropertyChanged(BindingIds.emailError);
            return;
        }
        // Both outcomes fire a change for emailError, so the bound view either shows the message
        // or clears an old one.
        this.emailError = null;
        notifyPropertyChanged(BindingIds.emailError);
    }

    @Override
    public final void onOkInSoftKeyboard() {
        onNext();
    }
}
