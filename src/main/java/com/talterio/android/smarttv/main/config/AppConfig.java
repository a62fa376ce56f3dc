/*
 * Mutable static app-wide settings: version code, a flag, a 20,000 ms request timeout, a platform
 * label and an encoded key.
 */
package com.talterio.android.smarttv.main.config;

public class AppConfig {
    public static int versionCode = 17;

    public static boolean enabled = false;

    public static long requestTimeout = 20 * 1000;

    public static String platformName = "USB Android TV";

    public static String encodedKey = "OBF:1irx1ju4194s1kff1abo1jfs1rwd19q71shq19qd19bx18xp1svw1igj1i271jmz1jkj1hzj1idn1sw218xt19c119q11shs19q71rwh1jdi1abe1kcz194y1jrm1i";
}
