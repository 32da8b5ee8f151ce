/*
 * Forwards navigation calls to the inherited view field, cast to AuthView, and does nothing or
 * returns false when view is null. init runs the superclass setup first and then asks the view to
 * load the password fragment. The cast throws ClassCastException if view is another type.
 */
package auth2;

import app.navigation.BaseActivity;

public class AuthPresenter extends BaseActivity {
    @Override
    public final void init() {
        super.init();
        if (view != null) ((AuthView) view).loadPasswordFragment();
    }

    @Override
    public final boolean isTaskRoot() {
        return view != null && ((AuthView) view).isTaskRoot();
    }

    @Override
    public final void finish() {
        if (view != null) ((AuthView) view).finish();
    }

    @Override
    public final void finishTask() {
        if (view != null) ((AuthView) view).finishTask();
    }

    @Override
    public final void showHome() {
        if (view != null) ((AuthView) view).showHome();
    }
}
