package email.verify;

import androidx.lifecycle.n1_2;
import app.base3.ViewBinder;

/**
 * Screen contract for the email verification flow. bindData overrides the ViewBinder method with
 * the n1_2 argument type.
 */
public interface EmailVerifView extends ViewBinder {

    @Override
    void bindData(n1_2 data);

    void finish();

    void finishTask();

    boolean isTaskRoot();

    void loadEmailVerifFragment();

    void showHome();
}
