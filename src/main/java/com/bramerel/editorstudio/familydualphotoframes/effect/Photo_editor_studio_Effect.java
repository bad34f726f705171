/*
 * Applies each look by setting a ColorMatrixColorFilter on the ImageView. The matrix is built in
 * one of three ways: a full 4×5 matrix given outright, a per-channel gain with a shared offset, or
 * a saturation value. The filter changes only how the view draws.
 */
package com.bramerel.editorstudio.familydualphotoframes.effect;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour effects. original clears the ImageView's colour filter; each other effect
 * sets its own colour matrix on it, replacing the one before.
 */
public class Photo_editor_studio_Effect {

	/**
	 * The 20 floats are row-major, one row per output channel R, G, B, A, and the fifth column
	 * adds an offset on the 0–255 scale.
	 */
	private static void apply(ImageView img, float[] matrix) {
		img.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
	}

	private static void saturation(ImageView img, float saturation) {
		ColorMatrix matrix = new ColorMatrix();
		// A value of 0 gives grey, 1 leaves colours as they are, and a value above 1 strengthens
		// them.
		matrix.setSaturation(saturation);
		img.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	/** Multiplies each channel by its factor and adds its offset. */
	private static void scale(ImageView img, float r, float g, float b, float offset) {
		// The alpha row stays identity, so transparency is unchanged. With bloom, a red of 100
		// becomes 100 × 1.2 + 30 = 150, and results clamp at 255.
		apply(img, new float[]{
				r, 0, 0, 0, offset,
				0, g, 0, 0, offset,
				0, 0, b, 0, offset,
				0, 0, 0, 1, 0});
	}

	public static void original(ImageView img) {
		img.clearColorFilter();
	}

	public static void grey(ImageView img) {
		saturation(img, 0);
	}

	public static void sepia(ImageView img) {
		apply(img, new float[]{
				0.393f, 0.769f, 0.189f, 0, 0,
				0.349f, 0.686f, 0.168f, 0, 0,
				0.272f, 0.534f, 0.131f, 0, 0,
				0, 0, 0, 1, 0});
	}

	public static void bloom(ImageView img) {
		scale(img, 1.2f, 1.2f, 1.2f, 30);
	}

	public static void akkao(ImageView img) {
		scale(img, 1.3f, 1.1f, 0.8f, 0);
	}

	public static void old(ImageView img) {
		apply(img, new float[]{
				0.5f, 0.5f, 0.2f, 0, 20,
				0.4f, 0.5f, 0.2f, 0, 10,
				0.3f, 0.4f, 0.2f, 0, 0,
				0, 0, 0, 1, 0});
	}

	public static void moon(ImageView img) {
		apply(img, new float[]{
				0.3f, 0.6f, 0.1f, 0, 0,
				0.3f, 0.6f, 0.1f, 0, 10,
				0.3f, 0.6f, 0.1f, 0, 40,
				0, 0, 0, 1, 0});
	}

	public static void night(ImageView img) {
		scale(img, 0.6f, 0.7f, 1.1f, -20);
	}

	public static void gold(ImageView img) {
		scale(img, 1.2f, 1.0f, 0.5f, 10);
	}

	public static void blue(ImageView img) {
		scale(img, 0.7f, 0.8f, 1.4f, 0);
	}

	public static void charm(ImageView img) {
		scale(img, 1.1f, 0.9f, 1.0f, 15);
	}

	public static void happy(ImageView img) {
		saturation(img, 1.8f);
	}

	public static void candy(ImageView img) {
		scale(img, 1.3f, 0.9f, 1.2f, 10);
	}

	public static void smoky(ImageView img) {
		saturation(img, 0.4f);
	}

	public static void green(ImageView img) {
		scale(img, 0.8f, 1.3f, 0.8f, 0);
	}

	public static void toon(ImageView img) {
		// A 200 becomes 200 × 1.6 − 60 = 260, clamped to 255, while a 40 becomes 4, so contrast
		// rises sharply.
		scale(img, 1.6f, 1.6f, 1.6f, -60);
	}

	public static void moonrise(ImageView img) {
		scale(img, 1.0f, 0.8f, 1.2f, 20);
	}

	public static void midnight(ImageView img) {
		scale(img, 0.4f, 0.4f, 0.8f, -10);
	}
}
