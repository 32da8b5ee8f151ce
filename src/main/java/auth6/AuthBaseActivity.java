/*
 * Abstract auth screen base that fulfils showAlmostDone by starting whichever activity class the
 * subclass returns.
 */
package auth6;

import app.ui2.HomeProgressView;
import app.ui5.BaseAuthFragment;
import auth.model.User2;

public abstract class AuthBaseActivity<Z extends AuthProgressListener> extends BaseAuthFragment<Z> implements HomeProgressView {

    public AuthBaseActivity() {
    }

    public AuthBaseActivity(int layoutId) {
        super(layoutId, 0);
    }

    /**
     * The second argument is ignored; both constructors pass 0 to the superclass.
     */
    public AuthBaseActivity(int layoutId, int unused) {
        super(layoutId, 0);
    }

    public abstract Class<?> getAlmostDoneActivityClass();

    @Override
    public final void showAlmostDone(User2 user) {
        // The user argument is not passed on to startAuthActivity.
        startAuthActivity(getAlmostDoneActivityClass());
    }

}
