/*
 * Strings prefixed with "OBF:" are decoded four base-36 characters at a time, each group yielding
 * one byte; any other string is returned unchanged.
 */
package com.talterio.android.smarttv.ui.common.crypto;

/**
 * Decodes strings in the "OBF:" format; other strings are returned unchanged.
 */
public class Deobfuscator
{
    public static String decode(String s)
    {
        if (s.startsWith("OBF:"))
        {
            s = s.substring("OBF:".length());
            // Each byte consumes four characters, so at most length/4 slots are filled, and l
            // records how many of them form the result.
            byte[] b = new byte[s.length() / 2];
            int l = 0;
            for ( int i = 0; i < s.length(); )
            {
                String x = s.substring(i, i + 4);
                int i0 = Integer.parseInt(x,36);
                int i1 = (i0 / 256);
                int i2 = (i0 % 256);
                b[l++] = (byte)((i1 + i2 - 254) / 2);

                i += 4;
            }
            return new String(b, 0, l);
        }

        return s;
    }
}
