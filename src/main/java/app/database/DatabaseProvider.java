/*
 * Single-method source of the UserDatabase that callers read and write users through.
 */
package app.database;

public interface DatabaseProvider {
    UserDatabase getDatabase();
}
