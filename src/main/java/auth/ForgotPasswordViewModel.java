/*
 * Backs a forgot-password form. init copies the user's email. Submitting, including the keyboard
 * OK action, trims the email and validates it, then either publishes an error message or clears
 * the error and asks AuthManager to send a reset email.
 */
package auth;

import ui.progress.ProgressState;

import app.resources2.AuthManager;
import app.fragment.BindingIds;

import auth.model.User2;

import forms.EmailValidator;
import forms.FormActions;
import app.analytics.StringUtils;

public class ForgotPasswordViewModel extends ProgressState implements FormActions {

    public String email;

    public String emailError;

    @Override
    public final void onOkInSoftKeyboard() {
        reset();
    }

    public final void init(User2 user) {
        // A null user leaves the current email as it is.
        if (user == null) {
            return;
        }
        this.email = user.getEmail();
    }

    public final void reset() {
        // Trimming happens before validation, so surrounding spaces are neither checked nor sent
        // with the reset request.
        if(!StringUtils.isEmpty(this.email)){
            this.email = this.email.trim();
        }
        EmailValidator emailValidator = new EmailValidator();
        if (StringUtils.isEmpty(this.email) || !emailValidator.validate(this.email)) {
            emailError = "Please enter a valid email address";
            notifyPropertyChanged(BindingIds.emailError);
            return;
        }
        emailError = null;
        notifyPropertyChanged(BindingIds.emailError);

        AuthManager.getInstance().sendPasswordReset(this.email);
    }
}
