/*
 * Runnable that downloads the update APK from ServiceConfig.updateLink on whichever thread runs
 * it.
 */
package com.talterio.android.smarttv.ui.common.util;

import android.content.Context;

import com.talterio.android.smarttv.main.config.ServiceConfig;

class UpdateTask implements Runnable {
	private final Context ctx;
	
	UpdateTask(Context ctx){
		this.ctx = ctx;
	}

	@Override
	public void run() {
		UpdateUtils.downloadApk(ctx, ServiceConfig.updateLink);
	}
	
}
