/*
 * Holds one lazily made shared instance and answers whether the device has an active, connected
 * network.
 */
package com.bramerel.editorstudio.familydualphotoframes.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Photo_editor_studio_OtherServicesStatus {

	private static Photo_editor_studio_OtherServicesStatus instance;

	public static Photo_editor_studio_OtherServicesStatus getInstance(Context context) {
		if (instance == null) {
			instance = new Photo_editor_studio_OtherServicesStatus();
		}
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}
}
