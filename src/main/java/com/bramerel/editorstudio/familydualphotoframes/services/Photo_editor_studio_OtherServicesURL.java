package com.bramerel.editorstudio.familydualphotoframes.services;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Fetches from the promotion server the apps promoted for PACKAGE_NAME, one line each. Both
 * lists come in the same order, so a name stands at the index of its package. A failed fetch
 * gives null.
 */
public class Photo_editor_studio_OtherServicesURL {

	public String[] get_app_packagename_listbanner_icon() {
		return fetch("packages");
	}

	public String[] get_app_packagename_listbanner() {
		return fetch("names");
	}

	/** A connection to the promotion server for the path and query given. */
	static HttpURLConnection open(String pathAndQuery) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(Photo_editor_studio_OtherServicesConstData.SERVER_URL + pathAndQuery).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		return connection;
	}

	private String[] fetch(String list) {
		try {
			HttpURLConnection connection = open(list + "?key=" + URLEncoder.encode(Photo_editor_studio_OtherServicesConstData.PACKAGE_NAME, "UTF-8"));
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			ArrayList<String> lines = new ArrayList<String>();
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
			reader.close();
			return lines.toArray(new String[lines.size()]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
