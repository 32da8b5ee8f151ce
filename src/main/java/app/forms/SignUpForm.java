package app.forms;

/**
 * A sign-up form whose Boolean results a dispatcher hands on to a callback.
 */
public interface SignUpForm {
}
