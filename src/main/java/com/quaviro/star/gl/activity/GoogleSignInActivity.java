/*
 * Offers a sign-in button whose click handler does nothing. In onActivityResult it turns a Google
 * sign-in result with request code 9001 into a Firebase sign-in through a FirebaseActivity.
 */
package com.quaviro.star.gl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quaviro.star.gl.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInActivity extends AppCompatActivity {
    private static final String TAG = "GoogleSignInActivity";
    private static final int RC_SIGN_IN = 9001;
    /**
     * Nothing in this class assigns it, so it must be set before a sign-in result arrives, since
     * onActivityResult calls it directly.
     */
    private FirebaseActivity fbActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_sign);
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, and the
                // exception text is shown in the toast. On success the account's ID token is
                // passed on; it is present only if the sign-in options requested one.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                fbActivity.firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Toast.makeText(this, "onActivityResult: "+e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
