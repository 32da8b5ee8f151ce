/*
 * Declares the account-creation view: the navigator actions plus loading the account-creation
 * fragment.
 */
package app.accountcreate;

import app.navigation.ActivityNavigator;

public interface AccountCreateView extends ActivityNavigator {

    @Override
    void showHome();

    @Override
    void finish();

    @Override
    void finishTask();

    @Override
    boolean isTaskRoot();

    void loadAccountCreateFragment();

}
