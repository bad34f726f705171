/*
 * Feeds the cover-flow with images decoded from the "demo" asset folder, one per file name in the
 * list passed to the constructor. Each item is an ImageView with a frame background and 10px
 * padding, sized to half the screen width and half the screen height. The bitmap is decoded and
 * scaled every time an item is bound.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.editorstudio.familydualphotoframes.fancycoverflow.Photo_editor_studio_FancyCoverFlow;
import com.bramerel.editorstudio.familydualphotoframes.fancycoverflow.Photo_editor_studio_FancyCoverFlowAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Photo_editor_studio_FancyCoverFlowAda extends Photo_editor_studio_FancyCoverFlowAdapter {

	Bitmap bitmap;
	Context context;
	/**
	 * The list is static, so each newly constructed adapter replaces the list for every instance,
	 * and getCount reads that shared list.
	 */
	public static List<String> frame_images;
	private static LayoutInflater inflater = null;
	public Photo_editor_studio_FancyCoverFlowAda(Context context, List<String> frame_images) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		Photo_editor_studio_FancyCoverFlowAda.frame_images = frame_images;
	}

	@Override
	public int getCount() {
		return frame_images.size();
	}

	@Override
	public Object getItem(int position) {
		// Both the item and the id are just the position, and getCoverFlowItem looks the name up
		// by that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getCoverFlowItem(int position, View reuseableView, ViewGroup viewGroup) {
		ImageView imageView = null;

		// A recycled view is already an ImageView set up by the else branch, so only its bitmap
		// needs replacing.
		if (reuseableView != null) {
			imageView = (ImageView) reuseableView;
		} else {
			imageView = new ImageView(viewGroup.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Photo_editor_studio_FancyCoverFlow.LayoutParams(Photo_editor_studio_UtilsHelper.screen_width / 2, Photo_editor_studio_UtilsHelper.screen_height / 2));
			imageView.setBackgroundResource(R.drawable.frame);
			imageView.setPadding(10, 10, 10, 10);
		}
		try {
			// The asset path is the folder plus "/" plus the name, so "a.png" opens "demo/a.png".
			// On an IOException the trace is printed and the view keeps its previous bitmap: the
			// prior item's image for a recycled view, or none for a new one.
			bitmap = getBitmapFromAsset("demo", frame_images.get(position));
			bitmap = Photo_editor_studio_UtilsHelper.ResizeBitmap(bitmap, Photo_editor_studio_UtilsHelper.screen_width / 2, Photo_editor_studio_UtilsHelper.screen_height / 2);
			imageView.setImageBitmap(bitmap);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return imageView;
	}

	private Bitmap getBitmapFromAsset(String f, String strName) throws IOException {
		AssetManager assetManager = context.getAssets();
		InputStream istr = assetManager.open(f + "/" + strName);
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();
		return bitmap;
	}

}
