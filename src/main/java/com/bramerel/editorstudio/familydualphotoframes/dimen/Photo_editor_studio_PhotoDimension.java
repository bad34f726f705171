package com.bramerel.editorstudio.familydualphotoframes.dimen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_UtilsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Finds, for each frame of assets/frame in listing order, where its two windows (its fully
 * transparent rectangles) start once the editor has fitted the frame to the screen.
 */
public class Photo_editor_studio_PhotoDimension {

	public static ArrayList<Photo_editor_studio_Model> photo_editor_studio_Models;

	public Photo_editor_studio_PhotoDimension(Context context) {
		photo_editor_studio_Models = new ArrayList<Photo_editor_studio_Model>();
		try {
			for (String name : context.getAssets().list("frame")) {
				InputStream in = context.getAssets().open("frame/" + name);
				Bitmap frame = BitmapFactory.decodeStream(in);
				in.close();
				int fitted = Photo_editor_studio_UtilsHelper.ResizeBitmap(frame, Photo_editor_studio_UtilsHelper.screen_width,
						Photo_editor_studio_UtilsHelper.screen_height).getWidth();
				photo_editor_studio_Models.add(findWindows(frame, fitted / (float) frame.getWidth()));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The top-left corners of the first two windows in reading order, scaled by scale. */
	private static Photo_editor_studio_Model findWindows(Bitmap frame, float scale) {
		int w = frame.getWidth(), h = frame.getHeight();
		int[] pixels = new int[w * h];
		frame.getPixels(pixels, 0, w, 0, 0, w, h);
		int x1 = -1, y1 = -1, right = 0, bottom = 0;
		for (int i = 0; i < pixels.length; i++) {
			int x = i % w, y = i / w;
			boolean inFirst = x >= x1 && x < right && y >= y1 && y < bottom;
			if (Color.alpha(pixels[i]) != 0 || inFirst) {
				continue;
			}
			if (x1 >= 0) {
				return new Photo_editor_studio_Model((int) (x1 * scale), (int) (y1 * scale), (int) (x * scale), (int) (y * scale));
			}
			x1 = x;
			y1 = y;
			for (right = x; right < w && Color.alpha(pixels[y * w + right]) == 0; right++) ;
			for (bottom = y; bottom < h && Color.alpha(pixels[bottom * w + x]) == 0; bottom++) ;
		}
		return new Photo_editor_studio_Model(0, 0, 0, 0);
	}
}
