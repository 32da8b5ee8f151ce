/*
 * Single-method factory that yields a User2 from newInstance, as AfbUserFactory does.
 */
package auth.model;

public interface UserFactory {

    User2 newInstance();

}
