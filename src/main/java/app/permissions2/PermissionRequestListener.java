/*
 * Callback that receives whether a permission request ended granted.
 */
package app.permissions2;

public interface PermissionRequestListener
{
    void onPermissionRequestComplete(boolean isGranted);
}
