/*
 * Supplies a newly constructed AFBUser on each newInstance call; the int constructor ignores its
 * argument.
 */
package auth.model;

import com.renvolia.framework.firebaseauth.model.AFBUser;

public class AfbUserFactory implements UserFactory {

    public AfbUserFactory() {
    }

    @Override
    public final User2 newInstance() {
        return new AFBUser();
    }

    public AfbUserFactory(int i) {
    }

}
