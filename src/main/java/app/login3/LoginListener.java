package app.login3;

/**
 * Notified when the user login succeeds.
 */
public interface LoginListener {
    /**
     * There is no failure callback; only success is reported.
     */
    void loginSuccess();
}
