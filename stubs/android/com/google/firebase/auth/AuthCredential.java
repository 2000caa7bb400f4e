// Stand-in for Firebase Auth (a sign-in service, not rebuilt here): users live in this process only.
package com.google.firebase.auth;

public class AuthCredential {

    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
