package email.verify;

import androidx.lifecycle.ViewModel;
import app.base3.ViewBinder;

/**
 * Screen contract for the email verification flow. bindData overrides the ViewBinder method with
 * the controller's type.
 */
public interface EmailVerifView extends ViewBinder<EmailVerifController> {

    @Override
    void bindData(EmailVerifController data);

    void finish();

    void finishTask();

    boolean isTaskRoot();

    void loadEmailVerifFragment();

    void showHome();
}
