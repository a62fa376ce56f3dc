package com.talterio.android.smarttv.ui.imageloading;

import android.content.Context;
import android.graphics.Bitmap;

import com.b.a.a.b.a.b;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.j;
import com.b.a.c.h;
import com.talterio.android.smarttv.ui.common.util.Logger;

public class ImageLoaderUtils {

	/**
	 * Logs the directory returned by h.a(context), then builds options and a configuration and
	 * passes the configuration to g_2.a(). The context must be usable for h.a.
	 */
	public static void initImageLoader(Context context) {
		// Create global configuration and initialize ImageLoader with this
		// configuration
		Logger.logDebug("ImageLoaderUtils", "image dir:"
				+ h.a(context).getAbsolutePath());

		d_2 options = new f_2().a(true).b(false)
				.a(Bitmap.Config.ARGB_8888).a();

		com.b.a.b.h config = new j(context)
				.a(options)
				.a(new b(20971520))
				.a(com.b.a.b.a.h.LIFO).b(20971520)
				.c(52428800)
				.d(1000)
				.a(3)
				.a();
		g_2.a().a(config);
	}

}
