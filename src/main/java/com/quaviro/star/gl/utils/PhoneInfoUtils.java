/*
 * Reads SIM and line details from the TelephonyManager obtained from the constructor's context.
 * getIccid queries the SIM serial directly. getNativePhoneNumber returns the line number only when
 * at least one of three phone permissions is granted, and an empty string otherwise.
 */
package com.quaviro.star.gl.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

public class PhoneInfoUtils {

    private static String TAG = "PhoneInfoUtils";
    private  Context context;
    private TelephonyManager telephonyManager;
    private String NetworkOperator;

    public PhoneInfoUtils(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getIccid() {
        // No permission check is made here, so the caller must already hold the permission the
        // platform requires for this call.
        return telephonyManager.getSimSerialNumber();
    }

    public String getNativePhoneNumber(Context activity) {
        // The manager is fetched again from the constructor's context; the argument is used only
        // for the permission checks.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String NativePhoneNumber = "";
        // Any one of the three permissions is enough; if none is granted, the method returns an
        // empty string without querying.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // The platform may return null or an empty string here, so callers should handle both.
            NativePhoneNumber = telephonyManager.getLine1Number();
        }
        return NativePhoneNumber;
    }
}
