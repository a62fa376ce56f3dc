package com.talterio.android.smarttv.ui.imageloading;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.talterio.android.smarttv.ui.common.util.Logger;

public class ImageLoaderUtils {

	/**
	 * Logs the directory returned by StorageUtils.getCacheDirectory(context), then builds options and a configuration and
	 * passes the configuration to ImageLoader.init. The context must be usable for
	 * getCacheDirectory.
	 */
	public static void initImageLoader(Context context) {
		// Create global configuration and initialize ImageLoader with this
		// configuration
		Logger.logDebug("ImageLoaderUtils", "image dir:"
				+ StorageUtils.getCacheDirectory(context).getAbsolutePath());

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options)
				.memoryCache(new LruMemoryCache(20971520))
				.tasksProcessingOrder(QueueProcessingType.LIFO).memoryCacheSize(20971520)
				.diskCacheSize(52428800)
				.diskCacheFileCount(1000)
				.threadPoolSize(3)
				.build();
		ImageLoader.getInstance().init(config);
	}

}
