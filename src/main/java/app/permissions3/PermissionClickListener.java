/*
 * Dialog button listener that, on any click, hands its stored activity and permission request to
 * PermissionRequestHandler.INSTANCE and then dismisses the dialog.
 */
package app.permissions3;

import android.app.Activity;
import android.content.DialogInterface;

import app.permissions2.PermissionRequest;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionRequest permissionRequest;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so every button using this listener starts the request.
        PermissionRequestHandler.INSTANCE.requestPermission(this.activity, this.permissionRequest);
        dialogInterface.dismiss();
    }

    public PermissionClickListener(Activity activity, PermissionRequest permissionRequest) {
        this.activity = activity;
        this.permissionRequest = permissionRequest;
    }
}
