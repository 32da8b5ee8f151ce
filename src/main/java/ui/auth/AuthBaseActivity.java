/*
 * Base fragment that implements three AuthNavigator methods by opening the activity class each
 * subclass returns from an abstract getter. The User2 argument is not forwarded. The int
 * constructors call BaseAuthFragment with 0 as the second argument.
 */
package ui.auth;

import app.ui5.BaseAuthFragment;
import login3.AuthNavigator;
import auth.model.User2;

public abstract class AuthBaseActivity<Z extends AuthView> extends BaseAuthFragment<Z> implements
        AuthNavigator {

    public AuthBaseActivity() {
    }

    // Email Verification
    @Override
    public final void showEmailVerificationPage(User2 user) {
        startAuthActivity(getEmailVerificationActivityClass());
    }

    // Almost done
    @Override
    public final void showAlmostDone(User2 user) {
        startAuthActivity(getAlmostDoneActivityClass());
    }

    // Forgot password
    @Override
    public final void showForgotPassword() {
        startAuthActivity(getForgotPasswordActivityClass());
    }

    public AuthBaseActivity(int i) {
        super(i, 0);
    }

    public abstract Class<?> getEmailVerificationActivityClass();

    public abstract Class<?> getAlmostDoneActivityClass();

    public abstract Class<?> getForgotPasswordActivityClass();

    // The second value is not passed on; the parent always receives 0
    public AuthBaseActivity(int i, int j) {
        super(i, 0);
    }

}
