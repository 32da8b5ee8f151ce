/*
 * Reverse lookup from the numeric ids in DataBindingIds to their property names, filled once by
 * the static initializer when the class is first used. SparseArray.get returns null for a number
 * outside 0 to 34, and the raw type hands back Object, so callers must cast to String.
 */
package app.resources;

import android.util.SparseArray;

public abstract class DataBindingNames {
  /**
   * The initial capacity of 35 equals the number of puts below, so filling the array needs no
   * growth. The reference is final, but the contents can still be changed.
   */
  public static final SparseArray names =
      new SparseArray(35);
  static {
    names.put(0, "_all");
    names.put(1, "agreeToTermsOfService");
    names.put(2, "band");
    names.put(3, "blurRadius");
    names.put(4, "dB");
    names.put(5, "decibels");
    names.put(6, "dob");
    names.put(7, "dobError");
    names.put(8, "email");
    names.put(9, "emailError");
    names.put(10, "firstName");
    names.put(11, "firstNameError");
    names.put(12, "frequencyBand");
    names.put(13, "genderError");
    names.put(14, "genders");
    names.put(15, "hasHeader");
    names.put(16, "imageUrl");
    names.put(17, "lastName");
    names.put(18, "lastNameError");
    names.put(19, "maxDB");
    names.put(20, "minDB");
    names.put(21, "onEnterCallback");
    names.put(22, "onItemSelectedListener");
    names.put(23, "onProgressChangeListener");
    names.put(24, "password");
    names.put(25, "passwordError");
    names.put(26, "passwordHint");
    names.put(27, "progress");
    names.put(28, "selectedGender");
    names.put(29, "selectedTypePosition");
    names.put(30, "sendNewsletter");
    names.put(31, "showProgress");
    names.put(32, "termsError");
    names.put(33, "title");
    names.put(34, "viewModel");
  }
}
