/*
 * Adapts two parallel arrays for a list: the names give the count and each row's text, and the
 * file at the same index gives that row's typeface.
 */
package com.bramerel.editorstudio.familydualphotoframes.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The font list: each row shows a font's name in that font, from assets/fonts. */
public class Photo_editor_studio_CRU_InfotechListDataBinder extends BaseAdapter {

	private final Context context;
	private final String[] fontFiles, fontNames;

	public Photo_editor_studio_CRU_InfotechListDataBinder(Context context, String[] fontFiles, String[] fontNames) {
		this.context = context;
		this.fontFiles = fontFiles;
		this.fontNames = fontNames;
	}

	@Override
	public int getCount() {
		// Only fontNames sets the count, so fontFiles must be at least as long.
		return fontNames.length;
	}

	@Override
	public Object getItem(int position) {
		return fontNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		row.setPadding(16, 16, 16, 16);
		row.setText(fontNames[position]);
		// A Typeface is created from the asset on every bind, and a missing file makes
		// createFromAsset throw.
		row.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[position]));
		return row;
	}
}
