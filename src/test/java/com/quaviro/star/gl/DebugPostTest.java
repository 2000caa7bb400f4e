/*
 * Runs MainActivity against the local ApiServer and checks the debug post. The first button sends
 * a login body, and the link the server answers arrives at postFireBase. A body that lacks
 * required fields comes back as a toast instead. RecordingMainActivity overrides postFireBase to
 * keep the LinkBean, and runMainUntil polls because the reply is observed on the main thread.
 */
package com.quaviro.star.gl;

import static com.quaviro.star.gl.host.AppStart.runMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.quaviro.star.gl.di.LinkBean;
import com.quaviro.star.gl.host.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DebugPostTest {

    /** MainActivity, keeping what reaches postFireBase. */
    public static class RecordingMainActivity extends MainActivity {
        /**
         * Stays null until a successful reply reaches postFireBase, which the refusal test relies
         * on.
         */
        LinkBean answer;

        @Override
        public void postFireBase(LinkBean linkBean) {
            answer = linkBean;
        }
    }

    private ApiServer server;
    private RecordingMainActivity activity;

    @Before
    public void start() throws Exception {
        server = ApiServer.start();
        activity = Robolectric.buildActivity(RecordingMainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void firstButtonPostsTheLoginAndGetsTheLinkOfItsPackage() throws Exception {
        activity.button.performClick();
        assertTrue(runMainUntil(() -> activity.answer != null, 5000));
        assertEquals("https://debug-home.example/index.html", activity.answer.getLink());
        // The loading dialog must be dismissed once the call completes.
        assertTrue(runMainUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        JsonObject posted = server.lastBody;
        assertEquals("POST", server.lastMethod);
        // The body must have exactly nine fields, so any added or dropped field fails here.
        assertEquals(9, posted.size());
        for (String field : new String[]{"account", "username", "idToken", "icon", "deviceId"}) {
            assertTrue(field, posted.get(field).getAsString().length() == 1);
        }
        assertEquals(15, posted.get("sex").getAsInt());
        assertTrue(posted.get("visitor").getAsBoolean());
        assertEquals("BingoMoment", posted.get("packName").getAsString());
        assertEquals(18, posted.get("channel").getAsInt());
    }

    @Test
    public void refusedPostShowsItsMessage() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", "a");
        // Calls the presenter directly with only an account, which the server refuses with an
        // error code. RxHttpReponseCompat turns the envelope's msg into the error message, and
        // that message is expected as the toast.
        activity.mUserPresenter.postFireBase(params);
        assertTrue(runMainUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertEquals("account and idToken are required", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.answer);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
