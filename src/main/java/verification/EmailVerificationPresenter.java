/*
 * Presenter for the email verification screen that passes navigation requests to the attached
 * EmailVerificationView. init hides the back button, shows logout and asks the view to load the
 * verification fragment. logout finishes the task and restarts login through AuthFacade. Every
 * forwarding method does nothing when no view is attached, and isTaskRoot returns false in that
 * case.
 */
package verification;

import app.navigation.BaseActivity;

import auth3.AuthFacade;

public class EmailVerificationPresenter extends BaseActivity {

    @Override
    public final void init() {
        super.init();
        getShowBackButton().setValue(false);
        getShowLogout().setValue(true);
        // The view field is cast on each call, so an attached view that is not an
        // EmailVerificationView throws ClassCastException.
        EmailVerificationView view = (EmailVerificationView) this.view;
        if (view != null) {
            view.loadEmailVerifFragment();
        }
    }

    @Override
    public final void logout() {
        super.logout();
        finishTask();
        AuthFacade.INSTANCE.startLoginProcess(AuthFacade.INSTANCE.isFinishByLaunchingHome());
    }

    @Override
    public final boolean isTaskRoot() {
        EmailVerificationView view = (EmailVerificationView) this.view;
        if (view != null) {
            return view.isTaskRoot();
        }
        return false;
    }

    @Override
    public final void showHome() {
        EmailVerificationView view = (EmailVerificationView) this.view;
        if (view != null) {
            view.showHome();
        }
    }

    @Override
    public final void finish() {
        EmailVerificationView view = (EmailVerificationView) this.view;
        if (view != null) {
            view.finish();
        }
    }

    @Override
    public final void finishTask() {
        EmailVerificationView view = (EmailVerificationView) this.view;
        if (view != null) {
            view.finishTask();
        }
    }
}
