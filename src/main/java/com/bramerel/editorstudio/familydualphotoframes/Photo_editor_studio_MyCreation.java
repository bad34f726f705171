/*
 * Lists the JPG files in a folder named after the app on external storage and shows them in a
 * grid, newest first. onCreate loads a banner and an interstitial ad, wires the back button and
 * starts loadCursordata. That task shows a progress dialog, scans the folder off the main thread
 * into imgList, then builds the gallery adapter on the UI thread and attaches it to the grid.
 * Public static fields let other code reach the current activity and adapter.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Photo_editor_studio_MyCreation extends Activity {

	ArrayList<String> imgList;
	File[] listFile;
	GridView lvImageList;
	TextView title;
	ImageView back;
	public static ArrayList<String> imageFiles = new ArrayList<String>();
	public static Photo_editor_studio_GalleryAdapter adapter;
	public static Activity activity;

	InterstitialAd entryInterstitialAd;//---------------------------------------- add mob

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_editor_studio_activity_my_creation);

		entryInterstitialAd = new InterstitialAd(this);//---------------------------------------- add mob
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		AdView banAdView = (AdView) findViewById(R.id.adView);//---------------------------------------- add mob
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);



		// Each onCreate overwrites this static reference with the newest instance.
		activity = this;

		lvImageList = (GridView) findViewById(R.id.gridView1);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.tilte);


		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The grid stays empty until onPostExecute attaches the adapter.
		new loadCursordata().execute();




	}


	@Override
	public void onBackPressed() {//---------------------------------------- add mob

		// Back always opens the main activity and finishes this one rather than returning to
		// whatever screen came before; the interstitial shows only if its load has already
		// completed.
		Intent i = new Intent(this,Photo_editor_studio_MainActivity.class);
		startActivity(i);
		finish();

		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}

	}


	class loadCursordata extends AsyncTask<Void, Void, Boolean> {
		Cursor ecursor = null;
		private ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			// When the activity is closing no dialog is made and pd stays null, which
			// onPostExecute checks before dismissing.
			if(!isFinishing()){
				pd = new ProgressDialog(Photo_editor_studio_MyCreation.this);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(true);
				pd.show();
			}
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {

			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/" + getResources().getString(R.string.app_name);

			// A fresh list is made on each run; if the folder does not exist it stays empty and
			// the grid shows nothing.
			imgList = new ArrayList<String>();
			File directory = new File(path);
			if (directory.exists()) {
				String[] FileList = directory.list();
				for (String file : FileList) {
					File imageFile = new File(directory.getPath() + "/" + file);
					// The suffix match is case-sensitive and needs no dot, so "a.JPG" is skipped
					// while "xjpg" is kept.
					if (imageFile.getName().endsWith("jpg")) {
						imgList.add(imageFile.getPath());
					}
				}
				// The names carry the save time, so sorted and reversed they come newest first.
				Collections.sort(imgList);
				Collections.reverse(imgList);
			}


			return true;
		}







		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			adapter = new Photo_editor_studio_GalleryAdapter(Photo_editor_studio_MyCreation.this, imgList);
			lvImageList.setAdapter(adapter);
		}
	}







}
