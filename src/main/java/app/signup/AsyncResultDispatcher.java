/*
 * Routes one async completion to a target chosen by kind. Kind 0 treats the target as a
 * SignUpViewModel and on success completes sign-up for that view model's user. Kind 1 treats it as
 * a LoginViewModel and passes the result's user to handleLoginResult. Any other kind forwards the
 * value, as a Boolean, to a wrapped AsyncCallback. For kinds 0 and 1 an error is shown as a toast
 * of its localized message, or an empty string when that message is null.
 */
package app.signup;

import app.forms.SignUpForm;

import app.resources2.AsyncCallback;
import app.resources2.AsyncResult;
import app.resources2.AuthManager;

import app.login2.LoginViewModel;

import auth.model.User2;

import auth3.AuthFacade;

import ui.progress.ProgressState;

public final class AsyncResultDispatcher implements AsyncCallback {
    /**
     * Chooses the branch in onAsyncComplete and decides how target is cast.
     */
    public final int kind;
    public final Object target;

    /**
     * Always selects the forwarding kind 2; the form is not stored, only the callback, which may
     * be null.
     */
    public AsyncResultDispatcher(SignUpForm form, AsyncCallback callback) {
        this.kind = 2;
        this.target = callback;
    }

    /**
     * Callers must pair kind with a matching target, 0 with a SignUpViewModel and 1 with a
     * LoginViewModel, or the cast in onAsyncComplete throws ClassCastException.
     */
    public AsyncResultDispatcher(ProgressState progressState, int kind) {
        this.kind = kind;
        this.target = progressState;
    }

    @Override
    public void onAsyncComplete(Object object) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AsyncResult result = (AsyncResult) object;

                SignUpViewModel signUpViewModel = (SignUpViewModel) target;
                // A null result ends the call with no action.
                if (result != null) {
                    Throwable error = result.error;
                    if (error == null) {
                        // The user sent on is the view model's own, already updated by onFinish,
                        // not one taken from the result.
                        User2 user = signUpViewModel.user;
                        AuthManager.getInstance().completeSignUpForAFBUser(user);
                        return;
                    } else {
                        // The error message is shown to the user.
                        String message = error.getLocalizedMessage();
                        AuthFacade.INSTANCE.toast(message != null ? message : "");
                        return;
                    }
                }
                return;
            }
            case 1: {
                AsyncResult result = (AsyncResult) object;

                LoginViewModel loginViewModel = (LoginViewModel) target;
                if (result != null) {
                    Throwable error = result.error;
                    if (error == null) {
                        User2 user = result.user;
                        // A success without a user falls through and returns with no action.
                        if (user != null) {
                            loginViewModel.handleLoginResult(user);
                            return;
                        }
                    }
                    if (error != null) {
                        String message = error.getLocalizedMessage();
                        AuthFacade.INSTANCE.toast(message != null ? message : "");
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // The value must be a Boolean or null, or this cast throws.
                Boolean bool = (Boolean) object;

                AsyncCallback callback = (AsyncCallback) target;
                // With no callback stored, completion is a no-op.
                if (callback != null) {
                    callback.onAsyncComplete(bool);
                    return;
                }
                return;
            }
        }
    }
}
