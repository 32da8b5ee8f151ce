/*
 * Creates a new User2 instance on each call to newInstance.
 */
package ui.factory;

import auth.model.User2;

public interface UserFactory {
    User2 newInstance();
}
