// Stand-in for Firebase Auth (a sign-in service, not rebuilt here): users live in this process only.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * A signed-in user with a new uid; no name, photo, phone or email is known.
 */
public class FirebaseUser {

    private final String uid = UUID.randomUUID().toString();
    private String idToken;

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getPhoneNumber() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    /**
     * Gives the user's ID token; a new one when forceRefresh is set or none was given yet.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (forceRefresh || idToken == null) {
            idToken = uid + "." + UUID.randomUUID();
        }
        return Task.forResult(new GetTokenResult(idToken));
    }
}
