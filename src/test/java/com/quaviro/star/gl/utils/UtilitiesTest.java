/*
 * Robolectric tests for small app helpers. DownLoadSPUtils keeps preferences per type until they
 * are removed or cleared. HttpToos.init keeps the application context. PhoneInfoUtils reads the
 * line number only once READ_PHONE_STATE is granted. The blank checks and the device id come from
 * ANDROID_ID. HightLightButton wraps a background selector in a HighlightDrawable that tints it
 * while pressed. Each test sets up the Android state it reads through Robolectric shadows and then
 * calls the helper directly.
 */
package com.quaviro.star.gl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.example.httplibrary.HttpToos;
import com.example.httplibrary.download.DownLoadSPUtils;
import com.quaviro.star.gl.activity.WelcomPageActivity;
import com.quaviro.star.gl.widget.hightlight.HightLightButton;
import com.quaviro.star.gl.widget.hightlight.HighlightDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * Robolectric gives each test a fresh application, so preferences and granted permissions do
     * not carry over between the test methods.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesKeepEachSupportedTypeUntilRemovedOrCleared() {
        Set<String> set = new HashSet<>(Arrays.asList("a", "b"));
        // Each row holds a key, the value to save and the default passed to get. Each default
        // differs from its saved value, so a passing get proves the stored value came back and not
        // the fallback.
        Object[][] cases = {{"s", "text", ""}, {"b", true, false}, {"f", 1.5f, 0f}, {"i", 7, 0}, {"l", 8L, 0L}, {"set", set, Collections.emptySet()}};
        for (Object[] c : cases) {
            assertTrue(DownLoadSPUtils.save(app, (String) c[0], c[1]));
            assertEquals(c[1], DownLoadSPUtils.get(app, (String) c[0], c[2]));
        }
        // A double is not kept. Saving 2.5 and then reading with default 0.5 gives back 0.5.
        DownLoadSPUtils.save(app, "d", 2.5d);
        assertEquals(0.5d, DownLoadSPUtils.get(app, "d", 0.5d));
        // remove drops only its own key: "s" falls back to "" while "i" still reads 7.
        DownLoadSPUtils.remove(app, "s");
        assertEquals("", DownLoadSPUtils.get(app, "s", ""));
        assertEquals(7, DownLoadSPUtils.get(app, "i", 0));
        // clear empties the whole store, so "i" falls back to its default of 0.
        DownLoadSPUtils.clear(app);
        assertEquals(0, DownLoadSPUtils.get(app, "i", 0));

        // init is given an Activity, but getContext returns the Application, so the helper does
        // not hold on to the activity.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        HttpToos.init(activity);
        assertSame(app, HttpToos.getContext());
    }

    @Test
    public void phoneNumberIsReadOnlyWithAPhonePermission() {
        // The shadow TelephonyManager supplies both the line number and the SIM serial that
        // PhoneInfoUtils reads.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+639171234567");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimSerialNumber("8963011234");
        PhoneInfoUtils phone = new PhoneInfoUtils(app);
        // Without READ_PHONE_STATE the number comes back as an empty string, not as an exception.
        assertEquals("", phone.getNativePhoneNumber(app));
        // The permission is granted after the object is built, so the check happens on each call
        // and not in the constructor.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("+639171234567", phone.getNativePhoneNumber(app));
        assertEquals("8963011234", phone.getIccid());
    }

    @Test
    public void blankChecksAndDeviceId() {
        // null, an empty string and whitespace only all count as blank. " x " is not blank, so
        // surrounding spaces never make text blank.
        for (String blank : new String[]{null, "", " \t"}) {
            assertTrue(StringUtil.isBlank(blank));
            assertTrue(WelcomPageActivity.isBlank(blank));
        }
        assertFalse(StringUtil.isBlank(" x "));
        assertFalse(WelcomPageActivity.isBlank(" x "));
        assertTrue(StringUtil.isListBlank(null));
        assertTrue(StringUtil.isListBlank(Collections.emptyList()));
        assertFalse(StringUtil.isListBlank(Collections.singletonList(1)));
        // The device id is the ANDROID_ID secure setting, returned unchanged.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-3");
        assertEquals("device-3", Utils.getDeviceIdUniqueIdentifier(app));
    }

    @Test
    public void highlightButtonDarkensItsBackgroundWhilePressed() {
        HightLightButton button = new HightLightButton(app);
        StateListDrawable selector = new StateListDrawable();
        Drawable pressedLook = new ColorDrawable(0xFF0D47A1);
        // A StateListDrawable picks the first state set that matches. The empty state set matches
        // everything, so it must be added after the pressed one, or the pressed look would never
        // show.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressedLook);
        Drawable normalLook = new ColorDrawable(0xFF2196F3);
        selector.addState(new int[0], normalLook);
        button.setBackground(selector);
        // setBackground wraps the selector, which is then layer 0 of the HighlightDrawable.
        assertTrue(button.getBackground() instanceof HighlightDrawable);
        Drawable layer = ((HighlightDrawable) button.getBackground()).getDrawable(0);
        // Pressing switches the selector to its pressed drawable and puts a color filter on that
        // drawable.
        button.setPressed(true);
        assertEquals(pressedLook, layer.getCurrent());
        assertTrue(pressedLook.getColorFilter() != null);
        // Releasing shows the normal drawable, which never got a filter.
        button.setPressed(false);
        assertEquals(normalLook, layer.getCurrent());
        assertEquals(null, normalLook.getColorFilter());
        // A null background is not wrapped; the button simply has none.
        button.setBackground(null);
        assertEquals(null, button.getBackground());
    }
}
