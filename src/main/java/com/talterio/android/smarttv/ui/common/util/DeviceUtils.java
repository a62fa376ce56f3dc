/*
 * Reads the app's own version code and name, and derives a device identifier as a UUID from
 * telephony and Android ID values.
 */
package com.talterio.android.smarttv.ui.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtils {
    /**
     * Yields 0 if the app's own package can't be looked up.
     */
    public static int getVersionCode(Context ctx) {
        int v=0;
        try {
            v=ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return v;
    }
    /**
     * Yields null if the app's own package can't be looked up.
     */
    public static String getVersionName(Context ctx){
        String v=null;
        try {
            v=ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return v;
    }


    public static String getDeviceUuid(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;

        // Prefixing with "" turns a null result into the text "null", so hashCode never runs on
        // null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        long m1 = androidId.hashCode();
        // The device hash fills the high 32 bits and the serial hash the low 32; the mask keeps a
        // negative serial hash such as -1 from sign-extending over the device half.
        long m2 = ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL);

        return (new UUID(m1, m2)).toString();
    }
}
