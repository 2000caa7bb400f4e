// The start of the app here, where Robolectric stands in for the device: it starts the API
// stand-in, lets Robolectric create BaseApplication and the manifest's launcher activity with the
// SIM operator given as -Dsim=..., follows each screen that opens and prints it.
// Run: mvn -q test -Dtest=AppStart -Dsim=310260   (see README.md)
package com.quaviro.star.gl.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.quaviro.star.gl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String sim = System.getProperty("sim", "310260");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator(sim);
        ApiServer server = ApiServer.start();
        try {
            System.out.println("application: " + app.getClass().getName() + ", SIM operator: \"" + sim + "\"");
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                Activity screen = open(intent);
                runMainUntil(() -> shadowOf(screen).peekNextStartedActivity() != null
                        || ShadowToast.getTextOfLatestToast() != null, 3000);
                if (ShadowToast.getTextOfLatestToast() != null) {
                    System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                }
                intent = shadowOf(screen).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        WebView page = screen.findViewById(R.id.web_content_view);
        System.out.println("screen: " + type.getSimpleName()
                + (page != null ? ", page: " + shadowOf(page).getLastLoadedUrl() : ""));
        return screen;
    }

    /**
     * Runs the main looper until the condition holds, or the time is up; the answer of the
     * condition then.
     */
    public static boolean runMainUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }
}
