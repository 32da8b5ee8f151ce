/*
 * Single-method contract for debug output taking two string arguments.
 */
package window.verification;

public interface Logger {
    void debug(String str, String str2);
}
