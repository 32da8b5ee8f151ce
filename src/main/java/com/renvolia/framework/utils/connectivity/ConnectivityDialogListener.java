/*
 * Click handler for a connectivity dialog button, with its behaviour fixed by the action given at
 * construction. Action 0 opens the system wireless settings through the host fragment. Any other
 * action finishes the host's activity together with the activities below it in the task that share
 * its affinity.
 */
package com.renvolia.framework.utils.connectivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class ConnectivityDialogListener implements DialogInterface.OnClickListener {

    public final ConnectivityDialogFragment host;
    public final int action;

    public ConnectivityDialogListener(ConnectivityDialogFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        switch (action) {

            case 0: {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                host.startActivity(intent);
                break;
            }

            default: {
                // getActivity returns null when the fragment is not attached, so the finish is
                // skipped in that case.
                Activity activity = host.getActivity();
                if (null != activity) activity.finishAffinity();
                break;
            }
        }
    }
}
