/*
 * Serves as an abstract activity base for email verification. Both constructors pass 0 to
 * BaseActivity, onCreate runs the parent's setup before calling coreUnavailable, and subclasses
 * must supply loadEmailVerifFragment.
 */
package app.ui3;

import android.os.Bundle;

import app.ui.base.BaseActivity;
import verification.EmailVerificationView;

public abstract class BaseEmailActivity extends BaseActivity implements EmailVerificationView {
    public BaseEmailActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coreUnavailable();
    }

    @Override
    public abstract void loadEmailVerifFragment();

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public BaseEmailActivity(int i) {
        super(0);
    }
}
