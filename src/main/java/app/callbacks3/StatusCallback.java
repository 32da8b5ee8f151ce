/*
 * Declares a single callback that receives a completion status as an untyped Object.
 */
package app.callbacks3;

public interface StatusCallback {
    void onCompleteWithStatus(Object status);
}
