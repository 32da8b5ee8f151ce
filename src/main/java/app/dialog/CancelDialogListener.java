/*
 * Dialog click handler whose behaviour is fixed by the kind passed at construction: kinds 0 and 1
 * cancel the dialog, and any other kind returns without touching it.
 */
package app.dialog;

import android.content.DialogInterface;

import ie.dalmetix.base.view.activity.help.HelpActivity;
import ie.dalmetix.base.view.activity.profile.ProfileActivity;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * Chosen once in the constructor; onClick switches on it and ignores which button was pressed.
     */
    public final int kind;

    public CancelDialogListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            case 0: {
                int i = ProfileActivity.$stable;
                dialog.cancel();
                return;
            }
            case 1: {
                int i2 = HelpActivity.$stable;
                dialog.cancel();
                return;
            }
            default: {
                int i3 = IntegrationValidatorDialogRowItem.f;
                return;
            }
        }
    }

} // END OF CLASS CancelDialogListener
