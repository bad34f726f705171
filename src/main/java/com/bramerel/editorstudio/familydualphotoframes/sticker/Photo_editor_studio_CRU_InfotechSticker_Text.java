/*
 * Narrows the base sticker's listener so callers receive the text sticker itself.
 * setOperationListener wraps the given listener in a base-class listener that forwards delete,
 * edit and bring-to-top events, and passes this text sticker in place of whatever sticker the base
 * class reports.
 */
package com.bramerel.editorstudio.familydualphotoframes.sticker;

import android.content.Context;

/** A sticker made of typed text, whose listener hears of the text sticker itself. */
public class Photo_editor_studio_CRU_InfotechSticker_Text extends Photo_editor_studio_CRU_InfotechSticker {

	public interface OperationListener {
		void onDeleteClick();

		void onEdit(Photo_editor_studio_CRU_InfotechSticker_Text sticker);

		void onTop(Photo_editor_studio_CRU_InfotechSticker_Text sticker);
	}

	public Photo_editor_studio_CRU_InfotechSticker_Text(Context context) {
		super(context);
	}

	public void setOperationListener(final OperationListener operationListener) {
		super.setOperationListener(new Photo_editor_studio_CRU_InfotechSticker.OperationListener() {
			@Override
			public void onDeleteClick() {
				operationListener.onDeleteClick();
			}

			@Override
			public void onEdit(Photo_editor_studio_CRU_InfotechSticker sticker) {
				// The sticker argument from the base class is ignored and the enclosing instance
				// is passed instead, so the listener never has to cast.
				operationListener.onEdit(Photo_editor_studio_CRU_InfotechSticker_Text.this);
			}

			@Override
			public void onTop(Photo_editor_studio_CRU_InfotechSticker sticker) {
				operationListener.onTop(Photo_editor_studio_CRU_InfotechSticker_Text.this);
			}
		});
	}
}
