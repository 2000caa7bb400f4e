/*
 * Drives MainActivity, FacebookActivity and GoogleSignInActivity under Robolectric. The debug
 * screen's buttons open the other screens and toggle orientation, the Facebook screen logs two app
 * events, and the Google screen turns a cancelled sign-in into a toast. opens clicks a button and
 * returns the class of the activity it started, which Robolectric records instead of launching.
 */
package com.quaviro.star.gl;

import static com.quaviro.star.gl.webview.LoginPageTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.quaviro.star.gl.activity.FacebookActivity;
import com.quaviro.star.gl.activity.GoogleSignInActivity;
import com.quaviro.star.gl.webview.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String opens(Activity from, View button) {
        button.performClick();
        // getNextStartedActivity also takes the intent off the queue, so each call sees only the
        // start from its own click.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void debugScreenOpensTheOtherScreensAndTogglesOrientation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("main", main.topbar.getTitleView().getText().toString());
        assertEquals(BaseWebViewActivity.class.getName(), opens(main, main.button2));
        assertEquals(GoogleSignInActivity.class.getName(), opens(main, main.button3));
        assertEquals(FacebookActivity.class.getName(), opens(main, main.button5));

        main.button4.performClick();
        // The first press asks for landscape and the second for portrait, so button4 toggles the
        // orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change must keep the same activity instance, so MainActivity handles
        // the change itself instead of being recreated. The log line it writes is checked next.
        controller.configurationChange(landscape);
        assertEquals(main, controller.get());
        assertTrue(ShadowLog.getLogsForTag("--Main--").stream().anyMatch(log -> log.msg.equals("当前屏幕为横屏")));
        main.button4.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    }

    @Test
    public void facebookScreenLogsAPurchaseAndACheckout() {
        Activity facebook = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        facebook.findViewById(R.id.FBPurchasedEvent).performClick();
        facebook.findViewById(R.id.FBInitiatedCheckoutEvent).performClick();
        // logged is borrowed from LoginPageTest. The amounts 100 and 200 and the USD currency are
        // what the two buttons are expected to log.
        assertTrue(logged("fb_mobile_purchase value=100.0 currency=USD fb_content_type=product fb_currency=USD"));
        assertTrue(logged("fb_mobile_initiated_checkout value=200.0 fb_content_type=product fb_currency=USD"));
    }

    @Test
    public void googleScreenShowsItsButtonAndAFailedSignIn() {
        Activity google = Robolectric.buildActivity(GoogleSignInActivity.class).setup().get();
        assertEquals(View.VISIBLE, google.findViewById(R.id.sign_in_button).getVisibility());
        google.startActivityForResult(new android.content.Intent("sign-in"), 9001);
        // A cancelled result with no data must end as a toast that starts with "onActivityResult:
        // " and carries the status code 12501.
        shadowOf(google).receiveResult(new android.content.Intent("sign-in"), Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onActivityResult: "));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("12501"));
    }
}
