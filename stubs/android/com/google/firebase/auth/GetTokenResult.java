// Stand-in for Firebase Auth (a sign-in service, not rebuilt here): users live in this process only.
package com.google.firebase.auth;

public class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
