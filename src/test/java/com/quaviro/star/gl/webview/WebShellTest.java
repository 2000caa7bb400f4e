/*
 * Robolectric test for BaseWebViewActivity on its own. It loads the webview_url extra with
 * JavaScript on and mixed content never allowed. It shows a loading dialog until progress reaches
 * 100. The back key steps back through the web view's history while there is somewhere to go. The
 * test drives progress and history through the shadow web view and checks the activity's
 * reactions.
 */
package com.quaviro.star.gl.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebShellTest {

    @Test
    public void loadsThePageWithLoadingUntilDoneAndBackWalksItsHistory() {
        Intent intent = new Intent().putExtra("webview_url", "https://page.example/a");
        // The base activity is built directly, with no subclass, so only the shared shell is
        // checked.
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("https://page.example/a", web.getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // At 60 the loading dialog stays open; only 100 closes it.
        web.getWebChromeClient().onProgressChanged(page.webView, 60);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        web.getWebChromeClient().onProgressChanged(page.webView, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Two history entries let the web view go back, so the back key is consumed, goBack is
        // called once and the activity stays open.
        web.pushEntryToHistory("https://page.example/a");
        web.pushEntryToHistory("https://page.example/b");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
        assertEquals("https://page.example/a", page.webView.getUrl());
        assertFalse(page.isFinishing());
    }
}
