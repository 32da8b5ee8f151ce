/*
 * Supplies a fresh FirebaseAuthUser on every newInstance call. The int constructor ignores its
 * argument and behaves like the no-argument one.
 */
package app.auth3;

import com.renvolia.framework.authentication.provider.firebase.user.FirebaseAuthUser;

import auth.model.UserFactory;

public final class AuthUserFactory implements UserFactory {

    public AuthUserFactory() {
    }

    @Override
    public final FirebaseAuthUser newInstance() {
        return new FirebaseAuthUser();
    }

    public AuthUserFactory(int unused) {
    }
}
