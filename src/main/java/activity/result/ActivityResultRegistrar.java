/*
 * Two ways to get an ActivityResultLauncher from a contract and a callback. One overload takes an
 * explicit ActivityResultRegistry; the other leaves the choice of registry to the implementer.
 */
package activity.result;

import activityresult.ActivityResultContract;
import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistrar {
    <I, O> ActivityResultLauncher registerForActivityResult(ActivityResultContract activityResultContract, ActivityResultRegistry activityResultRegistry, ActivityResultCallback activityResultCallback);

    <I, O> ActivityResultLauncher registerForActivityResult(ActivityResultContract activityResultContract, ActivityResultCallback activityResultCallback);
}
