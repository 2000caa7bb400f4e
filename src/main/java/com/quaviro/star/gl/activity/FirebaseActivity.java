/*
 * Drives Google and anonymous sign-in through Firebase Auth for a LoginWebViewActivity, then posts
 * the user data to the presenter and caches it as JSON. Despite its name it is a plain class.
 * onCreate must run first because it fills the static host activity, auth client, Google client
 * and the instance reference fb, which the static entry points depend on. GoogleLogin launches the
 * Google chooser; the host passes the resulting ID token to firebaseAuthWithGoogle, whose success
 * goes either to setUserInfo or to getFirebaseToken, depending on the flag stored at launch.
 * touristLogin signs in anonymously and goes straight to getFirebaseToken with login type "2".
 */
package com.quaviro.star.gl.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quaviro.star.gl.R;
import com.quaviro.star.gl.di.presenter.UserPresenter;
import com.quaviro.star.gl.utils.Utils;
import com.quaviro.star.gl.webview.LoginWebViewActivity;
import com.example.httplibrary.download.DownLoadSPUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseActivity  {
    private static final String TAG = "FirebaseActivity";
    /**
     * The host activity must check for this request code in its onActivityResult to route the
     * Google result back to firebaseAuthWithGoogle.
     */
    private static final int RC_SIGN_IN = 9001;
    private static FirebaseAuth mAuth;
    private static GoogleSignInClient mGoogleSignInClient;
    private static FirebaseUser playUser;
    private static LoginWebViewActivity app;
    private UserPresenter mUserPresenter;
    /**
     * The last instance passed through onCreate; the static methods and async callbacks delegate
     * through it, so calling onCreate again on another instance redirects them there.
     */
    private static FirebaseActivity fb;
    /**
     * Written by refreshFirebaseToken with the most recent cached ID token.
     */
    private static String token;
    /**
     * Set by GoogleLogin. When a Firebase sign-in completes, it decides whether setUserInfo
     * (sending the Google ID token) or getFirebaseToken (fetching a fresh Firebase token) handles
     * the user.
     */
    private boolean isBingLogin = false;

    public FirebaseActivity(){
    }

    public static FirebaseActivity create(){
        return new FirebaseActivity();
    }
    /**
     * Requesting the ID token with the web client ID makes the Google account carry an ID token
     * that firebaseAuthWithGoogle can exchange for a Firebase credential. The presenter is
     * attached to the host activity, which receives its results.
     */
    public void onCreate(LoginWebViewActivity activity) {
        app = activity;
        fb = this;
        mAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(app.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(app, gso);

        mUserPresenter = new UserPresenter();
        mUserPresenter.attach(app);

    }

    /**
     * Throws NullPointerException if onCreate has not run, because the client and host are still
     * null. The flag is stored after launching the chooser; that is fine because the result only
     * arrives later.
     */
    public static void GoogleLogin(boolean isBingLogin) {
        Log.e(TAG, "GoogleLogin");
        // Google登录
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        app.startActivityForResult(signInIntent, RC_SIGN_IN);
        fb.isBingLogin = isBingLogin;
    }
    public void firebaseAuthWithGoogle(String token) {

        // Builds a Firebase credential from the Google ID token alone; no access token is passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(token, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(app, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();

                            if (fb.isBingLogin){
                                // Google logins use type "4". In the binding case the Google ID
                                // token is posted as is, with no Firebase token fetched.
                                fb.setUserInfo(user,"4",token);
                            }else {
                                fb.getFirebaseToken(user,"4");
                            }


                        } else {
                            // If sign in fails, display a message to the user.
                            Log.e(TAG, "signInWithCredential:failure", task.getException());
                            task.getException().printStackTrace();

                            // Loading and toast changes are posted to the UI thread.
                            app.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    app.dismissLoading();
                                    Log.e(TAG, "登录失败 ");
                                    Toast.makeText(app, "Login failed", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }


                    }
                });
    }
    /**
     * Signs out only the Google client; the Firebase session held by mAuth stays signed in.
     */
    public static void GoogleSignOut() {
        Log.e(TAG, "GoogleSignOut");
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(app, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.e(TAG, "退出Google账号成功" );
                    }
                });

    }

    public static void touristLogin() {
        // 游客登录
        Log.e(TAG, "touristLogin" );
        // The static entry point works only through the instance saved by onCreate.
        fb.loginByTourst();
    }

    /**
     * Anonymous sign-in uses login type "2". On failure the loading indicator is dismissed and
     * "Login failed" is shown.
     */
    public void loginByTourst() {
        mAuth.signInAnonymously()
                .addOnCompleteListener(app, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();

                            fb.getFirebaseToken(user,"2");

                        } else {
                            Log.e(TAG, "匿名登陆 :failure", task.getException());
                            app.dismissLoading();
                            Toast.makeText(app, "Login failed", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * The login type is saved first so refreshFirebaseToken can replay it later. getIdToken(true)
     * forces a fresh token from the server instead of returning a cached one.
     */
    public void getFirebaseToken(FirebaseUser user,String loginType){
        DownLoadSPUtils.save(app,"login_type",loginType);
        // The callback reads this static copy rather than the parameter, so a second call made
        // before the first completes changes which user's name and uid the first result uses.
        playUser = user;
        user.getIdToken(true)
                .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                    public void onComplete(@NonNull Task<GetTokenResult> task) {
                        if (task.isSuccessful()) {
                            String idToken = task.getResult().getToken();
                            String userName = playUser.getDisplayName();
                            String picture = "";
                            // A user with no photo gets an empty icon string instead of null.
                            if (playUser.getPhotoUrl() == null){
                                picture = "";
                            }else {
                                picture = playUser.getPhotoUrl().toString();
                            }
                            String uid = playUser.getUid();

                            Map<String,Object> bingLoginBean = new HashMap<>();
                            // For anonymous login (type "2") the account is the device identifier;
                            // for any other type, such as "4", it is the Firebase uid.
                            if ("2".equals(loginType)){
                                bingLoginBean.put("account",Utils.getDeviceIdUniqueIdentifier(app));
                            }else {
                                bingLoginBean.put("account", uid);
                            }
                            bingLoginBean.put("username",userName);
                            bingLoginBean.put("idToken",idToken);
                            bingLoginBean.put("icon",picture);
                            bingLoginBean.put("deviceId",Utils.getDeviceIdUniqueIdentifier(app));


                            // The same map is posted to the presenter and then saved as JSON under
                            // "UserInfo", so the cache matches what was sent.
                            mUserPresenter.postLoginWebView(loginType,bingLoginBean);

                            Gson gson = new GsonBuilder().create();
                            String json = gson.toJson(bingLoginBean);
                            DownLoadSPUtils.save(app, "UserInfo",json);
                            Log.d(TAG, "setUserInfo: "+uid+","+loginType);

                        } else {
                            // On token failure the loading indicator is dismissed but no message
                            // is shown.
                            Log.e(TAG, "获取token失败");
                            app.dismissLoading();
                        }

                    }
                });
    }

    /**
     * Builds the same map as getFirebaseToken but uses the given token without fetching one, and
     * saves before posting. A null user does nothing, which leaves any loading indicator showing.
     */
    public void setUserInfo(FirebaseUser user,String loginType,String token){
            if (user != null) {
                // Name, email address, and profile photo Url
                String userName = user.getDisplayName();
                String picture = "";
                if (user.getPhotoUrl() == null){
                    picture = "";
                }else {
                    picture = user.getPhotoUrl().toString();
                }
                String phone = user.getPhoneNumber();
                String email = user.getEmail();
                String uid = user.getUid();


                Map<String,Object> bingLoginBean = new HashMap<>();

                bingLoginBean.put("username",userName);
                bingLoginBean.put("idToken",token);
                bingLoginBean.put("icon",picture);
                if ("2".equals(loginType)){
                    bingLoginBean.put("account",Utils.getDeviceIdUniqueIdentifier(app));
                }else {
                    bingLoginBean.put("account", uid);
                }
                bingLoginBean.put("deviceId",Utils.getDeviceIdUniqueIdentifier(app));

                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(bingLoginBean);
                DownLoadSPUtils.save(app, "UserInfo",json);

                mUserPresenter.postLoginWebView(loginType,bingLoginBean);

            }
    }

    /**
     * getIdToken(false) returns the cached token unless it has expired. On success the saved login
     * type is replayed through getFirebaseToken, which fetches a forced fresh token and posts the
     * login again.
     */
    public static void refreshFirebaseToken() {
        Log.e(TAG, "refreshFirebaseToken");
        if (mAuth.getCurrentUser() != null) {
            mAuth.getCurrentUser().getIdToken(false)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();

                                token = idToken;

                                FirebaseUser user = mAuth.getCurrentUser();
                                // Falls back to "0" when no login type has ever been saved.
                                String login_type = (String) DownLoadSPUtils.get(app,"login_type","0");
                                fb.getFirebaseToken(user,login_type);
                            } else {
                                fb.refreshTokenFail();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                    fb.refreshTokenFail();
                }
            });
        } else {
            fb.refreshTokenFail();
        }
    }
    public void refreshTokenFail() {

    }
}
