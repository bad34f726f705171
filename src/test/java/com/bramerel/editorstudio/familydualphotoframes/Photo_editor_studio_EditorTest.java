package com.bramerel.editorstudio.familydualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bramerel.editorstudio.familydualphotoframes.fancycoverflow.Photo_editor_studio_FancyCoverFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_EditorTest {

    // On the 320 px wide screen, frame1 (600 px, windows at x 40-290 and 310-560, y 100-460) is
    // shown 320 px wide: its windows' centres lie near (88, 149) and (232, 149).
    private static final int FRAME1 = 0xC2185B;
    private ImageView img1, img2;
    private Photo_editor_studio_ApplyEffectActivity editor;

    @Before
    public void openTheEditorOnTwoPhotos() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Photo_editor_studio_UtilsHelper.path1 = Photo_editor_studio_TestSupport.jpeg("red.jpg", Color.RED, 400, 300).getPath();
        Photo_editor_studio_UtilsHelper.path2 = Photo_editor_studio_TestSupport.jpeg("blue.jpg", Color.BLUE, 400, 300).getPath();
        Photo_editor_studio_UtilsHelper.id = 0;
        Photo_editor_studio_UtilsHelper.flag = false;
        editor = Robolectric.buildActivity(Photo_editor_studio_ApplyEffectActivity.class).setup().get();
        img1 = editor.findViewById(R.id.img1);
        img2 = editor.findViewById(R.id.img2);
    }

    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    /** Taps save and gives the picture that the preview screen opens on. */
    static Bitmap save(Activity editor) {
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.save).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Photo_editor_studio_PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("imageID"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void savedPictureShowsEachPhotoInItsWindowOfTheFrame() {
        Bitmap saved = save(editor);
        assertColor(FRAME1, saved.getPixel(10, 10));
        assertColor(Color.RED, saved.getPixel(88, 149));
        assertColor(Color.BLUE, saved.getPixel(232, 149));
        assertColor(FRAME1, saved.getPixel(160, 149));
    }

    @Test
    public void draggingMovesAPhoto() {
        touch(img1, MotionEvent.ACTION_DOWN, 50, 50);
        touch(img1, MotionEvent.ACTION_MOVE, 80, 70);
        touch(img1, MotionEvent.ACTION_UP, 80, 70);
        float[] values = new float[9];
        img1.getImageMatrix().getValues(values);
        assertEquals(30f, values[2], 0.01f);
        assertEquals(20f, values[5], 0.01f);
    }

    /** Taps the frame button and, on the chooser it opens, back (-1) or a frame. */
    private void chooseFrame(int position) {
        editor.findViewById(R.id.fram).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Photo_editor_studio_SelectPhotoFrame chooser = Robolectric.buildActivity(Photo_editor_studio_SelectPhotoFrame.class, request).setup().get();
        if (position < 0) {
            chooser.findViewById(R.id.btnback).performClick();
        } else {
            ((Photo_editor_studio_FancyCoverFlow) chooser.findViewById(R.id.cover)).performItemClick(null, position, position);
        }
        shadowOf(editor).receiveResult(request, shadowOf(chooser).getResultCode(), null);
    }

    @Test
    public void theChosenFrameReplacesTheOverlayAndMovesThePhotos() {
        chooseFrame(-1);
        assertColor(FRAME1, save(editor).getPixel(10, 10));

        chooseFrame(1); // frame2: windows stacked, x 60-540, y 40-290 and 310-560
        Bitmap saved = save(editor);
        assertColor(0x00796B, saved.getPixel(10, 10));
        assertColor(Color.RED, saved.getPixel(160, 88));
        assertColor(Color.BLUE, saved.getPixel(160, 232));
    }

    @Test
    public void anEffectTintsBothPhotosAndOriginalClearsIt() {
        editor.findViewById(R.id.Effext).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.horizonatlEffext).getVisibility());
        ViewGroup effects = editor.findViewById(R.id.effectLinear);
        assertEquals(18, effects.getChildCount());
        ((FrameLayout) effects.getChildAt(1)).getChildAt(1).performClick(); // grey
        Bitmap saved = save(editor);
        int grey = saved.getPixel(88, 149);
        assertColor(Color.rgb(Color.red(grey), Color.red(grey), Color.red(grey)), grey);
        assertColor(grey, saved.getPixel(232, 149));

        ((FrameLayout) effects.getChildAt(0)).getChildAt(1).performClick();
        assertNull(img1.getColorFilter());
        assertNull(img2.getColorFilter());
    }

    @Test
    public void theBrightnessSliderBrightensBothPhotos() {
        editor.findViewById(R.id.btight).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarlay).getVisibility());
        ((SeekBar) editor.findViewById(R.id.bright_slider)).setProgress(100);
        assertColor(Color.rgb(255, 50, 50), ((BitmapDrawable) img1.getDrawable()).getBitmap().getPixel(5, 5));
        assertColor(Color.rgb(50, 50, 255), ((BitmapDrawable) img2.getDrawable()).getBitmap().getPixel(5, 5));
    }
}
