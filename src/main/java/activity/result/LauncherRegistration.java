/*
 * Pairs a contract with its callback. Both fields are final and set once in the constructor, and
 * neither is checked for null.
 */
package activity.result;

import activityresult.ActivityResultContract;

public final class LauncherRegistration {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public LauncherRegistration(ActivityResultContract activityResultContract, ActivityResultCallback activityResultCallback) {
        this.callback = activityResultCallback;
        this.contract = activityResultContract;
    }
}
