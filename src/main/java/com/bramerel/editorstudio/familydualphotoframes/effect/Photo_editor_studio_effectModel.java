package com.bramerel.editorstudio.familydualphotoframes.effect;

/** An effect in the editor's strip: its name and its thumbnail drawable. */
public class Photo_editor_studio_effectModel {

	String name;
	int thumbnail;

	public Photo_editor_studio_effectModel(String name, int thumbnail) {
		this.name = name;
		this.thumbnail = thumbnail;
	}
}
