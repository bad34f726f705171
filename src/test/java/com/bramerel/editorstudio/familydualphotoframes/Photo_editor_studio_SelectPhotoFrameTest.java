/*
 * Robolectric tests of the frame chooser, whose behaviour depends on the helper's static flag.
 * When the flag is false, a tapped thumbnail stores its position in the helper's id and starts the
 * editor, and back goes home. When it is true, a tap or back sets id, to -1 for back, and finishes
 * with RESULT_OK.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.bramerel.editorstudio.familydualphotoframes.fancycoverflow.Photo_editor_studio_FancyCoverFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_SelectPhotoFrameTest {

    private static Photo_editor_studio_SelectPhotoFrame open(boolean askedByEditor) {
        // The flag is static, so each open sets it explicitly rather than inheriting a value left
        // by another test.
        Photo_editor_studio_UtilsHelper.flag = askedByEditor;
        return Robolectric.buildActivity(Photo_editor_studio_SelectPhotoFrame.class).setup().get();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aTappedThumbnailOpensTheEditorOnThatFrame() {
        Photo_editor_studio_SelectPhotoFrame chooser = open(false);
        Photo_editor_studio_FancyCoverFlow cover = chooser.findViewById(R.id.cover);
        assertEquals(4, cover.getAdapter().getCount());
        ImageView thumbnail = (ImageView) cover.getAdapter().getView(2, null, cover);
        assertNotNull(thumbnail.getDrawable());

        // Position 2 becomes the helper's id, the frame the editor is expected to show.
        cover.performItemClick(thumbnail, 2, 2);
        assertEquals(2, Photo_editor_studio_UtilsHelper.id);
        assertEquals(Photo_editor_studio_ApplyEffectActivity.class.getName(), started(chooser));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void whenTheEditorAskedATapOrBackReturnsToIt() {
        Photo_editor_studio_SelectPhotoFrame chooser = open(true);
        Photo_editor_studio_FancyCoverFlow cover = chooser.findViewById(R.id.cover);
        cover.performItemClick(null, 1, 1);
        assertEquals(1, Photo_editor_studio_UtilsHelper.id);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        chooser = open(true);
        chooser.findViewById(R.id.btnback).performClick();
        // Back also returns RESULT_OK, with -1 in id marking that no frame was picked.
        assertEquals(-1, Photo_editor_studio_UtilsHelper.id);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void backFromTheFirstVisitGoesHome() {
        Photo_editor_studio_SelectPhotoFrame chooser = open(false);
        chooser.findViewById(R.id.btnback).performClick();
        assertEquals(Photo_editor_studio_MainActivity.class.getName(), started(chooser));
    }
}
