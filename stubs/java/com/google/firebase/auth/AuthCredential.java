// Stand-in for Firebase Auth's credential base (Firebase Auth is not served by the registry):
// a credential names its provider.
package com.google.firebase.auth;

public abstract class AuthCredential {

    public abstract String getProvider();
}
