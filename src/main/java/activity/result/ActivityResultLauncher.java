package activity.result;

import activityresult.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityResultLauncher {
    public ActivityResultLauncher() {}

    public ActivityResultLauncher(int marker) {}

    public abstract ActivityResultContract getContract();

    public abstract void launch(Object input, ActivityOptionsCompat options);

    /**
     * Passes null options, so every implementation of launch(Object, ActivityOptionsCompat) must accept
     * null as its options argument.
     */
    public final void launch(Object input) {
        launch(input, null);
    }

    public abstract void unregister();
}
