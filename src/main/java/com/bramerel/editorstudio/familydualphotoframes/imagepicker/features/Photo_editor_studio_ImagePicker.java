package com.bramerel.editorstudio.familydualphotoframes.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import com.bramerel.editorstudio.familydualphotoframes.imagepicker.model.Photo_editor_studio_Image;

import java.util.ArrayList;

/**
 * Builds the request for the picker screen and starts it for a result. An OK result carries the
 * selected images, an ArrayList of Photo_editor_studio_Image, under EXTRA_SELECTED_IMAGES.
 */
public class Photo_editor_studio_ImagePicker {

	public static final String EXTRA_SELECTED_IMAGES = "selectedImages";
	static final String EXTRA_RETURN_AFTER_FIRST = "returnAfterFirst";
	static final String EXTRA_IMAGE_TITLE = "imageTitle";
	static final String EXTRA_MULTI = "multi";
	static final String EXTRA_LIMIT = "limit";
	static final String EXTRA_SHOW_CAMERA = "showCamera";
	public static final String EXTRA_IMAGE_DIRECTORY = "imageDirectory";

	private final Activity activity;
	private final Intent intent;

	private Photo_editor_studio_ImagePicker(Activity activity) {
		this.activity = activity;
		intent = new Intent(activity, Photo_editor_studio_ImagePickerActivity.class);
	}

	public static Photo_editor_studio_ImagePicker create(Activity activity) {
		return new Photo_editor_studio_ImagePicker(activity);
	}

	/** Return as soon as the limit is reached. */
	public Photo_editor_studio_ImagePicker returnAfterFirst(boolean returnAfterFirst) {
		intent.putExtra(EXTRA_RETURN_AFTER_FIRST, returnAfterFirst);
		return this;
	}

	/**
	 * The screen lists all images together, under imageTitle: the folder view, and with it
	 * folderTitle, is not written, as the app turns folder mode off.
	 */
	public Photo_editor_studio_ImagePicker folderMode(boolean folderMode) {
		return this;
	}

	public Photo_editor_studio_ImagePicker folderTitle(String folderTitle) {
		return this;
	}

	public Photo_editor_studio_ImagePicker imageTitle(String imageTitle) {
		intent.putExtra(EXTRA_IMAGE_TITLE, imageTitle);
		return this;
	}

	/** Several images may be selected, up to the limit; without it, one. */
	public Photo_editor_studio_ImagePicker multi() {
		intent.putExtra(EXTRA_MULTI, true);
		return this;
	}

	public Photo_editor_studio_ImagePicker limit(int limit) {
		intent.putExtra(EXTRA_LIMIT, limit);
		return this;
	}

	public Photo_editor_studio_ImagePicker showCamera(boolean showCamera) {
		intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
		return this;
	}

	/** The folder on external storage where a photo taken from the camera tile is saved. */
	public Photo_editor_studio_ImagePicker imageDirectory(String imageDirectory) {
		intent.putExtra(EXTRA_IMAGE_DIRECTORY, imageDirectory);
		return this;
	}

	/** The images that start selected. */
	public Photo_editor_studio_ImagePicker origin(ArrayList<Photo_editor_studio_Image> images) {
		intent.putExtra(EXTRA_SELECTED_IMAGES, images);
		return this;
	}

	public void start(int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
