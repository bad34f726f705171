/*
 * Reads the request from its intent, scans external storage for image files and shows them in a
 * three-column grid built in code. The selection is a list of paths, seeded from any images passed
 * in. A photo from the camera tile is put first and toggled like a tap. A full selection under
 * returnAfterFirst goes back wrapped as image objects.
 */
package com.bramerel.editorstudio.familydualphotoframes.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_CameraActivity;
import com.bramerel.editorstudio.familydualphotoframes.R;
import com.bramerel.editorstudio.familydualphotoframes.imagepicker.model.Photo_editor_studio_Image;

import java.io.File;
import java.util.ArrayList;

/**
 * The picker screen: a grid of the image files on external storage, after a camera tile when
 * asked for. A tap selects or unselects an image, up to the limit; with returnAfterFirst,
 * reaching the limit returns the selection. Back cancels.
 */
public class Photo_editor_studio_ImagePickerActivity extends Activity implements AdapterView.OnItemClickListener {

	private static final int RC_CAMERA = 1;
	private final ArrayList<String> images = new ArrayList<String>();
	/**
	 * The selection holds paths, not image objects, so contains and remove compare by string
	 * equality.
	 */
	private final ArrayList<String> selected = new ArrayList<String>();
	private int limit, tileSize;
	private boolean showCamera;
	private BaseAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(Photo_editor_studio_ImagePicker.EXTRA_IMAGE_TITLE));
		// Without multi the limit is 1; with multi but no limit extra it is Integer.MAX_VALUE.
		limit = getIntent().getBooleanExtra(Photo_editor_studio_ImagePicker.EXTRA_MULTI, false)
				? getIntent().getIntExtra(Photo_editor_studio_ImagePicker.EXTRA_LIMIT, Integer.MAX_VALUE) : 1;
		showCamera = getIntent().getBooleanExtra(Photo_editor_studio_ImagePicker.EXTRA_SHOW_CAMERA, false);
		ArrayList<Photo_editor_studio_Image> origin = (ArrayList<Photo_editor_studio_Image>) getIntent()
				.getSerializableExtra(Photo_editor_studio_ImagePicker.EXTRA_SELECTED_IMAGES);
		if (origin != null) {
			for (Photo_editor_studio_Image image : origin) {
				selected.add(image.getPath());
			}
		}
		findImages(Environment.getExternalStorageDirectory());

		// Each tile is a third of the screen width tall, which matches the three columns, so tiles
		// come out roughly square.
		tileSize = getResources().getDisplayMetrics().widthPixels / 3;
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		setContentView(grid);
	}

	private void findImages(File folder) {
		File[] files = folder.listFiles();
		// listFiles gives null for an unreadable folder or on an I/O error, so such folders are
		// skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				findImages(file);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
				images.add(file.getPath());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter maps positions, so a null here is the camera tile.
		String path = (String) adapter.getItem(position);
		if (path == null) {
			Intent camera = new Intent(this, Photo_editor_studio_CameraActivity.class);
			// The save folder is passed on so the camera screen saves where the caller asked.
			camera.putExtra(Photo_editor_studio_ImagePicker.EXTRA_IMAGE_DIRECTORY,
					getIntent().getStringExtra(Photo_editor_studio_ImagePicker.EXTRA_IMAGE_DIRECTORY));
			startActivityForResult(camera, RC_CAMERA);
		} else {
			toggle(path);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_CAMERA && resultCode == RESULT_OK && data != null) {
			// The returned Uri's path goes in at index 0, so it appears right after the camera
			// tile.
			images.add(0, data.getData().getPath());
			toggle(images.get(0));
		}
	}

	private void toggle(String path) {
		// remove returns true when the path was already selected, which unselects it. Otherwise
		// the path is added only while below the limit, so a tap on a new image at the limit
		// changes nothing.
		if (!selected.remove(path) && selected.size() < limit) {
			selected.add(path);
		}
		adapter.notifyDataSetChanged();
		// This is checked after every toggle, including the camera's, so with a limit of 1 the
		// first tap returns at once.
		if (getIntent().getBooleanExtra(Photo_editor_studio_ImagePicker.EXTRA_RETURN_AFTER_FIRST, false) && selected.size() == limit) {
			ArrayList<Photo_editor_studio_Image> result = new ArrayList<Photo_editor_studio_Image>();
			for (String image : selected) {
				result.add(new Photo_editor_studio_Image(image));
			}
			setResult(RESULT_OK, new Intent().putExtra(Photo_editor_studio_ImagePicker.EXTRA_SELECTED_IMAGES, result));
			finish();
		}
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size() + (showCamera ? 1 : 0);
		}

		/** The image's path, or null for the camera tile. */
		@Override
		public Object getItem(int position) {
			if (showCamera) {
				// With the camera tile shown, grid position 0 is the tile and image i sits at
				// position i + 1.
				return position == 0 ? null : images.get(position - 1);
			}
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String path = (String) getItem(position);
			if (path == null) {
				TextView camera = new TextView(Photo_editor_studio_ImagePickerActivity.this);
				camera.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileSize));
				camera.setGravity(Gravity.CENTER);
				camera.setText("Camera");
				camera.setTextColor(Color.WHITE);
				camera.setBackgroundResource(R.color.camera);
				return camera;
			}
			ImageView tile = new ImageView(Photo_editor_studio_ImagePickerActivity.this);
			tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tileSize));
			tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The file is decoded at a quarter of its width and height, a sixteenth of the pixels,
			// to keep tiles light.
			options.inSampleSize = 4;
			tile.setImageBitmap(BitmapFactory.decodeFile(path, options));
			if (selected.contains(path)) {
				// A selected image shows a blue border.
				tile.setBackgroundColor(0xFF2E7DFF);
				// The padding lets the background show as a 10-pixel frame around the image.
				tile.setPadding(10, 10, 10, 10);
			}
			return tile;
		}
	}
}
