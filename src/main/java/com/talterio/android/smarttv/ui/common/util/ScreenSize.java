/*
 * Caches the default display's width and height in static fields; each must be loaded with its own
 * call before getLargerSide reports a real size.
 */
package com.talterio.android.smarttv.ui.common.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ScreenSize {
    private static int width = 0;
    private static int height = 0;

    /**
     * Before any load this returns 0; for 1920 by 1080 it gives 1920, and if one load failed with
     * -1 the other side wins.
     */
    public static final int getLargerSide() {
        return width > height ? width : height;
    }

    public static final void loadWidth(Context context) {
        Display display;
        WindowManager wm;
        // -1 marks a null context, a missing WindowManager or a missing display.
        width = ((context != null && (wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE)) != null && (display = wm.getDefaultDisplay()) != null) ? getDisplayWidth(display) : -1);
    }

    public static final void loadHeight(Context context) {
        Display display;
        WindowManager wm;
        height = ((context != null && (wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE)) != null && (display = wm.getDefaultDisplay()) != null) ? getDisplayHeight(display) : -1);
    }

    private static int getDisplayWidth(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private static int getDisplayHeight(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }
}
