/*
 * Starts WelcomPageActivity with a chosen SIM operator and checks where it sends the user. Either
 * it opens a web page and finishes, or, when the API fails, it shows the error and opens nothing.
 * A fresh ApiServer runs for each test and records the last request's method, query and "o"
 * header. runMainUntil polls the main looper until the expected activity or toast appears.
 */
package com.quaviro.star.gl;

import static com.quaviro.star.gl.host.AppStart.runMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.quaviro.star.gl.activity.WelcomPageActivity;
import com.quaviro.star.gl.host.ApiServer;
import com.quaviro.star.gl.webview.HomePageWebViewActivity;
import com.quaviro.star.gl.widget.LoadingDialog;
import com.quaviro.star.gl.webview.LoginWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private ApiServer server;

    @Before
    public void startApi() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopApi() {
        server.stop();
    }

    private Activity welcome(String simOperator) {
        // The operator is set before the activity is built, so it is in place when the welcome
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setSimOperator(simOperator);
        return Robolectric.buildActivity(WelcomPageActivity.class).setup().get();
    }

    private Intent launch(String simOperator) throws Exception {
        Activity welcome = welcome(simOperator);
        // The next activity may start only after the API replies, so the test waits for it instead
        // of reading it at once.
        assertTrue(runMainUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null, 5000));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** Launches with the API failing in some way: the message is shown and loading goes away. */
    private String launchFailing(String simOperator) throws Exception {
        Activity welcome = welcome(simOperator);
        // The 15-second wait leaves room for ServiceGenerator's 10-second connect timeout when the
        // API cannot be reached.
        assertTrue(runMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 15000));
        // The latest dialog must be the loading dialog and closed, so error paths dismiss it too.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void appStartActivatesFacebookEvents() {
        // The activation event is logged during app start, before any test body runs.
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").stream()
                .anyMatch(log -> log.msg.startsWith("fb_mobile_activate_app")));
    }

    @Test
    public void nonPhilippineSimOpensHomePageOnTheApiLink() throws Exception {
        Intent next = launch("310260");
        assertEquals(HomePageWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://home.example/index.html", next.getStringExtra("webview_url"));
        assertEquals("GET", server.lastMethod);
        // The GET carries the package name as its query and the "o" header that RequestInterceptor
        // adds.
        assertEquals("packageName=BingoSuperStar", server.lastQuery);
        assertEquals("Android", server.lastHeaderO);
    }

    @Test
    public void noSimOrAnotherCountrysMcc515ElsewhereAlsoAsksTheApi() throws Exception {
        // An empty operator and one ending in 515 must both take the API path, so matching 515
        // anywhere in the string is not enough.
        for (String sim : new String[]{"", "310515"}) {
            Intent next = launch(sim);
            assertEquals(HomePageWebViewActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void philippineSimOpensLoginPage() throws Exception {
        Intent next = launch("51502");
        assertEquals(LoginWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://login.example", next.getStringExtra("webview_url"));
        // No request reaches the server on this path.
        assertNull(server.lastMethod);
    }

    @Test
    public void noLinkForThePackageOpensTheAuditPage() throws Exception {
        server.stop();
        // A server started with empty properties has no link for the package, and the app must
        // fall back to the audit page.
        server = ApiServer.start(new Properties());
        Intent next = launch("310260");
        assertEquals(HomePageWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://audit.example/review/index.html", next.getStringExtra("webview_url"));
    }

    @Test
    public void apiErrorCodeShowsItsMessage() throws Exception {
        server.failWith = "service unavailable";
        assertEquals("service unavailable", launchFailing("310260"));
    }

    @Test
    public void unreachableApiShowsTheFailure() throws Exception {
        server.stop();
        // The server is restarted so the After step has one to stop.
        assertTrue(launchFailing("310260").contains("Failed to connect"));
        server = ApiServer.start();
    }
}
