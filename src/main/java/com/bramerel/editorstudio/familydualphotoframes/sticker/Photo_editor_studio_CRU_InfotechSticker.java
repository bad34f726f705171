package com.bramerel.editorstudio.familydualphotoframes.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the editor's picture: a bitmap that the user drags to move, and scales and
 * rotates by its handle. In edit mode it shows a border, the delete control at its top-left
 * corner (red) and the handle at its bottom-right corner (blue). A touch outside the bitmap goes
 * on to the views beneath.
 */
public class Photo_editor_studio_CRU_InfotechSticker extends View {

	public interface OperationListener {
		void onDeleteClick();

		void onEdit(Photo_editor_studio_CRU_InfotechSticker sticker);

		void onTop(Photo_editor_studio_CRU_InfotechSticker sticker);
	}

	private final float controlRadius;
	public Bitmap fbitmap;
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean inEdit = true, resizing;
	private float lastX, lastY;
	private OperationListener operationListener;

	public Photo_editor_studio_CRU_InfotechSticker(Context context) {
		super(context);
		controlRadius = 24 * context.getResources().getDisplayMetrics().density;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// It starts at half size, a quarter of the screen width in from the top left.
		float offset = getResources().getDisplayMetrics().widthPixels / 4f;
		matrix.setScale(0.5f, 0.5f);
		matrix.postTranslate(offset, offset);
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	/** The bitmap's corners on the view: top left, top right, bottom right, bottom left. */
	private float[] corners() {
		float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
		matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
		if (!inEdit) {
			return;
		}
		float[] c = corners();
		paint.setStrokeWidth(3);
		paint.setColor(Color.WHITE);
		for (int i = 0; i < 8; i += 2) {
			canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
		}
		paint.setColor(0xFFE53935);
		canvas.drawCircle(c[0], c[1], controlRadius, paint);
		paint.setColor(Color.WHITE);
		float r = controlRadius / 2;
		canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, paint);
		canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, paint);
		paint.setColor(0xFF1E88E5);
		canvas.drawCircle(c[4], c[5], controlRadius, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float[] c = corners();
		float x = event.getX(), y = event.getY();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			if (inEdit && Math.hypot(x - c[0], y - c[1]) <= controlRadius) {
				operationListener.onDeleteClick();
				return true;
			}
			resizing = inEdit && Math.hypot(x - c[4], y - c[5]) <= controlRadius;
			Matrix inverse = new Matrix();
			matrix.invert(inverse);
			float[] p = {x, y};
			inverse.mapPoints(p);
			boolean onBitmap = p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
			if (!resizing && !onBitmap) {
				return false;
			}
			operationListener.onEdit(this);
			bringToFront();
			operationListener.onTop(this);
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			if (resizing) {
				// The handle's distance from the centre gives the scale, its angle the rotation.
				float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
				float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
				double angle = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
				matrix.postScale(scale, scale, cx, cy);
				matrix.postRotate((float) Math.toDegrees(angle), cx, cy);
			} else {
				matrix.postTranslate(x - lastX, y - lastY);
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
