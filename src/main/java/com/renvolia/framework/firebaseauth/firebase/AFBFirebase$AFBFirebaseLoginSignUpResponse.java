package com.renvolia.framework.firebaseauth.firebase;

import com.google.firebase.auth.FirebaseUser;

/**
 * Result passed to the app's login or sign up callback. On success user and type are set. On
 * failure only e is set.
 */
public class AFBFirebase$AFBFirebaseLoginSignUpResponse {
  /**
   * Enum defining whether a FirebaseUser was logged in or signed up, or null if
   * an error was received instead.
   */
  public enum LoginOrSignUp {
    /**
     * LOGGED_IN is reported for an existing account's sign-in. SIGNED_UP is reported for account
     * creation or anonymous linking.
     */
    LOGGED_IN,
    SIGNED_UP
  }

  /** Firebase user instance, null on error. */
  public FirebaseUser user;

  /** Whether the user logged in or signed up, null on error. */
  public LoginOrSignUp type;

  /** Error data, set to null if success. */
  public Exception e;

  /**
   * AFBFirebaseLoginSignUpResponse constructor.
   *
   * @param user FirebaseUser instance.
   * @param type LoginOrSignUp type.
   * @param error Error object (if error occurred).
   */
  public AFBFirebase$AFBFirebaseLoginSignUpResponse(FirebaseUser user, LoginOrSignUp type,
      Exception error) {
    // No field is checked; the constructor stores exactly what it is given.
    this.user = user;
    this.type = type;
    this.e = error;
  }
}
