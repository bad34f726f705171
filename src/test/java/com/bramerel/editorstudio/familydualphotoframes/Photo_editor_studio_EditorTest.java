/*
 * Robolectric tests of the two-photo editor, opened by a shared helper on two photos: red, which
 * shows in the left window, and blue in the right. The tests save the composed picture and sample
 * pixels inside and between the frame's windows. They also check that a drag shifts img1's matrix
 * translation by the drag distance and that a frame picked in the chooser replaces the overlay and
 * moves the photos. Finally they check that an effect tints both photos and the first tile clears
 * it, and that the brightness slider brightens both.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.assertColor;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.drag;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.jpeg;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.openEditor;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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

@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_EditorTest {

    // On the 320 px wide screen, frame1 (600 by 800 px, windows at x 40-290 and 310-560, y 120-500)
    // is shown 320 px wide: its windows' centres lie near (88, 165) and (232, 165).
    private static final int FRAME1 = 0xC2185B;
    private ImageView img1, img2;
    private Photo_editor_studio_ApplyEffectActivity editor;

    @Before
    public void openTheEditorOnTwoPhotos() throws Exception {
        // Every test starts from a new editor instance built by the support helper.
        editor = openEditor();
        img1 = editor.findViewById(R.id.img1);
        img2 = editor.findViewById(R.id.img2);
    }

    @Test
    public void savedPictureShowsEachPhotoInItsWindowOfTheFrame() {
        Bitmap saved = save(editor);
        assertColor(FRAME1, saved.getPixel(10, 10));
        assertColor(Color.RED, saved.getPixel(88, 165));
        assertColor(Color.BLUE, saved.getPixel(232, 165));
        // The windows' gap at x 290-310 scales by 320/600 to about 155-165, so x 160 falls on
        // frame colour between the two photos.
        assertColor(FRAME1, saved.getPixel(160, 165));
    }

    @Test
    public void draggingMovesAPhoto() {
        // The drag goes from (50, 50) to (80, 70), and the translation entries (index 2 for x,
        // index 5 for y) must equal the 30 and 20 px moved, so the photo is expected to start
        // untranslated.
        drag(img1, 50, 50, 80, 70);
        float[] values = new float[9];
        img1.getImageMatrix().getValues(values);
        assertEquals(30f, values[2], 0.01f);
        assertEquals(20f, values[5], 0.01f);
    }

    /** Taps the frame button and, on the chooser it opens, back (-1) or a frame. */
    private void chooseFrame(int position) {
        editor.findViewById(R.id.fram).performClick();
        // The frame button is expected to start the chooser for a result; the same request intent
        // is used to build the chooser and to route its reply back.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Photo_editor_studio_SelectPhotoFrame chooser = Robolectric.buildActivity(Photo_editor_studio_SelectPhotoFrame.class, request).setup().get();
        if (position < 0) {
            chooser.findViewById(R.id.btnback).performClick();
        } else {
            ((Photo_editor_studio_FancyCoverFlow) chooser.findViewById(R.id.cover)).performItemClick(null, position, position);
        }
        // Only the result code goes back, with no data, so the editor cannot read the chosen frame
        // from the reply intent.
        shadowOf(editor).receiveResult(request, shadowOf(chooser).getResultCode(), null);
    }

    @Test
    public void theChosenFrameReplacesTheOverlayAndMovesThePhotos() {
        // Leaving the chooser by back keeps frame1.
        chooseFrame(-1);
        assertColor(FRAME1, save(editor).getPixel(10, 10));

        chooseFrame(1); // frame2: windows stacked, x 60-540, y 40-330 and 370-660
        Bitmap saved = save(editor);
        assertColor(0x00796B, saved.getPixel(10, 10));
        // Frame2's window centres lie at x 300 and y 185 and 515, which at the 320/600 scale give
        // (160, 99) and (160, 275).
        assertColor(Color.RED, saved.getPixel(160, 99));
        assertColor(Color.BLUE, saved.getPixel(160, 275));
    }

    @Test
    public void anEffectTintsBothPhotosAndOriginalClearsIt() {
        editor.findViewById(R.id.Effext).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.horizonatlEffext).getVisibility());
        ViewGroup effects = editor.findViewById(R.id.effectLinear);
        // Each tile is a FrameLayout whose clickable part is its second child; tile 1 is the grey
        // effect.
        assertEquals(18, effects.getChildCount());
        ((FrameLayout) effects.getChildAt(1)).getChildAt(1).performClick(); // grey
        Bitmap saved = save(editor);
        int grey = saved.getPixel(88, 165);
        // Grey means equal channels, so the expected colour repeats the sampled red channel three
        // times, and the right photo must give the same value.
        assertColor(Color.rgb(Color.red(grey), Color.red(grey), Color.red(grey)), grey);
        assertColor(grey, saved.getPixel(232, 165));

        ((FrameLayout) effects.getChildAt(0)).getChildAt(1).performClick();
        // Tile 0 is expected to remove each image's colour filter outright, leaving null rather
        // than a neutral filter.
        assertNull(img1.getColorFilter());
        assertNull(img2.getColorFilter());
    }

    @Test
    public void theBrightnessSliderBrightensBothPhotos() throws Exception {
        // A grey photo shows the contrast too: the slider's last step only brightens it.
        Photo_editor_studio_UtilsHelper.path1 = jpeg("grey.jpg", Color.GRAY, 400, 300).getPath();
        // The editor is rebuilt so that it loads the grey JPEG just placed in path1, while img2
        // still shows the blue photo.
        editor = Robolectric.buildActivity(Photo_editor_studio_ApplyEffectActivity.class).setup().get();
        img1 = editor.findViewById(R.id.img1);
        img2 = editor.findViewById(R.id.img2);
        editor.findViewById(R.id.btight).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarlay).getVisibility());
        ((SeekBar) editor.findViewById(R.id.bright_slider)).setProgress(100);
        assertColor(Color.rgb(185, 185, 185), ((BitmapDrawable) img1.getDrawable()).getBitmap().getPixel(5, 5));
        // The blue photo's expected pixel, (50, 50, 255) from (0, 0, 255), fits a shift of 50 per
        // channel held at 255.
        assertColor(Color.rgb(50, 50, 255), ((BitmapDrawable) img2.getDrawable()).getBitmap().getPixel(5, 5));
    }
}
