/*
 * Asks for a PermissionRequest on behalf of a given Activity.
 */
package app.permissions2;

import android.app.Activity;

public interface PermissionRequester
{
    void requestPermission(Activity activity, PermissionRequest permissionRequest);
}
