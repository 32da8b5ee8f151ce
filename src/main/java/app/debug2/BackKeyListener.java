/*
 * Handles the back key for a debug dialog: on release it first pops the dialog's child fragment
 * back stack, and dismisses the dialog only when nothing was there to pop.
 */
package app.debug2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final DebugDialogFragment debugDialogFragment;

    public BackKeyListener(DebugDialogFragment dialogFragment) {
        debugDialogFragment = dialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on key-up; other keys and the key-down return false so normal handling still
        // sees them.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            final DebugDialogFragment dialogFragment = debugDialogFragment;
            if (!dialogFragment.getChildFragmentManager().popBackStackImmediate()) {
                dialogFragment.dismiss();
            }
            // Consumed in both branches, so the dialog's own back handling does not also run.
            return true;
        }
        return false;
    }
}
