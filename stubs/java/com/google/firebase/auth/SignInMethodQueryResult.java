// Stand-in for Firebase Auth's answer to "which sign-in methods does this email have".
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {

    List<String> getSignInMethods();
}
