// Stand-in for Firebase Auth's email credential: an email with either a password or a sign-in link.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {

    final String email;
    final String password;
    final String link;

    EmailAuthCredential(String email, String password, String link) {
        this.email = email;
        this.password = password;
        this.link = link;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }
}
