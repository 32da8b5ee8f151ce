package app.resources2;

import auth.model.UserConfig;

/**
 * An application that names the screens the sign-in flow opens (login/sign-up, email
 * verification, home).
 */
public interface AuthConfigProvider {
    UserConfig getAuthInit();
}
