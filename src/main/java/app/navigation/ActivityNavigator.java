/*
 * Navigator actions for an activity: root check, going home, finishing it or its task.
 */
package app.navigation;

import app.viewmodel.NavigatorBase;

public interface ActivityNavigator extends NavigatorBase {

    boolean isTaskRoot();

    void showHome();

    void finish();

    void finishTask();

}
