/*
 * Contract for the help screen's actions, covering sign-out, support, subscription cancelling,
 * account-deletion prompts and closing, plus ViewBinder binding of a HelpActivityVM.
 */
package ie.dalmetix.base.viewmodel.activity.help;

import android.view.View;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface HelpActivityViewModel extends ViewBinder<HelpActivityVM> {
    void onInfo(View view);

    void close();

    void signOut();

    void contactSupport();

    void cancelSubscription();

    void showDeleteAccountAlert();

    void showDeleteAccountErrorToast();

    @Override
    void bindData(HelpActivityVM viewLifecycleOwner);
}
