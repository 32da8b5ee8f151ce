/*
 * Callbacks for receiving an updated User2 or a cancellation notice.
 */
package auth.model;

public interface UserObserver {

    void onCancelled();

    void onDataChange(User2 user);

}
