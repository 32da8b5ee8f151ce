// Stand-in for Firebase Auth's settings of an emailed action link: the link is made on the continue URL;
// the settings of the app a link would open are taken and not used, as the link opens no app here.
package com.google.firebase.auth;

public class ActionCodeSettings {

    final String url;

    private ActionCodeSettings(Builder builder) {
        url = builder.url;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setIOSBundleId(String iosBundleId) {
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            return this;
        }

        public ActionCodeSettings build() {
            return new ActionCodeSettings(this);
        }
    }
}
