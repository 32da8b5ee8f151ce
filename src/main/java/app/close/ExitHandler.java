/*
 * Handles leaving the app, triggered by a back press or task removal.
 */
package app.close;

import android.app.Activity;

public interface ExitHandler {
    boolean handleExitFromBackPress(Activity sender);

    void handleExitFromTaskRemove();
}
