package forms;

import android.util.Patterns;

/**
 * Checks that a string has the form of an email address.
 */
public class EmailValidator {

    public boolean validate(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
