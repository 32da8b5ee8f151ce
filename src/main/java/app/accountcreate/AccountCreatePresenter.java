/*
 * Forwards navigation requests to an attached AccountCreateView. Each override casts the inherited
 * view field and calls the view method of the same name, and does nothing when no view is
 * attached. On init, the base setup runs before the account-creation fragment is loaded.
 */
package app.accountcreate;

import app.navigation.BaseActivity;

public class AccountCreatePresenter extends BaseActivity {

    @Override
    public final void init() {
        super.init();
        AccountCreateView view = (AccountCreateView) this.view;
        if (view != null) {
            view.loadAccountCreateFragment();
        }
    }

    @Override
    public final void showHome() {
        AccountCreateView view = (AccountCreateView) this.view;
        if (view != null) {
            view.showHome();
        }
    }

    @Override
    public final void finish() {
        AccountCreateView view = (AccountCreateView) this.view;
        if (view != null) {
            view.finish();
        }
    }

    @Override
    public final void finishTask() {
        AccountCreateView view = (AccountCreateView) this.view;
        if (view != null) {
            view.finishTask();
        }
    }

    @Override
    public final boolean isTaskRoot() {
        AccountCreateView view = (AccountCreateView) this.view;
        if (view != null) {
            return view.isTaskRoot();
        }
        // With no view attached, the activity is reported as not being the task root.
        return false;
    }

}
