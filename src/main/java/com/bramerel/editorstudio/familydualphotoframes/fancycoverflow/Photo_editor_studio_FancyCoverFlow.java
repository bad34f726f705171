package com.bramerel.editorstudio.familydualphotoframes.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A horizontal strip of items that scrolls like a gallery and reports item clicks. */
@SuppressWarnings("deprecation")
public class Photo_editor_studio_FancyCoverFlow extends Gallery {

	public Photo_editor_studio_FancyCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class LayoutParams extends Gallery.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
