/*
 * Seals getView so every item view the gallery asks for comes from getCoverFlowItem, which
 * subclasses implement with the same position, recyclable view and parent.
 */
package com.bramerel.editorstudio.familydualphotoframes.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** An adapter for Photo_editor_studio_FancyCoverFlow, whose items come from getCoverFlowItem. */
public abstract class Photo_editor_studio_FancyCoverFlowAdapter extends BaseAdapter {

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return getCoverFlowItem(position, convertView, parent);
	}

	public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
