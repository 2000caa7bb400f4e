// Stand-in for Firebase Auth (a sign-in service, not rebuilt here): users live in this process only.
package com.google.firebase.auth;

/**
 * A finished sign-in; the user is FirebaseAuth's current user.
 */
public class AuthResult {
}
