/*
 * Forwards navigation calls from the base activity to the AlmostDoneView held in the inherited
 * view field. Each override casts that field and does nothing while no view is attached. In that
 * case isTaskRoot reports false. init runs the base setup first and then asks the view to load its
 * fragment.
 */
package app.almostdone;

import app.navigation.BaseActivity;

public class AlmostDonePresenter extends BaseActivity {
    @Override
    public final void finish() {
        AlmostDoneView almostDoneView = (AlmostDoneView) this.view;
        if (almostDoneView != null) {
            almostDoneView.finish();
        }
    }

    @Override
    public final void finishTask() {
        AlmostDoneView almostDoneView = (AlmostDoneView) this.view;
        if (almostDoneView != null) {
            almostDoneView.finishTask();
        }
    }

    @Override
    public final void init() {
        super.init();
        AlmostDoneView almostDoneView = (AlmostDoneView) this.view;
        if (almostDoneView != null) {
            almostDoneView.loadAlmostDoneFragment();
        }
    }

    @Override
    public final boolean isTaskRoot() {
        AlmostDoneView almostDoneView = (AlmostDoneView) this.view;
        if (almostDoneView != null) {
            return almostDoneView.isTaskRoot();
        }
        // With no view attached, the activity is treated as not being the task root.
        return false;
    }

    @Override
    public final void showHome() {
        AlmostDoneView almostDoneView = (AlmostDoneView) this.view;
        if (almostDoneView != null) {
            almostDoneView.showHome();
        }
    }
}
