/*
 * Single-method callback through which asynchronous operations hand back one result object.
 */
package app.auth5;

public interface AsyncCompleteCallback {

    void onAsyncComplete(Object object);

}
