/*
 * Holds the input of a login form, checks it, and on success writes it into a User2 record.
 * validate checks the first name, the last name and a password of at least six characters, then
 * sets or clears each error string and notifies the binding for every error field on every run.
 * Both the soft-keyboard OK action and onNext route to validate. init must supply the User2 first;
 * otherwise valid input is checked but not stored anywhere.
 */
package app.login;

import app.fragment.BindingIds;

import auth.model.User2;

import ui.progress.ProgressState;

import forms.FormActions;
import app.analytics.StringUtils;

public class LoginViewModel extends ProgressState implements FormActions {
    public User2 credentials;

    public String firstName;

    public String firstNameError;

    public String lastName;

    public String lastNameError;

    public String password;

    public String passwordError;

    public LoginViewModel() {
    }

    public final void init(User2 user) {
        this.credentials = user;
    }

    public final void validate() {
        boolean hasFirstName = !StringUtils.isEmpty(this.firstName);
        if (!hasFirstName) {
            this.firstNameError = "Please enter a valid first name";
            notifyPropertyChanged(BindingIds.firstNameError);
        } else {
            this.firstNameError = null;
            notifyPropertyChanged(BindingIds.firstNameError);
        }
        boolean hasLastName = !StringUtils.isEmpty(this.lastName);
        if (!hasLastName) {
            this.lastNameError = "Please enter a valid last name";
            notifyPropertyChanged(BindingIds.lastNameError);
        } else {
            this.lastNameError = null;
            notifyPropertyChanged(BindingIds.lastNameError);
        }
        // A null password, or one shorter than six characters, fails. For example, "abc12" has
        // length 5 and gets the error, while "abc123" passes.
        boolean hasPassword = this.password != null && this.password.length() >= 6;
        if (!hasPassword) {
            this.passwordError = "Please enter a password with 6 or more characters";
            notifyPropertyChanged(BindingIds.passwordError);
        } else {
            this.passwordError = null;
            notifyPropertyChanged(BindingIds.passwordError);
        }
        // Input is stored only when all three checks pass. The name is joined with a single space,
        // so first "A" and last "B" become "A B".
        if (hasFirstName && hasLastName && hasPassword && this.credentials != null) {
            this.credentials.setProvider("password");
            this.credentials.setName(this.firstName + " " + this.lastName);
            this.credentials.setPassword(this.password);
        }
    }

    @Override
    public final void onOkInSoftKeyboard() {
        validate();
    }

    public final void onNext() {
        validate();
    }
}
