/*
 * Shows one saved image, whose file path arrives in the "imageID" extra, scaled to the screen, and
 * offers set-as, share, delete and back actions. It also fills the "linear" layout with icons and
 * names of other apps taken from static lists on Photo_editor_studio_UtilsHelper. If both lists
 * are null and the device is online, GetImagebennerIcon fetches them, drops packages already
 * installed and then calls setOtherApps; otherwise the cached lists are rendered straight away.
 * After delete, share and back, an interstitial ad is shown if it has loaded.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesClick;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesConstData;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesStatus;
import com.bramerel.editorstudio.familydualphotoframes.services.Photo_editor_studio_OtherServicesURL;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Photo_editor_studio_MyImage extends Activity {
	/**
	 * Screen size in pixels, used as the bounds when the decoded image is resized for display.
	 */
	int screenHeight, screenWidth;
	DisplayMetrics Dm;

	ImageView back, share, myimage, set,save,delete_gallery;
	TextView title;
	ProgressDialog pd;
	File[] listFile1;
	/**
	 * Request code for the set-as chooser, matched again in onActivityResult.
	 */
	public static int RESULT_FROM_WALL = 1;
	String path;
	Typeface ftp;
	Bitmap icon;
	Bitmap bitmap;
	LinearLayout linear;
	InterstitialAd entryInterstitialAd;//---------------------------------------- add mob



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_editor_studio_activity_my_image);

		entryInterstitialAd = new InterstitialAd(this);//---------------------------------------- add mob
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);


		Dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Dm);
		screenHeight = Dm.heightPixels;
		screenWidth = Dm.widthPixels;


		back = (ImageView) findViewById(R.id.back);
		share = (ImageView) findViewById(R.id.share_icon);
		myimage = (ImageView) findViewById(R.id.displayimage);
		set = (ImageView) findViewById(R.id.set);
		delete_gallery = (ImageView)findViewById(R.id.delete);
		title = (TextView) findViewById(R.id.tilte);
		linear = (LinearLayout) findViewById(R.id.linear);

		Intent i = getIntent();
		// The launching intent must carry the "imageID" extra holding a file path; delete, share
		// and set-as all act on this same path.
		path = i.getExtras().getString("imageID");

		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The file is decoded at full size first and then scaled by the helper to the screen
		// bounds before display.
		bitmap = BitmapFactory.decodeFile(path, bmOptions);
		bitmap = Photo_editor_studio_UtilsHelper.ResizeBitmap(bitmap, screenWidth, screenHeight);
		myimage.setImageBitmap(bitmap);

		// In the shown code both lists are null until a GetImagebennerIcon run assigns them, so
		// later instances reuse the cached entries without a network call.
		if(Photo_editor_studio_UtilsHelper.packArr == null && Photo_editor_studio_UtilsHelper.namearr == null){
			if (Photo_editor_studio_OtherServicesStatus.getInstance(Photo_editor_studio_MyImage.this).isOnline(Photo_editor_studio_MyImage.this)) {
				try {

					// Offline, nothing is fetched and the app strip stays empty.
					new GetImagebennerIcon().execute();
				} catch (Exception e) {
				}

			}
		}else{
			try {
				setOtherApps();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}



		set.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Starts the task that opens the system "Set As" chooser for this image.
				new setTask().execute();

			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});

		delete_gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Photo_editor_studio_MyImage.this);
				alertDialog2.setTitle("Confirm Delete...");
				alertDialog2.setMessage("Are you sure you want delete this file?");
				alertDialog2.setPositiveButton("YES",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent i = getIntent();
						String path=i.getExtras().getString("imageID");
						File fdelete = new File(path);
						// If the file is missing or delete returns false, the dialog just closes
						// and this screen stays open; a failed delete is only logged.
						if (fdelete.exists()) {
							if (fdelete.delete()) {
								Log.e("-->", "file Deleted :" + path);
								Toast.makeText(getApplicationContext(),
										"Photo Deleted succesfully",
										Toast.LENGTH_SHORT).show();
								Intent in = new Intent(getApplicationContext(),
										Photo_editor_studio_MyCreation.class);
								// Reopening the list screen makes it scan the folder again, so the
								// deleted file no longer appears in its grid.
								in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);

								startActivity(in);
								finish();
							} else {
								Log.e("-->", "file not Deleted :" + path);
							}
						}
					}
				});
				alertDialog2.setNegativeButton("NO",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				alertDialog2.show();

				// This runs as soon as the confirmation dialog is shown, not after the user
				// answers it.
				if (entryInterstitialAd.isLoaded()) {//---------------------------------------- add mob
					entryInterstitialAd.show();
				}


			}
		});



		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = getIntent();
				String path = i.getExtras().getString("imageID");

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
				// The image is shared as a file Uri with a read grant; the text extra carries a
				// store link built from this app's package name.
				Uri contentUri = Uri.fromFile(new File(path));
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Get "
										+ getString(R.string.app_name)
										+ " aplication from here http://play.google.com/store/apps/details?id="
										+ getPackageName());
				sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				sendIntent.setType("image/*");
				sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				startActivity(Intent.createChooser(sendIntent, "Share image"));

				if (entryInterstitialAd.isLoaded()) {//---------------------------------------- add mob
					entryInterstitialAd.show();
				}


			}
		});

	}


	boolean isPhotosave = false;

	private void setOtherApps() throws IOException {

		// Entries are read by the same index from packArr and namearr, so namearr must hold at
		// least as many entries as packArr.
		for (int j = 0; j < Photo_editor_studio_UtilsHelper.packArr.size(); j++) {

			final ImageView imageView = new ImageView(getApplicationContext());
			final TextView tv = new TextView(getApplicationContext());
			// The view id is set to the list index j.
			imageView.setId(j);
			imageView.setPadding(10, 10, 10, 10);
			final LinearLayout frm = new LinearLayout(getApplicationContext());
			frm.setOrientation(LinearLayout.VERTICAL);
			final RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			frm.setLayoutParams(lp1);

			// The icon URL is the resource prefix plus the package name plus ".png"; Glide loads
			// it asynchronously into the view.
			String url1 = getResources().getString(R.string.addUrl1icon)
					+ Photo_editor_studio_UtilsHelper.packArr.get(j) + ".png";
			Glide.with(Photo_editor_studio_MyImage.this).load(url1)
					.into(imageView);

			tv.setText("" + Photo_editor_studio_UtilsHelper.namearr.get(j));

			Log.e("nameeee", "" + Photo_editor_studio_UtilsHelper.namearr.get(j));

			tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tv.setSelected(true);
			tv.setSingleLine(true);
			tv.setTextColor(Color.BLACK);
			tv.setPadding(5, 0, 5, 0);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.imageanimation);
			imageView.startAnimation(animation);
			// Each icon is a fixed 140 by 140 pixels with left and right margins, stacked above
			// its name inside its own vertical layout.
			final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					140, 140);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			lp.leftMargin = 10;
			lp.rightMargin = 20;
			imageView.setLayoutParams(lp);
			// Final copy of the index so the click listener opens the entry it was created for.
			final int  position=j;
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d("tag", "click");
					try {
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						// A tap opens the store listing through a market URI and also runs an
						// OtherServicesClick task with the tapped package, this app's package name
						// and "icon"; any exception, such as no app handling the URI, is
						// swallowed.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse("market://details?id="
								+ Photo_editor_studio_UtilsHelper.packArr.get(position)));
						new Photo_editor_studio_OtherServicesClick(Photo_editor_studio_UtilsHelper.packArr.get(position), getPackageName(),"icon").execute();
						startActivity(intent);
					} catch (Exception e) {
					}
				}
			});
			frm.addView(imageView);
			frm.addView(tv);
			linear.addView(frm);
		}











	}

	public class GetImagebennerIcon extends AsyncTask<Void, Void, Boolean> {
		@SuppressLint("InlinedApi")
		@Override
		protected void onPreExecute() {
			// Set on the UI thread before the background fetch starts.
			Photo_editor_studio_OtherServicesConstData.PACKAGE_NAME = getResources().getString(
					R.string.otherpackagename);
		}

		@Override
		public Boolean doInBackground(Void... params) {

			Photo_editor_studio_OtherServicesURL ourlsearch = new Photo_editor_studio_OtherServicesURL();
			Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner = ourlsearch
					.get_app_packagename_listbanner_icon();
			Photo_editor_studio_OtherServicesConstData.appnamelistbanner = ourlsearch
					.get_app_packagename_listbanner();
			// Both static lists are replaced with empty ones before filtering, so earlier cached
			// entries are dropped on each run.
			Photo_editor_studio_UtilsHelper.namearr = new ArrayList<String>();
			Photo_editor_studio_UtilsHelper.packArr = new ArrayList<String>();

			if (Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner != null && Photo_editor_studio_OtherServicesConstData.appnamelistbanner != null) {
				for (int i = 0; i < Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner.length; i++) {

					// Only packages not installed on this device are kept.
					if (!checkPackageExist(Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner[i]))
						Photo_editor_studio_UtilsHelper.packArr.add(
								Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner[i]);
				}

				for (int i = 0; i <Photo_editor_studio_OtherServicesConstData.appnamelistbanner.length; i++) {

					// Each name is filtered by the package at the same index, keeping namearr
					// aligned with packArr; for packages [a, b, c] and names [A, B, C] with b
					// installed, packArr becomes [a, c] and namearr becomes [A, C].
					if (!checkPackageExist(Photo_editor_studio_OtherServicesConstData.apppackagtenamelistbenner[i]))
						Photo_editor_studio_UtilsHelper.namearr.add(
								Photo_editor_studio_OtherServicesConstData.appnamelistbanner[i]);

					Log.e("name", "" + Photo_editor_studio_OtherServicesConstData.appnamelistbanner[i]);

				}

				// Reports success only when at least one uninstalled package remains.
				return Photo_editor_studio_UtilsHelper.packArr.size() > 0 ? true : false;
			} else {
				return false;
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The result is stored in the static flag, and the strip is built only when it is
			// true.
			Photo_editor_studio_UtilsHelper.packageisLoad = result;
			if (result) {
				try {

					setOtherApps();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * getPackageInfo throws when the package is not installed; any exception is treated as not
	 * installed.
	 */
	private boolean checkPackageExist(String packagename) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(packagename,
					PackageManager.GET_META_DATA);
			app_installed = true;
		} catch (Exception e) {

		}
		return app_installed;

	}





	@Override
	public void onBackPressed() {//---------------------------------------- add mob

		// Back always opens the list screen instead of returning to the previous one, then
		// finishes this activity.
		Intent b1 = new Intent(getApplicationContext(),Photo_editor_studio_MyCreation.class);
		b1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(b1);
		finish();
		if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}

	}



	private class setTask extends AsyncTask<Void, Void, Bitmap> {
		@SuppressLint("InlinedApi")
		@Override
		protected void onPreExecute() {
			// The spinner cannot be cancelled and shows only until onPostExecute launches the
			// chooser, since doInBackground does no work and returns null.
			pd = new ProgressDialog(Photo_editor_studio_MyImage.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setTitle("Set WallPaper");
			pd.setMessage("Progress...");
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Bitmap doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			Uri picUri = Uri.fromFile(new File(path));
			Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
			setAs.setDataAndType(picUri, "image/*");
			// The lock-screen extra is only passed along; what happens with it depends on the app
			// the user picks.
			setAs.putExtra("SET_LOCKSCREEN_WALLPAPER", true);
			setAs.putExtra(Intent.EXTRA_STREAM, picUri);
			startActivityForResult(Intent.createChooser(setAs, "Set As"),
					RESULT_FROM_WALL);
			pd.dismiss();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A toast appears only when the set-as chooser returns RESULT_OK; a cancelled choice shows
		// nothing.
		if (requestCode == RESULT_FROM_WALL && resultCode == RESULT_OK) {
			Toast.makeText(getApplicationContext(), " set wall paper Succesfully",
					Toast.LENGTH_SHORT).show();
		}


	}
}
