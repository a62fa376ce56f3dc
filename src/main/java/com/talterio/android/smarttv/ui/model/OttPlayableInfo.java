package com.talterio.android.smarttv.ui.model;

import java.util.Arrays;

public class OttPlayableInfo {
    public String m3u8;
    public String m3u8Token;
    public int adsTotalDuration;
    public int[] adsCat;
    public String image;
    public int errorCode;

    /**
     * Prints at most the first 10 ad categories, so long arrays stay short in logs; a null array
     * prints as null.
     */
    @Override
    public String toString() {
        return "OTTPlayableInfo [m3u8=" + m3u8 + ", m3u8_token=" + m3u8Token + ", ads_total_duration=" + adsTotalDuration + ", ads_cat="
                + (adsCat != null ? Arrays.toString(Arrays.copyOf(adsCat, Math.min(adsCat.length, 10))) : null) + ", image=" + image + ", error=" + errorCode + "]";
    }

}
