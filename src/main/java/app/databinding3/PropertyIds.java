/*
 * Assigns each bindable property name a fixed int id, numbered 0 to 34 in name order with _all at
 * 0, so code can refer to a property by constant instead of by string.
 */
package app.databinding3;

public class PropertyIds {

  /**
   * Ids are consecutive, so inserting a new name in sorted order shifts the id of every name after
   * it, and any code still holding the old numbers would then disagree.
   */
  public static final int _all = 0;

  public static final int agreeToTermsOfService = 1;

  public static final int band = 2;

  public static final int blurRadius = 3;

  public static final int dB = 4;

  public static final int decibels = 5;

  public static final int dob = 6;

  public static final int dobError = 7;

  public static final int email = 8;

  public static final int emailError = 9;

  public static final int firstName = 10;

  public static final int firstNameError = 11;

  public static final int frequencyBand = 12;

  public static final int genderError = 13;

  public static final int genders = 14;

  public static final int hasHeader = 15;

  public static final int imageUrl = 16;

  public static final int lastName = 17;

  public static final int lastNameError = 18;

  public static final int maxDB = 19;

  public static final int minDB = 20;

  public static final int onEnterCallback = 21;

  public static final int onItemSelectedListener = 22;

  public static final int onProgressChangeListener = 23;

  public static final int password = 24;

  public static final int passwordError = 25;

  public static final int passwordHint = 26;

  public static final int progress = 27;

  public static final int selectedGender = 28;

  public static final int selectedTypePosition = 29;

  public static final int sendNewsletter = 30;

  public static final int showProgress = 31;

  public static final int termsError = 32;

  public static final int title = 33;

  /**
   * viewModel takes the highest id, 34, which gives 35 constants in total.
   */
  public static final int viewModel = 34;
}
