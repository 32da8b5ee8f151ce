/*
 * Stand-in for the Branch SDK's integration-validator dialog row, which Branch 5.2.0 (the release
 * the registry serves) does not have. The app only reads its stability constant, in a dialog
 * listener's default branch that none of the app's dialogs reaches.
 */
package io.branch.referral.validators;

public final class IntegrationValidatorDialogRowItem {
    public static final int f = 0;
}
