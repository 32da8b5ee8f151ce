package users;

import auth.model.UserObserver;

/**
 * Told when the signed-in user's stored record is read or changes, or when the read is cancelled:
 * the account code's name for a {@link UserObserver}.
 */
public interface AuthListener extends UserObserver {
}
