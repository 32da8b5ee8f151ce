package app.resources;

import android.content.Context;

import auth.model.UserConfig;
import app.resources2.AuthConfigProvider;
import app.install.ContextInstaller;
import ie.dalmetix.base.view.activity.authentication.emailverif.EmailVerifActivity;
import ie.dalmetix.base.view.activity.authentication.loginsignup.LoginSignupActivity;
import app.core.BaseApplication;

/**
 * Base application class shared by the application flavours.
 */
public abstract class BaseApp extends BaseApplication implements AuthConfigProvider {

    /**
     * Both constructors pass 0 to the superclass, so they behave the same.
     */
    public BaseApp() {
        super(0);
    }

    /**
     * The int argument is ignored.
     */
    public BaseApp(int i) {
        super(0);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first so that the base application is set up before AppInitializer
        // uses this instance.
        super.onCreate();

        AppInitializer.INSTANCE.init(this);
    }

    /**
     * Installs the ContextInstaller once the base context is attached.
     *
     * @param base the base context to be attached
     */
    @Override
    public final void attachBaseContext(Context base) {
        // super.attachBaseContext must come first. ContextInstaller.install then runs with the
        // base context already attached.
        super.attachBaseContext(base);
        ContextInstaller.install(this);
    }

    @Override
    public final UserConfig getAuthInit() {
        // Builds a new UserConfig on every call. It pairs the login/signup screen with the email
        // verification screen.
        return new UserConfig.UserConfigBuilder(LoginSignupActivity.class, EmailVerifActivity.class)
                // This will create the user config that is used for authentication
                .create();
    }

    public abstract int getConfigRes();

    public abstract String getAppId();

    public abstract String getConfigUrl();
}
