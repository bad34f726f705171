package com.bramerel.editorstudio.familydualphotoframes.services;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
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
			URL url = new URL(Photo_editor_studio_OtherServicesConstData.SERVER_URL + "click?app="
					+ URLEncoder.encode(clickedPackage, "UTF-8") + "&from=" + URLEncoder.encode(ownPackage, "UTF-8")
					+ "&tag=" + URLEncoder.encode(tag, "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
