/*
 * Reports an operation's outcome through a success or a failure callback, carrying no data.
 */
package app.callback2;

public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
