// Stand-in for Firebase Auth's Google credential (a Google ID token and/or access token).
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {

    final String idToken;
    final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }
}
