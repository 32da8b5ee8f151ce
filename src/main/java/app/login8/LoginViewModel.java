package app.login8;

import app.fragment.BindingIds;
import app.resources2.AuthManager;
import viewmodel.BindableViewModel;

/**
 * View model for the login
 *
 */
public class LoginViewModel extends BindableViewModel {

    /**
     * Read by bindings that observe this view model; it is never assigned in this class, so it
     * stays null until set from outside.
     */
    public String title;

    /**
     * Boxed Boolean, but it starts as false, so bindings never see null here unless something
     * outside assigns it.
     */
    public Boolean showProgress = false;

    public LoginViewModel() {
        // Passes 0 to the base view model; 0 is the id that DataBindingIds maps to "_all".
        super(0);
    }

    @SuppressWarnings("unused")
    public final void close() {
    }

    /**
     * Sets the flag first and then notifies, so observers see the new value when they re-read it.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public final void inProgress(final boolean inp) {
        showProgress = inp;
        // Only the showProgress binding is notified, not every property.
        notifyPropertyChanged(BindingIds.showProgress);
    }

    /**
     * Skip login
     */
    public final void skip() {
        // Only completes the login process when skipping is enabled in the auth manager.
        if (AuthManager.getInstance().skipEnabled) {
            AuthManager.getInstance().loginProcessComplete();
        }
    }

}
