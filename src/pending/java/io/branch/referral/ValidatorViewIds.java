/*
 * Copies generated view ids from R.id into public static int fields, grouped into linking
 * validator ids and integration validator ids. The class is abstract and holds only these fields,
 * so callers read them statically. Each field is set from R.id when the class is initialized. None
 * is final, so reassigning one changes the id every later reader sees.
 */
package io.branch.referral;

public abstract class ValidatorViewIds {

    // Linking validator dialog ids

    public static int linkingValidatorTitle = R.id.linkingValidatorTitle;
    public static int linkingValidatorButton = R.id.linkingValidatorButton;

    /**
     * Row-level ids, as opposed to the dialog-wide title and button ids above.
     */
    public static int linkingValidatorRowDebugButton = R.id.linkingValidatorRowDebugButton;
    public static int linkingValidatorRowInfoButton = R.id.linkingValidatorRowInfoButton;
    public static int linkingValidatorRowActionButton = R.id.linkingValidatorRowActionButton;
    public static int linkingValidatorRowTitleText = R.id.linkingValidatorRowTitleText;

    public static int linkingValidatorDropdownMenu = R.id.linkingValidatorDropdownMenu;
    public static int linkingValidatorEditText = R.id.linkingValidatorEditText;

    public static int sdk_version = R.id.sdk_version;
    public static int branchLogoImage = R.id.branchLogoImage;

    public static int linkingValidatorHeader = R.id.linkingValidatorHeader;

    public static int linkingValidatorText = R.id.linkingValidatorText;

    /**
     * Numbered row ids continue through linkingValidatorRow6 below, while linkingValidatorRows is
     * a separate id.
     */
    public static int linkingValidatorRow1 = R.id.linkingValidatorRow1;
    public static int linkingValidatorRow2 = R.id.linkingValidatorRow2;
    public static int linkingValidatorRow3 = R.id.linkingValidatorRow3;
    public static int linkingValidatorRow4 = R.id.linkingValidatorRow4;
    public static int linkingValidatorRow5 = R.id.linkingValidatorRow5;

    public static int linkingValidatorRow6 = R.id.linkingValidatorRow6;

    public static int linkingValidatorRows = R.id.linkingValidatorRows;




    // Integration validator dialog ids

    public static int test_1_auto_instance_validator_row = R.id.test_1_auto_instance_validator_row;
    /**
     * Test row ids are numbered 1 through 8 with no gaps, and test_1 is on the previous line.
     */
    public static int test_2_verify_branch_keys = R.id.test_2_verify_branch_keys;
    public static int test_3_verify_package_name = R.id.test_3_verify_package_name;
    public static int test_4_verify_uri_scheme = R.id.test_4_verify_uri_scheme;
    public static int test_5_verify_app_links = R.id.test_5_verify_app_links;
    public static int test_6_verify_custom_domain = R.id.test_6_verify_custom_domain;
    public static int test_7_domain_intent_filters = R.id.test_7_domain_intent_filters;
    public static int test_8_alternate_domain_intent_filters = R.id.test_8_alternate_domain_intent_filters;
    /**
     * Generic names such as textView2 and linearLayout match their R.id entries, because each
     * field copies the entry with the same name.
     */
    public static int textView2 = R.id.textView2;

    public static int test_deep_linking_button = R.id.test_deep_linking_button;
    public static int textView = R.id.textView;
    public static int imageView = R.id.imageView;
    public static int textView6 = R.id.textView6;
    public static int title_text = R.id.title_text;
    public static int details_button = R.id.details_button;
    public static int pass_or_fail_symbol_text = R.id.pass_or_fail_symbol_text;
    public static int linearLayout = R.id.linearLayout;
    public static int valueEditText = R.id.valueEditText;
    public static int keyEditText = R.id.keyEditText;
    public static int export_logs_button = R.id.export_logs_button;
    public static int customKVPField = R.id.customKVPField;

}
