// Stand-in for Firebase Auth (a sign-in service, not rebuilt here): users live in this process only.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInAnonymously() {
        currentUser = new FirebaseUser();
        return Task.forResult(new AuthResult());
    }

    /**
     * Fails when the credential carries no ID token.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Task.forException(new IllegalArgumentException("The credential has no ID token"));
        }
        currentUser = new FirebaseUser();
        return Task.forResult(new AuthResult());
    }
}
