/*
 * Navigation surface that the verification presenter drives, with one extra call that loads the
 * verification fragment.
 */
package verification;

import app.navigation.ActivityNavigator;

public interface EmailVerificationView extends ActivityNavigator {

    @Override
    void finish();

    @Override
    void finishTask();

    @Override
    boolean isTaskRoot();

    void loadEmailVerifFragment();

    @Override
    void showHome();
}
