/*
 * Returns the ANDROID_ID secure setting for the device.
 */
package com.quaviro.star.gl.utils;

import android.content.Context;
import android.provider.Settings;

public class Utils {

    public static String getDeviceIdUniqueIdentifier(Context context){
        String uniqueIdentifier = "";
        // Any exception is swallowed, leaving the result as an empty string.
        try {
            uniqueIdentifier = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return uniqueIdentifier;
    }
}
