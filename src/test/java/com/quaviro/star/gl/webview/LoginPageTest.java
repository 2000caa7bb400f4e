/*
 * Robolectric tests for LoginWebViewActivity's bridge handlers. Before each test, ANDROID_ID is
 * set, Firebase is signed out and the page is opened with a URL. Guest login signs in anonymously.
 * Google login starts the sign-in activity with request code 9001 and uses the returned ID token.
 * Both hand a user JSON to the page and save it with a login type. Failures show "Login failed",
 * close the progress dialog and hand nothing over. Links open in the browser, and purchase events
 * are checked as lines logged under the AppEventsLogger tag.
 */
package com.quaviro.star.gl.webview;

import static com.quaviro.star.gl.webview.PageBridge.answer;
import static com.quaviro.star.gl.webview.PageBridge.call;
import static com.quaviro.star.gl.webview.PageBridge.handedTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import com.example.httplibrary.download.DownLoadSPUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.quaviro.star.gl.activity.FirebaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageBridge.RecordingWebView.class)
public class LoginPageTest {

    /**
     * Each test gets a newly built page from open().
     */
    private LoginWebViewActivity page;

    @Before
    public void open() {
        // The guest account and deviceId both come from this ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        // Each test starts with no Firebase user, as several assertions read getCurrentUser.
        FirebaseAuth.getInstance().signOut();
        page = Robolectric.buildActivity(LoginWebViewActivity.class,
                new Intent().putExtra("webview_url", "https://login.example")).setup().get();
    }

    @Test
    public void guestLoginHandsTheUserToThePageAndSavesIt() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        call(page, "guestlogin", "");
        // For a guest, account and deviceId are both the device id and icon is empty. idToken
        // starts with the anonymous Firebase uid.
        JsonObject user = handedTo(page, "guestlogin");
        assertEquals("device-1", user.get("account").getAsString());
        assertEquals("device-1", user.get("deviceId").getAsString());
        assertEquals("", user.get("icon").getAsString());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertTrue(user.get("idToken").getAsString().startsWith(uid));
        // The page's own call is answered "success" through its callback id.
        assertEquals("success", answer(page, "guestlogin"));
        // The user JSON is saved as text under UserInfo, and login_type "2" marks a guest login;
        // the Google test expects "4".
        assertEquals(user.toString(), DownLoadSPUtils.get(page, "UserInfo", ""));
        assertEquals("2", DownLoadSPUtils.get(page, "login_type", ""));

        // exitgame signs the Firebase user out.
        call(page, "exitgame", "");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void googleLoginSignsInWithTheAccountsTokenAndHandsTheUserToThePage() {
        call(page, "googlelogin", "");
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        // googlelogin starts the sign-in screen for result with request code 9001.
        assertEquals(9001, signIn.requestCode);
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.intent.getAction());

        // A RESULT_OK carrying an ID token lets the page sign in to Firebase with it.
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token"));
        JsonObject user = handedTo(page, "googlelogin");
        // Unlike the guest case, the Google account is the Firebase uid, not the device id.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), user.get("account").getAsString());
        assertEquals("4", DownLoadSPUtils.get(page, "login_type", ""));
    }

    @Test
    public void failedGoogleSignInSaysLoginFailed() {
        call(page, "googlelogin", "");
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        // A cancelled sign-in toasts "Login failed", closes the progress dialog, hands nothing to
        // the page and leaves no user signed in.
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(handedTo(page, "googlelogin"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void failedGuestLoginSaysLoginFailed() throws Exception {
        // FirebaseActivity keeps its FirebaseAuth in the static field mAuth, so swapping it by
        // reflection makes the page's anonymous sign-in fail with a network IOException.
        Field auth = FirebaseActivity.class.getDeclaredField("mAuth");
        auth.setAccessible(true);
        auth.set(null, new FirebaseAuth() {
            @Override
            public Task<AuthResult> signInAnonymously() {
                return Task.forException(new IOException("A network error has occurred"));
            }
        });
        call(page, "guestlogin", "");
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(handedTo(page, "guestlogin"));
    }

    @Test
    public void linksOpenInTheBrowserAndPurchasesAreLogged() {
        // openservice opens its link with ACTION_VIEW, that is, in the browser.
        call(page, "openservice", "{\"link\":\"https://service.example/chat\"}");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://service.example/chat", browser.getDataString());
        // chargeurl opens its link the same way and also answers the page "success".
        call(page, "chargeurl", "{\"link\":\"https://pay.example/charge\"}");
        assertEquals("https://pay.example/charge", shadowOf(page).getNextStartedActivity().getDataString());
        assertEquals("success", answer(page, "chargeurl"));

        // count arrives as text. "250" is logged as value=250.0, and 99.5 stays 99.5. The
        // parameters appear sorted by key, so fb_content_type comes before fb_currency.
        call(page, "prepurchase", "{\"unit\":\"PHP\",\"count\":\"250\"}");
        call(page, "purchase", "{\"unit\":\"PHP\",\"count\":\"99.5\"}");
        assertTrue(logged("fb_mobile_initiated_checkout value=250.0 fb_content_type=product fb_currency=PHP"));
        assertTrue(logged("fb_mobile_purchase value=99.5 currency=PHP fb_content_type=product fb_currency=PHP"));
        assertEquals("success", answer(page, "purchase"));
    }

    /**
     * Matches whole log lines under the AppEventsLogger tag as recorded by ShadowLog;
     * OtherPagesTest reuses it.
     */
    public static boolean logged(String event) {
        return ShadowLog.getLogsForTag("AppEventsLogger").stream().anyMatch(log -> log.msg.equals(event));
    }
}
