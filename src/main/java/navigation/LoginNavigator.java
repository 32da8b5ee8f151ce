/*
 * Single-method contract for an object that can show the login page.
 */
package navigation;

public interface LoginNavigator {
    void showLoginPage();
}
