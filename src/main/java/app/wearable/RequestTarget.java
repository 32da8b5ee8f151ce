/*
 * Empty type passed to WearClient.registerForRequests as the request target.
 */
package app.wearable;

public interface RequestTarget {

}
