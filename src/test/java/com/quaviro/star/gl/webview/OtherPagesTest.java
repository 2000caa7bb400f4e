/*
 * Robolectric tests for the other page activities. The home page hands the token and device id to
 * its page, ignores back and exits to LoginActivity. The invest page is portrait and logs
 * purchases. The Ceshi page sends the saved user to its page, answers "test", and on back starts
 * the home launcher. Bridge calls and replies go through PageBridge on a recording web view.
 */
package com.quaviro.star.gl.webview;

import static com.quaviro.star.gl.webview.LoginPageTest.logged;
import static com.quaviro.star.gl.webview.PageBridge.answer;
import static com.quaviro.star.gl.webview.PageBridge.call;
import static com.quaviro.star.gl.webview.PageBridge.handedTo;
import static com.quaviro.star.gl.webview.PageBridge.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import com.example.httplibrary.download.DownLoadSPUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.quaviro.star.gl.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageBridge.RecordingWebView.class)
public class OtherPagesTest {

    @Test
    public void homePageHandsTheUserLoginToThePageAndExitsToLogin() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-2");
        // The token extra is handed back to the page as "token", and ANDROID_ID as "id".
        HomePageWebViewActivity home = Robolectric.buildActivity(HomePageWebViewActivity.class,
                new Intent().putExtra("token", "token-1")).setup().get();
        call(home, "userlogin", "");
        JsonObject login = handedTo(home, "userlogin");
        assertEquals("token-1", login.get("token").getAsString());
        assertEquals("device-2", login.get("id").getAsString());

        // Back does not finish the home page.
        home.onBackPressed();
        assertFalse(home.isFinishing());

        // The home page logs prepurchase as well: count "5" becomes value=5.0.
        call(home, "prepurchase", "{\"unit\":\"USD\",\"count\":\"5\"}");
        assertTrue(logged("fb_mobile_initiated_checkout value=5.0 fb_content_type=product fb_currency=USD"));

        // A user is signed in first, so the sign-out done by exitgame can be seen.
        FirebaseAuth.getInstance().signInAnonymously();
        call(home, "exitgame", "");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // exitgame starts LoginActivity with log_out=true and finishes the home page. The last
        // line checks that LoginActivity can start from that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("log_out", false));
        assertTrue(home.isFinishing());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }

    @Test
    public void investPageIsPortraitAndLogsPurchases() {
        InvestWebViewActivity invest = Robolectric.buildActivity(InvestWebViewActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, invest.getRequestedOrientation());
        call(invest, "purchase", "{\"unit\":\"EUR\",\"count\":\"12.5\"}");
        assertTrue(logged("fb_mobile_purchase value=12.5 currency=EUR fb_content_type=product fb_currency=EUR"));
        assertEquals("success", answer(invest, "purchase"));
    }

    @Test
    public void testPageLogsTheSavedUserInAnswersTestAndBackGoesHome() {
        // The Ceshi page reads UserInfo when it starts and sends it to its page's "login" handler.
        DownLoadSPUtils.save(RuntimeEnvironment.getApplication(), "UserInfo",
                "{\"idToken\":\"t\",\"deviceId\":\"d\"}");
        CeshiPageWebViewActivity test = Robolectric.buildActivity(CeshiPageWebViewActivity.class).setup().get();
        assertTrue(sent(test, "handlerName", "login") != null);
        call(test, "test", "hello");
        assertTrue(answer(test, "test") != null);

        // Back on the Ceshi page starts the home launcher (ACTION_MAIN with CATEGORY_HOME).
        test.onBackPressed();
        Intent home = shadowOf(test).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
