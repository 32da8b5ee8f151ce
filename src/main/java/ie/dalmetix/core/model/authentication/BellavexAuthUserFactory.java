package ie.dalmetix.core.model.authentication;

import auth.model.UserFactory;

import ie.dalmetix.core.model.user.BellavexUser;

/**
 * Singleton that makes BellavexUser instances for the account layer.
 */
public final class BellavexAuthUserFactory implements UserFactory {
    public static final BellavexAuthUserFactory INSTANCE = new BellavexAuthUserFactory();

    /**
     * The private constructor keeps INSTANCE the only instance.
     */
    private BellavexAuthUserFactory() {}

    @Override // auth.model.UserFactory
    public BellavexUser newInstance() {
        return new BellavexUser();
    }
}
