/*
 * Shows one saved image full-screen and offers back, share, set-as-wallpaper and delete actions on
 * it. The file path arrives in the launching intent's "imageID" extra, and is decoded and scaled
 * to the screen through Photo_editor_studio_UtilsHelper.ResizeBitmap. Back and a successful delete
 * both start Photo_editor_studio_MainActivity and finish this screen. Set runs setTask, which
 * shows a spinner and then opens a "Set As" chooser under request code RESULT_FROM_WALL;
 * onActivityResult answers that code with a toast. One interstitial ad is loaded in onCreate and
 * shown after delete, share or back, but only if it has finished loading.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Photo_editor_studio_PreviewImageActivity extends Activity 
{
	boolean isPhotosave = false;
	ImageView back,share,set,myimage,delete_gallery;
	File[] listFile1;
	String path;
	Bitmap bitmap;
	/**
	 * Request code that ties the chooser started in setTask to the check in onActivityResult.
	 */
	public static int RESULT_FROM_WALL = 1;
	Bitmap icon;
	Typeface ftp;
	int displayHeight, displayWidth;
	DisplayMetrics Dm;
	TextView title;
	ProgressDialog pd;
	InterstitialAd entryInterstitialAd;
	ImageView save;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_editor_studio_activity_my_image);
		
		// The ad is requested once per activity instance; every later show is guarded by isLoaded,
		// so a tap before loading ends shows no ad.
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		// The screen's pixel size is the bounding box the preview image is fitted into.
		Dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(Dm);
		displayHeight = Dm.heightPixels;
		displayWidth = Dm.widthPixels;

		back=(ImageView)findViewById(R.id.back);
		share=(ImageView)findViewById(R.id.share_icon);
		myimage=(ImageView)findViewById(R.id.displayimage);
		set=(ImageView)findViewById(R.id.set);
		delete_gallery=(ImageView)findViewById(R.id.delete);
		title=(TextView)findViewById(R.id.tilte);
				
				Intent intent = getIntent();
			    // The "imageID" extra holds a file path, and the intent must carry extras, because
			    // getExtras() returns null when there are none.
			    path=intent.getExtras().getString("imageID");
			    
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				// The path must point to a decodable image, since ResizeBitmap reads the decoded
				// bitmap's width and height.
				bitmap= BitmapFactory.decodeFile(path, bmOptions);
			    // Fits the image inside the screen while keeping its aspect ratio; small images
			    // are scaled up as well as large ones scaled down.
			    bitmap=Photo_editor_studio_UtilsHelper.ResizeBitmap(bitmap,displayWidth,displayHeight);
			    myimage.setImageBitmap(bitmap);
			 
			 
				set.setOnClickListener(new View.OnClickListener() 
				{		
					@Override
					public void onClick(View v) 
					{
						new setTask().execute();
					}
				});
	
			back.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v) 
				{
					onBackPressed();
				}
			});
			/********************************************* On Delete from gallery**************************************************************/
			delete_gallery.setOnClickListener(new View.OnClickListener() 
			{
			     public void onClick(View arg0) 
				{   
				  final AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(Photo_editor_studio_PreviewImageActivity.this);
				  alertDialog2.setTitle("Confirm Delete...");
				  alertDialog2.setMessage("Are you sure you want delete this file?");
				  alertDialog2.setPositiveButton("YES",new DialogInterface.OnClickListener() 
				  {
				   @Override
				   public void onClick(DialogInterface arg0, int arg1) 
				   {
				    // Reads the path again from the intent rather than the field; both come from
				    // the same extra.
				    Intent intent = getIntent();
				 		String  path=intent.getExtras().getString("imageID");
				 		File fdelete = new File(path);
						// When the file is already gone, nothing happens and the dialog simply
						// closes.
						if (fdelete.exists())
							{
				              if (fdelete.delete())
				              {
				            	  Log.e("-->", "file Deleted :" + path);
					    		  Toast.makeText(getApplicationContext(), "Photo Deleted succesfully", Toast.LENGTH_SHORT).show();
								  // After deletion the preview is left for the main screen so the
								  // removed image is no longer shown.
								  Intent homeIntent = new Intent(getApplicationContext(),Photo_editor_studio_MainActivity.class);
									homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(homeIntent);
									finish();
				              	} 
				              	else 
				              	{
				            	  // A failed delete is only logged; the user stays on this screen
				            	  // with no message.
				            	  Log.e("-->", "file not Deleted :" + path);
				            	} 
				            }
				   		}
				    });
				 
				   alertDialog2.setNegativeButton("NO", new DialogInterface.OnClickListener() 
				   {
				    public void onClick(DialogInterface dialog, int which)
				    {
				   	  dialog.cancel();
				     }
				   });
				 alertDialog2.show();
				 // The ad is shown as soon as the dialog opens, whatever the user later answers.
				 if(entryInterstitialAd.isLoaded())
					{
						entryInterstitialAd.show();
					}
				 }
				});
			/********************************************* On Shared to Social-Site **************************************************************/
			share.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					 Intent intent = getIntent();
			 		 String  path1=intent.getExtras().getString("imageID");
			 		 
			 	 	 Intent sendIntent = new Intent();
					 sendIntent.setAction(Intent.ACTION_SEND);
					 // An empty recipient list, so an email app opens with no addressee filled in.
					 final String[] recipients = new String[0];
					 sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
					 sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)); 
					 // Shares the file on disk by its path, with read permission granted to the
					 // receiving app.
					 Uri pictureUri = Uri.fromFile(new File(path1));
					
					 sendIntent.putExtra(Intent.EXTRA_TEXT,"Get " + getString(R.string.app_name) + " aplication from here http://play.google.com/store/apps/details?id=" +getPackageName());
				     sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					 sendIntent.setType("image/*");
					 sendIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);
					 startActivity(Intent.createChooser(sendIntent, "Share image"));
				
					 if(entryInterstitialAd.isLoaded())
					 {
							entryInterstitialAd.show();
					 }
				}
			});
			
			
	}
	
	@Override
	public void onBackPressed() 
	{
		// Back always goes to the main screen, whichever screen opened this one.
		Intent backIntent= new Intent(getApplicationContext(),Photo_editor_studio_MainActivity.class);
		backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(backIntent);
		finish();
		
		if(entryInterstitialAd.isLoaded())
		{
			entryInterstitialAd.show();
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The toast needs both the wallpaper request code and RESULT_OK; a cancelled chooser shows
		// nothing.
		if(requestCode==RESULT_FROM_WALL && resultCode==RESULT_OK)
		{
			Toast.makeText(getApplicationContext(), " set wall paper Succesfully", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The Bitmap result handed to onPostExecute is not used; the chooser is built from the path
	 * field.
	 */
	private class setTask extends AsyncTask<Void, Void, Bitmap> 
	{
		@SuppressLint("InlinedApi")
		@Override
        protected void onPreExecute() 
        {
        	pd = new  ProgressDialog(Photo_editor_studio_PreviewImageActivity.this,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setTitle("Set WallPaper");
            pd.setMessage("Progress...");
            // The spinner cannot be dismissed by touch or back, so it stays up until onPostExecute
            // calls dismiss.
            pd.setCanceledOnTouchOutside(false);
           	pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(Void... params) 
        {
        	
        	return null;		
        }

        @Override
        protected void onPostExecute(Bitmap result)
        {
        	  Uri picUri = Uri.fromFile(new File(path));
	          Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
	          setAs.setDataAndType(picUri, "image/*");
	          // Extra asking the receiving app to also set the lock screen; whether it is honoured
	          // depends on that app.
	          setAs.putExtra("SET_LOCKSCREEN_WALLPAPER", true);
	          setAs.putExtra(Intent.EXTRA_STREAM, picUri);
	          startActivityForResult(Intent.createChooser(setAs, "Set As"),RESULT_FROM_WALL);
	      	  pd.dismiss();
        }
    }
	 
}
