// Stand-in for Google Sign-In of Play services (a sign-in service, not rebuilt here).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * Asks for Google's account picker, which is not part of this app; its result intent
     * carries the account's ID token under GoogleSignIn.EXTRA_ID_TOKEN.
     */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
