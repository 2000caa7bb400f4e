/*
 * Robolectric tests for the game screen opened from a page through the JS bridge. The page calls
 * "opengame" with a link and a direction. The opener starts GameWebViewActivity for result with
 * request code 1, passing webview_url and screen_direction. On the game screen, tapping a floating
 * button opens a confirm dialog. Confirming finishes the game with RESULT_OK and a result intent.
 * The opener then turns that result into a bridge message to its own page. Dragging a button moves
 * it without a dialog. "introduce" starts the game with no result expected.
 */
package com.quaviro.star.gl.webview;

import static com.quaviro.star.gl.webview.PageBridge.call;
import static com.quaviro.star.gl.webview.PageBridge.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quaviro.star.gl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageBridge.RecordingWebView.class)
public class GamePageTest {

    /**
     * Bridge data for opengame and introduce; %s is the direction. In these tests "0" gives
     * landscape and "1" gives portrait.
     */
    private static final String GAME = "{\"link\":\"https://game.example/slots\",\"direction\":\"%s\"}";

    /**
     * setup() drives the activity through create, start and resume, so its web view and bridge
     * handlers exist before any call.
     */
    private static <T extends BaseWebViewActivity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page opens the game; the game screen opens as the opener asked. */
    private static GameWebViewActivity openGame(BaseWebViewActivity opener, String direction) {
        // openGame checks the launch the opener made, then builds the game from that same intent,
        // so the screen reads exactly the extras the opener put in.
        call(opener, "opengame", String.format(GAME, direction));
        ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(GameWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("https://game.example/slots", started.intent.getStringExtra("webview_url"));
        assertEquals(direction, started.intent.getStringExtra("screen_direction"));
        return open(GameWebViewActivity.class, started.intent);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same. Coordinates are relative to the view, since
        // dispatchTouchEvent goes straight to it.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the float button and answers its dialog; the dialog's question. */
    private static String tapAndAnswer(Activity game, int button, int answer) {
        View floatButton = game.findViewById(button);
        // A down and an up at the same point, with no move between, count as a tap and open the
        // button's dialog.
        touch(floatButton, MotionEvent.ACTION_DOWN, 5, 5);
        touch(floatButton, MotionEvent.ACTION_UP, 5, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String question = ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
        // Either answer must close the dialog; the helper asserts this for every caller.
        dialog.findViewById(answer).performClick();
        assertFalse(dialog.isShowing());
        return question;
    }

    @Test
    public void backButtonOfTheGameAsksThenTellsTheLoginPageToGoBack() {
        LoginWebViewActivity login = open(LoginWebViewActivity.class, new Intent());
        // The login page opens the game with direction "0", which the game shows as landscape.
        GameWebViewActivity game = openGame(login, "0");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
        assertEquals(View.VISIBLE, game.findViewById(R.id.rl_dfb_content).getVisibility());

        assertEquals("Are you sure to go back?", tapAndAnswer(game, R.id.dfb_back, R.id.btn_dialog_cancel));
        // Cancel only closes the dialog; the game keeps running.
        assertFalse(game.isFinishing());
        tapAndAnswer(game, R.id.dfb_back, R.id.btn_dialog_sure);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());

        // The result is fed back with the game's own intent, so the opener matches it to the
        // request code 1 it used.
        shadowOf(login).receiveResult(game.getIntent(), shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        // From the back result, the login page calls the page's androidback handler with empty
        // data and shows a toast with the same word.
        assertEquals("", sent(login, "handlerName", "androidback").get("data").getAsString());
        assertEquals("androidback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashInButtonOfTheGameTellsTheHomePageToOpenTheStore() {
        HomePageWebViewActivity home = open(HomePageWebViewActivity.class, new Intent());
        GameWebViewActivity game = openGame(home, "1");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        assertEquals("Are you sure to cash in?", tapAndAnswer(game, R.id.dfb_addcash, R.id.btn_dialog_sure));
        // The result names the pressed button by its id name, "dfb_addcash", which the opener uses
        // to pick its reply.
        assertEquals("dfb_addcash", shadowOf(game).getResultIntent().getStringExtra("position"));

        shadowOf(home).receiveResult(game.getIntent(), shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        // The home page answers a dfb_addcash result by calling the page's openstore handler with
        // data "openstore".
        assertEquals("openstore", sent(home, "handlerName", "openstore").get("data").getAsString());
    }

    @Test
    public void floatButtonIsDraggedWithoutAsking() {
        // The game is opened without an opener, so only the floating buttons are exercised.
        GameWebViewActivity game = open(GameWebViewActivity.class, new Intent());
        View floatButton = game.findViewById(R.id.dfb_back);
        float x = floatButton.getX();
        float y = floatButton.getY();
        Dialog before = ShadowDialog.getLatestDialog();
        // The pointer goes down at (5,5) and moves to (65,105): an offset of 60,100, which the
        // button follows. An up after a move is not a tap, so the latest dialog stays the same
        // one.
        touch(floatButton, MotionEvent.ACTION_DOWN, 5, 5);
        touch(floatButton, MotionEvent.ACTION_MOVE, 65, 105);
        touch(floatButton, MotionEvent.ACTION_UP, 65, 105);
        assertEquals(x + 60, floatButton.getX(), 0.01);
        assertEquals(y + 100, floatButton.getY(), 0.01);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void introduceOpensTheGamePageWithoutWaitingForIt() {
        HomePageWebViewActivity home = open(HomePageWebViewActivity.class, new Intent());
        call(home, "introduce", String.format(GAME, "0"));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // A request code of -1 means introduce used plain startActivity, so the home page gets no
        // result back.
        assertEquals(-1, started.requestCode);
        assertEquals(GameWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("https://game.example/slots", started.intent.getStringExtra("webview_url"));
    }
}
