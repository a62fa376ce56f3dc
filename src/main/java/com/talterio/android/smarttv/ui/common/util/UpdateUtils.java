/*
 * Downloads an update APK and hands it to the system installer. startUpdate runs the work on a new
 * thread via UpdateTask, which keeps the blocking network I/O in downloadApk off the caller's
 * thread. downloadApk streams the response into an app file and then opens that file with an
 * install intent.
 */
package com.talterio.android.smarttv.ui.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talterio.android.smarttv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateUtils {

	public static void startUpdate(Context ctx){
		new Thread(new UpdateTask(ctx)).start();
	}
	
	public static void downloadApk(Context ctx, String url){
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("GET");
			con.connect();

			// World-readable mode lets the installer, a separate app, read the file; the name must
			// match the one used for the install URI below.
			FileOutputStream fos = ctx.openFileOutput("AppUpdate.apk", Context.MODE_WORLD_READABLE);
			InputStream is = con.getInputStream();
			
			byte[] buffer = new byte[1024];
			int length = 0;
			// Writes only the bytes read in each pass, so a short final chunk is copied exactly.
			while ((length = is.read(buffer)) != -1) {
				Logger.logDebug("UpdateUtils", "len1");
		        fos.write(buffer, 0, length);
		    }
			fos.close();
			is.close();
			
			Logger.logDebug("UpdateUtils", "FINISH");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(ctx.getFilesDir(), "AppUpdate.apk")), "application/vnd.android.package-archive");
			// A new task is required because ctx may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		} catch (IOException e) {
			Logger.logDebug("UpdateUtils", "ERROR"+e.getMessage());
			e.printStackTrace();
			final Context appContext = ctx.getApplicationContext();
			// The download may run on a worker thread, so the toast is shown on the main thread
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(appContext, R.string.update_apk_failed, Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
