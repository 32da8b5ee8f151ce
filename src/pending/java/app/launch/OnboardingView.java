package app.launch;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

/**
 * Screen contract for the launch flow; each method is one step the launch logic can ask the screen
 * to take.
 */
public interface OnboardingView extends ViewBinder {
    @Override
    void bindData(ViewModel data);
    void finish();
    void showConsent();
    void showToastException(Exception e);
    void launchHome();
    void startLoginProcess();
    void launchOnboarding();
    void finishLogin();
    void requestLocation();
    void grantConsent();
}
