package com.quaviro.star.gl;

import static com.quaviro.star.gl.host.AppStart.runMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.quaviro.star.gl.activity.WelcomPageActivity;
import com.quaviro.star.gl.host.ApiServer;
import com.quaviro.star.gl.webview.HomePageWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private Intent launch(String simOperator) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setSimOperator(simOperator);
        Activity welcome = Robolectric.buildActivity(WelcomPageActivity.class).setup().get();
        assertTrue(runMainUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null, 5000));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void nonPhilippineSimOpensHomePageOnTheApiLink() throws Exception {
        Intent next = launch("310260");
        assertEquals(HomePageWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://home.bingo-super-star.example/index.html", next.getStringExtra("webview_url"));
    }
}
