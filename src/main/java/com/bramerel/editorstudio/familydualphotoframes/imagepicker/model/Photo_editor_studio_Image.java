package com.bramerel.editorstudio.familydualphotoframes.imagepicker.model;

import java.io.Serializable;

/** An image file that the picker lists or returns. */
public class Photo_editor_studio_Image implements Serializable {

	private final String path;

	public Photo_editor_studio_Image(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
