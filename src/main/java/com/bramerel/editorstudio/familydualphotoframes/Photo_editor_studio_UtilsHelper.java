/*
 * Holds state shared between activities in static fields, such as the chosen frame index, screen
 * size, mode flag and bitmaps, plus a helper that fits a bitmap inside a box.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class Photo_editor_studio_UtilsHelper
{
	public static final String TEMP_FILE_NAME = "temp.jpg";
	public static Uri selectedImageUri=null;
	public static Bitmap bits=null ;
	public static Bitmap CropBit=null;

	public static 	int color=0;
	public static Bitmap none=null;
	
	
	
	public static String path1=null,path2=null;
	/**
	 * Index of the chosen frame in Photo_editor_studio_SelectPhotoFrame.framelist; -1 after
	 * leaving that screen without choosing.
	 */
	public static int id=0;
	public static int screen_height=0,screen_width=0;
	/**
	 * Read by the frame picker to decide between starting the editor (false) and returning a
	 * result (true).
	 */
	public static Boolean flag=false; 
	
	public static  ArrayList<String> packArr=null;
	public static boolean packageisLoad=false;
	public static ArrayList<String> namearr=null;
	
	public static  ArrayList<String> traddingpackArr=null;
	public static boolean traddingpackageisLoad=false;
	public static ArrayList<String> traddingnamearr=null;
	
/**
 * Fits the bitmap inside layoutwidth x layoutheight, keeping its aspect ratio and using integer
 * division. Example: 4000x3000 into 1080x1920 takes the first branch, giving 1080 x 1080*3000/4000
 * = 810, which fits. Example: 3000x4000 gives height 1920 and width 1440, which is too wide, so
 * height becomes 1920*1080/1440 = 1440 and width 1080.
 */
public static Bitmap ResizeBitmap(Bitmap bit, int layoutwidth, int layoutheight) 
	    {
			
			int imagewidth = bit.getWidth();
			int imageheight = bit.getHeight();
			int newwidth, newheight;
			if (imagewidth >= imageheight)
			{
				newwidth = layoutwidth;
				newheight = newwidth * imageheight / imagewidth;
				if (newheight > layoutheight) 
				{
					newwidth = newwidth * layoutheight / newheight;
					newheight = layoutheight;
				}
			} 
			else 
			{
				newheight = layoutheight;
				newwidth = newheight * imagewidth / imageheight;
				if (newwidth > layoutwidth) 
				{
					newheight = newheight * layoutwidth / newwidth;
					newwidth = layoutwidth;
				}
			}
			// Filtering is on, so the scaled bitmap is smoothed rather than nearest-pixel.
			return Bitmap.createScaledBitmap(bit, newwidth,newheight, true);
		}
	}
