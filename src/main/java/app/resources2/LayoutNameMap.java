/*
 * Builds a lookup from keys of the form "layout/<name>_0" to layout ids, covering the thirteen afb
 * layouts in LayoutIds. The static block runs once, at class initialization, and boxes each
 * field's value at that moment, so the map holds a snapshot of the fields rather than a live link
 * to them.
 */
package app.resources2;

import java.util.HashMap;

/**
 * Maps layout binding keys to their layout resource ids.
 */

public abstract class LayoutNameMap {

    /**
     * The map uses a raw type, so values come back as Object and callers must cast them to
     * Integer; a missing key returns null. Only the reference is final, so any caller can still
     * add or remove entries. The capacity 13 equals the number of put calls below.
     */
    public static final HashMap layoutIdsByName = new HashMap<>(13);

    static {
        layoutIdsByName.put("layout/activity_afb_account_create_0", LayoutIds.activity_afb_account_create);
        layoutIdsByName.put("layout/activity_afb_almost_done_0", LayoutIds.activity_afb_almost_done);
        layoutIdsByName.put("layout/activity_afb_email_verif_0", LayoutIds.activity_afb_email_verif);
        layoutIdsByName.put("layout/activity_afb_forgot_password_0", LayoutIds.activity_afb_forgot_password);
        layoutIdsByName.put("layout/activity_afb_login_sign_up_0", LayoutIds.activity_afb_login_sign_up);
        layoutIdsByName.put("layout/activity_afb_password_0", LayoutIds.activity_afb_password);
        layoutIdsByName.put("layout/afb_activity_template_0", LayoutIds.afb_activity_template);
        layoutIdsByName.put("layout/fragment_afb_account_create_0", LayoutIds.fragment_afb_account_create);
        layoutIdsByName.put("layout/fragment_afb_almost_done_0", LayoutIds.fragment_afb_almost_done);
        layoutIdsByName.put("layout/fragment_afb_email_verif_0", LayoutIds.fragment_afb_email_verif);
        layoutIdsByName.put("layout/fragment_afb_forgot_password_0", LayoutIds.fragment_afb_forgot_password);
        layoutIdsByName.put("layout/fragment_afb_login_sign_up_0", LayoutIds.fragment_afb_login_sign_up);
        layoutIdsByName.put("layout/fragment_afb_password_0", LayoutIds.fragment_afb_password);
    }
}
