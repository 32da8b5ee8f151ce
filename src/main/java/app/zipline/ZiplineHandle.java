/*
 * AutoCloseable whose close declares no checked exception, so callers need no catch.
 */
package app.zipline;

public interface ZiplineHandle extends AutoCloseable {
    @Override
    void close();
}
