/*
 * Copies four generated layout resource ids into static int fields: a dialog layout and a row-item
 * layout for each of two validator dialogs.
 */
package io.branch.referral;

public abstract class ValidatorLayoutIds {

    public static int linking_validator_dialog_row_item = R.layout.linking_validator_dialog_row_item;
    public static int dialog_linking_validator = R.layout.dialog_linking_validator;


    public static int integration_validator_dialog_row_item = R.layout.integration_validator_dialog_row_item;
    public static int dialog_integration_validator = R.layout.dialog_integration_validator;



}
