/*
 * Sends one GET to the promotion server's click path, off the main thread. The query carries the
 * tapped package, this app's package and the tag, each URL-encoded.
 */
package com.bramerel.editorstudio.familydualphotoframes.services;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URLEncoder;

/** Reports to the promotion server, in the background, that a promoted app was tapped. */
public class Photo_editor_studio_OtherServicesClick extends AsyncTask<Void, Void, Void> {

	private final String clickedPackage, ownPackage, tag;

	public Photo_editor_studio_OtherServicesClick(String clickedPackage, String ownPackage, String tag) {
		this.clickedPackage = clickedPackage;
		this.ownPackage = ownPackage;
		this.tag = tag;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpURLConnection connection = Photo_editor_studio_OtherServicesURL.open("click?app=" + URLEncoder.encode(clickedPackage, "UTF-8")
					+ "&from=" + URLEncoder.encode(ownPackage, "UTF-8") + "&tag=" + URLEncoder.encode(tag, "UTF-8"));
			// Reading the response code is what sends the request; the body is never read, and any
			// failure is only printed.
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
