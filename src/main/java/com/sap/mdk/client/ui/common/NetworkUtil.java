/*
 * Checks whether a URL answers an HTTP request, either blocking the caller until the check
 * completes or on a new thread that reports through NetworkCallback. Both paths share
 * isUrlReachable, which treats any response as reachable and only an IOException as unreachable.
 * When an Activity is supplied, a failure also posts an unreachable-server dialog to the main
 * thread.
 */
package com.sap.mdk.client.ui.common;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.sap.cloud.mobile.fiori.common.Utility;
import com.sap.mdk.client.foundation.SharedLoggerManager;
import com.sap.mdk.client.ui.R;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NetworkUtil {

	public static boolean pingTest(String url, Activity activity) {
		class PingThread implements Callable<Boolean> {
			private String url;
			private Activity activity;

			PingThread(String aUrl, Activity aActivity) {
				url = aUrl;
				activity = aActivity;
			}

			@Override
			public Boolean call() throws Exception {
					return isUrlReachable(url, activity);
			}
		}

		PingThread ping = new PingThread(url, activity);
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// Calling shutdown right after submit lets the single task finish and then ends the
		// executor thread.
		Future<Boolean> future = executor.submit(ping);
		executor.shutdown();
		try {
			// Blocks the caller until the request completes; execution or interruption errors are
			// logged and reported as false.
			return future.get();
		} catch (Exception e) {
			SharedLoggerManager.mdcError("Error occured in ping test", e);
		}
		return false;
	}

	public static void pingTestAsync(String url, Activity activity, NetworkCallback callback) {
		new Thread(() -> {
			if(isUrlReachable(url,activity)) {
				// The callback runs on this background thread, not on the main thread.
				callback.onComplete(true);
			}
			else {
				callback.onComplete(false);
			}
		}).start();
	}

	private static boolean isUrlReachable(String url, Activity activity) {
		final OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url(url)
				.build();

		try {
			// Any HTTP response counts as reachable, even an error status; closing it releases the
			// connection.
			client.newCall(request).execute().close();
			return true;
		} catch (IOException e) {
			if (activity != null) {
				// The failure happens on a worker thread, so the dialog is posted to the main
				// looper.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(() -> {
					AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MDKDialogMobile))
							.setTitle(R.string.authentication_failed_key)
							.setMessage(R.string.server_unreachable_key)
							.setPositiveButton(R.string.dialog_action_retry,
									(dialogInterface, i) -> {
										dialogInterface.dismiss();
									}).create();
					dialog.getWindow().setBackgroundDrawableResource(R.drawable.mdk_message_rounded_corners_background);
					// In night mode, the dialog background is tinted with the surface color for
					// the dialog's elevation.
					if (Utility.isNightMode(activity) && dialog.getWindow().getDecorView() != null) {
						dialog.getWindow().getDecorView().getBackground()
								.setColorFilter(Utility.getTrueSurfaceColor(activity,
										activity.getResources().getDimension(R.dimen.dialog_elevation)), PorterDuff.Mode.SRC_ATOP);
					}
					dialog.show();

				});
			}
			return false;
		}
	}

	public interface NetworkCallback{
		public void onComplete(boolean success);
	}

}
