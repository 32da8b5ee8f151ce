/*
 * Single-method contract for objects that supply a title string.
 */
package app.debug2;

public interface Titled {
    String getTitle();
}
