// Stand-in for Firebase Auth's Facebook credential (a Facebook access token).
package com.google.firebase.auth;

public class FacebookAuthCredential extends AuthCredential {

    final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }
}
