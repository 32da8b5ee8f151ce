/*
 * Base auth fragment that implements SignUpView's email verification step by starting an activity
 * its subclass names.
 */
package app.auth.ui;

import app.callbacks2.SignUpView;
import app.ui5.BaseAuthFragment;

public abstract class BaseBindingFragment<Z extends AuthProgressView> extends BaseAuthFragment<Z> implements SignUpView {
    public BaseBindingFragment() {
    }

    public BaseBindingFragment(int layoutId) {
        super(layoutId, 0);
    }

    public BaseBindingFragment(int layoutId, int variant) {
        super(layoutId, 0);
    }

    /**
     * Subclasses supply the activity class that showEmailVerificationPage passes to
     * startAuthActivity.
     */
    public abstract Class<?> getEmailVerificationActivityClass();

    @Override
    public final void showEmailVerificationPage() {
        startAuthActivity(getEmailVerificationActivityClass());
    }
}
