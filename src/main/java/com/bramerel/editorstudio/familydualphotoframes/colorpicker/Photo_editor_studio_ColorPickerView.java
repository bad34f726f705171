/*
 * Paints a hue-by-lightness palette into a bitmap whenever the view's size changes and draws that
 * bitmap as the view. Each touch reads the pixel under the finger, stores it as the selected
 * colour and passes it to the listener.
 */
package com.bramerel.editorstudio.familydualphotoframes.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the colour range, the hues from left to right, pale at the top and dark at the bottom. A
 * touch picks the colour under it and tells the ColorListener.
 */
public class Photo_editor_studio_ColorPickerView extends View {

	public interface ColorListener {
		void onColorSelected(int color);
	}

	private ColorListener colorListener;
	private Bitmap palette;
	private int selectedColor = Color.BLACK;

	public Photo_editor_studio_ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColorListener(ColorListener colorListener) {
		this.colorListener = colorListener;
	}

	/** The picked colour as six hex digits, without '#'. */
	public String getColorHtml() {
		// The mask drops the alpha byte, so opaque red 0xFFFF0000 gives "FF0000".
		return String.format("%06X", selectedColor & 0xFFFFFF);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		palette = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(palette);
		Paint paint = new Paint();
		// In the first pass the seven stops spread evenly from left to right and end on red again,
		// so both edges match.
		paint.setShader(new LinearGradient(0, 0, w, 0, new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
				Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, w, h, paint);
		// The second pass goes over the hues: white fades to transparent by mid-height, then black
		// fills in toward the bottom, so the middle row shows the pure hues.
		paint.setShader(new LinearGradient(0, 0, 0, h, new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null,
				Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, w, h, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(palette, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamping keeps a drag past an edge on the border pixel.
		int x = Math.max(0, Math.min(palette.getWidth() - 1, (int) event.getX()));
		int y = Math.max(0, Math.min(palette.getHeight() - 1, (int) event.getY()));
		selectedColor = palette.getPixel(x, y);
		if (colorListener != null) {
			colorListener.onColorSelected(selectedColor);
		}
		return true;
	}
}
