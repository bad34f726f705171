/*
 * Lists the frame images under the "demo" assets folder in a cover-flow view and lets the user
 * pick one. A pick stores its position in Photo_editor_studio_UtilsHelper.id, and the static flag
 * there decides what happens next: false starts Photo_editor_studio_ApplyEffectActivity, true
 * returns RESULT_OK to the caller. Back follows the same split, going to the main screen or
 * returning with id set to -1. The screen size is also published to static fields for other
 * screens to read.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bramerel.editorstudio.familydualphotoframes.fancycoverflow.Photo_editor_studio_FancyCoverFlow;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("deprecation")
public class Photo_editor_studio_SelectPhotoFrame extends Activity 
{ 
	DisplayMetrics Dm;
	int displayHeight, displayWidth;
	Photo_editor_studio_FancyCoverFlow coverFlow;
	Photo_editor_studio_FancyCoverFlowAda adapter;
	String[] frame=null;
	ImageView btnback;
	InterstitialAd entryInterstitialAd;
	public static List<String> framelist;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_editor_studio_activity_photo_frame);
		
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
			
		Dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(Dm);
		displayHeight = Dm.heightPixels;
		displayWidth = Dm.widthPixels;
		// Screen size is kept in static fields so later screens can read it without measuring
		// again.
		Photo_editor_studio_UtilsHelper.screen_height=displayHeight;
		Photo_editor_studio_UtilsHelper.screen_width=displayWidth;
		coverFlow=(Photo_editor_studio_FancyCoverFlow)findViewById(R.id.cover);
		btnback=(ImageView)findViewById(R.id.btnback);
		
	btnback.setOnClickListener(new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View v) 
		{
			onBackPressed();
		}
	});	
		try 
		{
			// Returns file names under "demo"; if listing throws, the adapter is never set and the
			// cover flow stays empty.
			frame = getAssets().list("demo");
			// Static list, fixed in size and backed by the frame array; the position later stored
			// in id indexes into it.
			framelist=Arrays.asList(frame);
			adapter=new Photo_editor_studio_FancyCoverFlowAda(getApplicationContext(),framelist);
			coverFlow.setAdapter(adapter);
		} 
		catch (IOException e) 
		{
			
			e.printStackTrace();
		}
		
		coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
		 	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3)
			{
				// False means this screen was opened to start a new edit; true means a caller
				// started it and waits for a result.
				if(Photo_editor_studio_UtilsHelper.flag==false)
				{	
					Photo_editor_studio_UtilsHelper.id=position;
					Intent intent= new Intent(Photo_editor_studio_SelectPhotoFrame.this,Photo_editor_studio_ApplyEffectActivity.class);
					startActivity(intent);
					finish();
				 }
				else{
						Photo_editor_studio_UtilsHelper.id=position;
						setResult(RESULT_OK);
				  		finish();
					}
				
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
		if(Photo_editor_studio_UtilsHelper.flag==false)
		{
			Intent intent= new Intent(this,Photo_editor_studio_MainActivity.class);
			startActivity(intent);
			finish();
		}
		else
		{
			// -1 marks "no frame chosen", yet RESULT_OK is still returned, so the caller must
			// check id rather than the result code.
			Photo_editor_studio_UtilsHelper.id=-1;
	 		setResult(RESULT_OK);
	  		finish();
		}
		
		if(entryInterstitialAd.isLoaded())
		{
				entryInterstitialAd.show();
		}
		
		
	}
}
