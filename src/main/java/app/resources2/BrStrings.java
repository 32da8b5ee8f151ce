/*
 * Builds a static lookup from binding variable id to the variable's name. It is filled once, when
 * the class loads.
 */
package app.resources2;

import android.util.SparseArray;

import app.fragment.BindingIds;

/**
 * Names of the binding variables the Firebase auth module's layouts bind, by their ids.
 */
public abstract class BrStrings {
    /**
     * Capacity 12 matches the twelve puts below. If two BindingIds values coincide, the later put
     * replaces the earlier name, and the lookup holds fewer entries.
     */
    public static final SparseArray<String> names = new SparseArray<>(12);

    static {
        names.put(BindingIds._all, "_all");
        names.put(BindingIds.dob, "dob");
        names.put(BindingIds.dobError, "dobError");
        names.put(BindingIds.emailError, "emailError");
        names.put(BindingIds.firstNameError, "firstNameError");
        names.put(BindingIds.genderError, "genderError");
        names.put(BindingIds.lastNameError, "lastNameError");
        names.put(BindingIds.passwordError, "passwordError");
        names.put(BindingIds.showProgress, "showProgress");
        names.put(BindingIds.termsError, "termsError");
        names.put(BindingIds.title, "title");
        names.put(BindingIds.viewModel, "viewModel");
    }
}
