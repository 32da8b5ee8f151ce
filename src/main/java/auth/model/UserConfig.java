/*
 * Carries the settings for an authentication setup: the login/sign-up, home and email-verification
 * activity classes, an email verification deadline, language strings, a database provider and a
 * user factory. UserConfigBuilder collects these values, and create() copies them into a fresh
 * UserConfig. The config's public fields and setters still allow changes afterwards.
 */
package auth.model;

import app.database.DatabaseProvider;

public class UserConfig {

    public Class loginSignUpActivityClass;
    public Class homeActivityClass;
    public Class emailVerificationActivityClass;

    /**
     * Defaults to 0 unless the builder or setEmailVerificationDeadline assigns a value.
     */
    public int emailVerificationDeadline;

    public LanguageStrings languageStrings;

    public DatabaseProvider databaseManagerFactory;
    public UserFactory userFactory;

    public UserConfig() {
    }

    public UserConfig(final int i) {
    }

    public static class UserConfigBuilder {

        /**
         * The builder constructor fixes these two classes, and the builder cannot change them
         * later; a null passed in is copied through as is.
         */
        public final Class loginSignUpActivityClass;
        public final Class emailVerificationActivityClass;

        /**
         * Optional: this stays null unless setHomeActivityClass is called, and create() copies a
         * null through unchanged.
         */
        public Class homeActivityClass;

        public int emailVerificationDeadline;

        public LanguageStrings languageStrings;

        public DatabaseProvider databaseManagerFactory;
        public UserFactory userFactory;

        public UserConfigBuilder(final Class loginSignUpActivityClass, final Class emailVerificationActivityClass) {
            this.loginSignUpActivityClass = loginSignUpActivityClass;
            this.emailVerificationActivityClass = emailVerificationActivityClass;
        }

        /**
         * Each builder setter returns the builder, so calls chain, e.g. new UserConfigBuilder(a,
         * b).setHomeActivityClass(h).setEmailVerificationDeadline(30).create().
         */
        public final UserConfigBuilder setHomeActivityClass(final Class activityClass) {
            this.homeActivityClass = activityClass;
            return this;
        }

        /**
         * The value is stored unchecked, so a zero or negative deadline is accepted as given.
         */
        public final UserConfigBuilder setEmailVerificationDeadline(final int timeInMinutes) {
            this.emailVerificationDeadline = timeInMinutes;
            return this;
        }

        public final UserConfigBuilder setDatabaseManagerFactory(final DatabaseProvider databaseManagerFactory) {
            this.databaseManagerFactory = databaseManagerFactory;
            return this;
        }

        public final UserConfigBuilder setLanguageStrings(final LanguageStrings languageStrings) {
            this.languageStrings = languageStrings;
            return this;
        }

        public final UserConfigBuilder setUserFactory(final UserFactory userFactory) {
            this.userFactory = userFactory;
            return this;
        }

        /**
         * Every call builds a new UserConfig, so one builder can produce several independent
         * configs, and later builder changes do not affect configs already created. The
         * LanguageStrings, DatabaseProvider and UserFactory objects are shared by reference, not
         * copied.
         */
        public final UserConfig create() {
            final UserConfig config = new UserConfig(0);
            config.loginSignUpActivityClass = this.loginSignUpActivityClass;
            config.homeActivityClass = this.homeActivityClass;
            config.emailVerificationActivityClass = this.emailVerificationActivityClass;
            config.emailVerificationDeadline = this.emailVerificationDeadline;
            config.languageStrings = this.languageStrings;
            config.databaseManagerFactory = this.databaseManagerFactory;
            config.userFactory = this.userFactory;
            return config;
        }
    }

    public final Class getLoginSignUpActivityClass() {
        return loginSignUpActivityClass;
    }

    public final Class getHomeActivityClass() {
        return homeActivityClass;
    }

    public final Class getEmailVerificationActivityClass() {
        return emailVerificationActivityClass;
    }

    public final int getEmailVerificationDeadline() {
        return emailVerificationDeadline;
    }

    public final LanguageStrings getLanguageStrings() {
        return languageStrings;
    }

    public final DatabaseProvider getDatabaseManagerFactory() {
        return databaseManagerFactory;
    }

    public final UserFactory getUserFactory() {
        return userFactory;
    }

    /**
     * These setters can replace values after create(), including the two activity classes that the
     * builder keeps final.
     */
    public final void setLoginSignUpActivityClass(final Class cls) {
        loginSignUpActivityClass = cls;
    }

    public final void setHomeActivityClass(final Class cls) {
        homeActivityClass = cls;
    }

    public final void setEmailVerificationActivityClass(final Class cls) {
        emailVerificationActivityClass = cls;
    }

    public final void setEmailVerificationDeadline(final int i) {
        emailVerificationDeadline = i;
    }

    public final void setLanguageStrings(final LanguageStrings languageStrings) {
        this.languageStrings = languageStrings;
    }

    public final void setDatabaseManagerFactory(final DatabaseProvider databaseProvider) {
        databaseManagerFactory = databaseProvider;
    }

    public final void setUserFactory(final UserFactory userFactory) {
        this.userFactory = userFactory;
    }

}
