/*
 * Supplies an ActivityResultRegistry through a single getter.
 */
package activity.result;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
