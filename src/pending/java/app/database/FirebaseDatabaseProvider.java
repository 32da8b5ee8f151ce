/*
 * Lazily creates one FirebaseUserDatabase and returns that same instance from every provider,
 * because the cache field is static.
 */
package app.database;

public class FirebaseDatabaseProvider implements DatabaseProvider {

    public static FirebaseUserDatabase sharedDatabase;

    public FirebaseDatabaseProvider() {}

    /**
     * The int argument is ignored.
     */
    public FirebaseDatabaseProvider(int i) {}

    @Override
    public final UserDatabase getDatabase() {
        if (sharedDatabase == null) {
            sharedDatabase = new FirebaseUserDatabase();
        }
        return sharedDatabase;
    }
}
