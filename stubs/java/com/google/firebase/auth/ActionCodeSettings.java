// Stand-in for Firebase Auth's settings of an emailed action link (continue URL, app to open).
package com.google.firebase.auth;

public class ActionCodeSettings {

    final String url;
    final String iosBundleId;
    final String androidPackageName;
    final boolean androidInstallApp;
    final String androidMinimumVersion;
    final boolean handleCodeInApp;

    private ActionCodeSettings(Builder builder) {
        url = builder.url;
        iosBundleId = builder.iosBundleId;
        androidPackageName = builder.androidPackageName;
        androidInstallApp = builder.androidInstallApp;
        androidMinimumVersion = builder.androidMinimumVersion;
        handleCodeInApp = builder.handleCodeInApp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String url;
        String iosBundleId;
        String androidPackageName;
        boolean androidInstallApp;
        String androidMinimumVersion;
        boolean handleCodeInApp;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setIOSBundleId(String iosBundleId) {
            this.iosBundleId = iosBundleId;
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            this.androidPackageName = packageName;
            this.androidInstallApp = installIfNotAvailable;
            this.androidMinimumVersion = minimumVersion;
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            this.handleCodeInApp = status;
            return this;
        }

        public ActionCodeSettings build() {
            return new ActionCodeSettings(this);
        }
    }
}
