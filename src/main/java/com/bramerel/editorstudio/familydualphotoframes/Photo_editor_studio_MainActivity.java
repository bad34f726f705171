/*
 * Home screen. It loads an interstitial and a banner ad, wires three buttons (image picker,
 * camera, saved creations) and fills a grid of promoted apps. The promoted lists live in static
 * fields of Photo_editor_studio_UtilsHelper. GetImagebennerIcon fetches them when both lists are
 * null and the device is online, and later creates reuse the stored lists directly. A successful
 * picker result moves on to the frame-selection screen. Every button checks the interstitial and
 * shows it only if it has finished loading.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.editorstudio.familydualphotoframes.imagepicker.features.Photo_editor_studio_ImagePicker;
import com.bramerel.editorstudio.familydualphotoframes.imagepicker.model.Photo_editor_studio_Image;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesClick;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesConstData;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesStatus;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesURL;

import java.util.ArrayList;
import java.util.List;

public class Photo_editor_studio_MainActivity extends Activity {

	/**
	 * This request code lets onActivityResult recognise the picker's result.
	 */
	public static final int RC_CODE_PICKER = 2000;
	public static Photo_editor_studio_ImagePicker photo_editor_studio_ImagePicker;
	InterstitialAd entryInterstitialAd;
	public ArrayList<Photo_editor_studio_Image> photo_editor_studio_Images = new ArrayList<>();
	ImageView gallery, camera, creation;
	public static List<String> pathArray = new ArrayList<String>();
	int displayWidth, displayHeight;
	DisplayMetrics Dm;
	GridView traddinggrid;
	SimpleAdapter adapter;
	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static Activity currentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_editor_studio_activity_main);

		Dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Dm);

		/* **************** For InterstitialAs ******************* */

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		currentActivity = this;
		gallery = (ImageView) findViewById(R.id.gallery);
		camera = (ImageView) findViewById(R.id.camera);
		creation = (ImageView) findViewById(R.id.creation);
		traddinggrid = (GridView) findViewById(R.id.traddinggrid);
		// If both lists are null, nothing has been fetched yet in this process. Otherwise the grid
		// adapter is built straight from the stored lists.
		if (Photo_editor_studio_UtilsHelper.traddingpackArr == null && Photo_editor_studio_UtilsHelper.traddingnamearr == null) {

			if (Photo_editor_studio_OtherServicesStatus.getInstance(this).isOnline(this)) {
				try {
					// Any exception thrown while starting the task is swallowed. When offline, the
					// grid stays empty until a later create finds the device online.
					new GetImagebennerIcon().execute();
				} catch (Exception e) {
				}
			}
		} else {
			adapter = new SimpleAdapter();
			traddinggrid.setAdapter(adapter);
		}
		Photo_editor_studio_UtilsHelper.flag = false;

		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The picker is launched first, and the ad is shown only if its load has
				// completed. Otherwise the click goes ahead with no ad.
				start();
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});
		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Photo_editor_studio_MainActivity.this, Photo_editor_studio_CameraActivity.class);
				startActivity(i);
				// The next screen is started and this one finished before the ad check, so
				// navigation never waits on the ad.
				finish();
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		creation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Photo_editor_studio_MainActivity.this, Photo_editor_studio_MyCreation.class);
				startActivity(i);
				finish();
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});
	}

	public void start() {
		// The picker is set to multi-select with a limit of two and a camera tile, and the field
		// list is passed as origin. The result comes back under RC_CODE_PICKER.
		photo_editor_studio_ImagePicker = Photo_editor_studio_ImagePicker.create(this).returnAfterFirst(true).folderMode(false).folderTitle("Folder").imageTitle("Tap to select");
		photo_editor_studio_ImagePicker.multi();
		photo_editor_studio_ImagePicker.limit(2).showCamera(true).imageDirectory("Camera").origin(photo_editor_studio_Images).start(RC_CODE_PICKER);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only an OK result from the picker that carries data advances to the frame screen and
		// closes this one. Anything else falls to the default handling.
		if (requestCode == RC_CODE_PICKER && resultCode == RESULT_OK && data != null) {
			@SuppressWarnings("unchecked")
			ArrayList<Photo_editor_studio_Image> picked = (ArrayList<Photo_editor_studio_Image>) data.getSerializableExtra(Photo_editor_studio_ImagePicker.EXTRA_SELECTED_IMAGES);
			Photo_editor_studio_UtilsHelper.path1 = picked.get(0).getPath();
			Photo_editor_studio_UtilsHelper.path2 = picked.get(1).getPath();

			Intent start = new Intent(Photo_editor_studio_MainActivity.this, Photo_editor_studio_SelectPhotoFrame.class);
			startActivity(start);
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@SuppressLint("InflateParams")
	class SimpleAdapter extends BaseAdapter {
		int width, height, newwidth, newheight;

		private SimpleAdapter() {
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			// Each cell is a square a quarter of the screen width, so a 1080px-wide screen gives
			// 270 by 270.
			width = displayMetrics.widthPixels / 4;
			height = width;
			newwidth = width;
			newheight = height;
		}

		@Override
		public int getCount() {
			// getView reads traddingnamearr at the same index, so that list must be at least as
			// long as this one.
			return Photo_editor_studio_UtilsHelper.traddingpackArr.size();
		}

		@Override
		public Object getItem(int position) {
			return Photo_editor_studio_UtilsHelper.traddingpackArr.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			if (convertView == null) {
				// The row is inflated, sized and animated only when no recycled view is available,
				// so the animation starts once per created row.
				convertView = mInflater.inflate(R.layout.photo_editor_studio_other_app_row, null);

				holder = new ViewHolder();
				convertView.setPadding(8, 8, 8, 8);
				holder.img = (ImageView) convertView.findViewById(R.id.logo);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
				holder.ivSpace = (FrameLayout) convertView.findViewById(R.id.flThumbContainer);
				holder.ivSpace.setLayoutParams(new LinearLayout.LayoutParams(newwidth, newheight, 1.0f));
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(newwidth, newheight);
				rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				Animation imganim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.imageanimation);
				holder.img.startAnimation(imganim);

				holder.img.setLayoutParams(rlp);
				holder.tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				holder.tvTitle.setSelected(true);
				holder.tvTitle.setSingleLine(true);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The icon address is the configured prefix plus the package name plus ".png". Glide
			// loads it asynchronously into the recycled ImageView, replacing any earlier request
			// for that view.
			String url1 = getResources().getString(R.string.addUrl1icon) + Photo_editor_studio_UtilsHelper.traddingpackArr.get(position) + ".png";
			Glide.with(Photo_editor_studio_MainActivity.this).load(url1).into(holder.img);
			Log.d("url", url1);
			holder.tvTitle.setText("" + Photo_editor_studio_UtilsHelper.traddingnamearr.get(position));
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						// Opens the store details page for the package through the market scheme,
						// and reports the click through Photo_editor_studio_OtherServicesClick
						// with the tag "icon". Any exception, such as no app handling the scheme,
						// is ignored.
						intent.setData(Uri.parse("market://details?id=" + Photo_editor_studio_UtilsHelper.traddingpackArr.get(position)));
						new Photo_editor_studio_OtherServicesClick(Photo_editor_studio_UtilsHelper.traddingpackArr.get(position), getPackageName(), "icon").execute();
						startActivity(intent);

					} catch (Exception e) {

					}

				}
			});

			return convertView;
		}

		private class ViewHolder {

			ImageView img;
			TextView tvTitle;
			FrameLayout ivSpace;
		}
	}

	public class GetImagebennerIcon extends AsyncTask<Void, Void, Boolean> {

		@SuppressLint("InlinedApi")
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread, so the package name is set before doInBackground starts.
			Photo_editor_studio_OtherServicesConstData.PACKAGE_NAME = getResources().getString(R.string.traddingpackagename);

		}

		@Override
		public Boolean doInBackground(Void... params) {

			// Fetches the package array and the name array into static fields. The lists below are
			// then rebuilt from the entries for which checkPackageExist returns false.
			Photo_editor_studio_OtherServicesURL ourlsearch = new Photo_editor_studio_OtherServicesURL();
			Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner = ourlsearch.get_app_packagename_listbanner_icon();
			Photo_editor_studio_OtherServicesConstData.appnamelistbanner = ourlsearch.get_app_packagename_listbanner();

			// Fresh lists are assigned before any filtering. Once this runs, both statics are
			// non-null even if the fetch returned nothing, so onCreate will not fetch again.
			Photo_editor_studio_UtilsHelper.traddingnamearr = new ArrayList<String>();

			Photo_editor_studio_UtilsHelper.traddingpackArr = new ArrayList<String>();
			if (Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner != null && Photo_editor_studio_OtherServicesConstData.appnamelistbanner != null) {

				for (int i = 0; i < Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner.length; i++) {
					if (checkPackageExist(Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner[i]) == false) {
						Photo_editor_studio_UtilsHelper.traddingpackArr.add(Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner[i]);
					}
				}

				for (int j = 0; j < Photo_editor_studio_OtherServicesConstData.appnamelistbanner.length; j++) {
					if (checkPackageExist(Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner[j]) == false) {
						Photo_editor_studio_UtilsHelper.traddingnamearr.add(Photo_editor_studio_OtherServicesConstData.appnamelistbanner[j]);
					}
				}
				// Returns true only if at least one package survived the filter. For example, if
				// all five fetched packages are installed, the result is false and the grid stays
				// empty.
				if (Photo_editor_studio_UtilsHelper.traddingpackArr.size() > 0) {
					return true;
				} else {
					return false;
				}

			} else {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// The outcome is stored in a static flag, and the grid gets an adapter only on
			// success.
			Photo_editor_studio_UtilsHelper.traddingpackageisLoad = result;
			if (result) {
				adapter = new SimpleAdapter();
				traddinggrid.setAdapter(adapter);

			}

		}

	}

	/**
	 * getPackageInfo throws for a package that is not installed, so any exception counts as not
	 * installed and a normal return counts as installed.
	 */
	private boolean checkPackageExist(String packagename) {
		PackageManager pm = getPackageManager();
		boolean app_installed;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
			app_installed = true;
		} catch (Exception e) {
			app_installed = false;
		}
		return app_installed;
	}
}
