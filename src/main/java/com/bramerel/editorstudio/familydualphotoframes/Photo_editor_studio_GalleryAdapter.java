/*
 * Grid adapter over the file paths of saved images. Each cell decodes its file and shows it
 * stretched into a slot 10px smaller than screen width by half screen width. Tapping a cell opens
 * the single-image screen with that path and finishes the activity held in
 * Photo_editor_studio_MyCreation.activity.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class Photo_editor_studio_GalleryAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context context;
	File[] listFile;
	String applicationname;
	int width, height, newwidth, newheight;
	ArrayList<String> imagePaths = new ArrayList<String>();

	public Photo_editor_studio_GalleryAdapter(Context context, ArrayList<String> imagePaths) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.imagePaths = imagePaths;
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		width = displayMetrics.widthPixels;
		// Cells are half as tall as the screen is wide, with 10px taken off each side. A
		// 1080px-wide screen gives a 1070 by 530 slot.
		height = width / 2;
		newwidth = width - 10;
		newheight = height - 10;
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public String getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		// Holder pattern: the layout is inflated and sized only once, and later calls get the
		// views back through the tag.
		if (convertView == null) {

			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.photo_editor_studio_custom_gallery_grid_view, null);
			holder.imageview = (ImageView) vi.findViewById(R.id.grid_item);
			holder.frm = (FrameLayout) vi.findViewById(R.id.flThumbContainer);
			holder.imageview.setLayoutParams(new FrameLayout.LayoutParams(newwidth, newheight));
			holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// The file is decoded at full resolution on every getView call. decodeFile returns null
		// for an unreadable path, which leaves the cell blank.
		Bitmap myBitmap = BitmapFactory.decodeFile(imagePaths.get(position));

		holder.imageview.setImageBitmap(myBitmap);
		holder.imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(context, Photo_editor_studio_MyImage.class);
				// The path is passed under the key "imageID". Because the listener is rebuilt on
				// every getView, a recycled cell always opens the path of its current position.
				i.putExtra("imageID", imagePaths.get(position));
				context.startActivity(i);
				// The calling activity is closed through its static field, so the single-image
				// screen replaces it.
				Photo_editor_studio_MyCreation.activity.finish();
			}
		});
		return vi;
	}

	class ViewHolder {

		ImageView imageview;
		FrameLayout frm;
	}
}
