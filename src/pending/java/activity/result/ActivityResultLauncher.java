package activity.result;

import activityresult.ActivityResultContract;
import launchoptions.LaunchOptions;

public abstract class ActivityResultLauncher {
    public ActivityResultLauncher() {}

    public ActivityResultLauncher(int marker) {}

    public abstract ActivityResultContract getContract();

    public abstract void launch(Object input, LaunchOptions options);

    /**
     * Passes null options, so every implementation of launch(Object, LaunchOptions) must accept
     * null as its options argument.
     */
    public final void launch(Object input) {
        launch(input, null);
    }

    public abstract void unregister();
}
