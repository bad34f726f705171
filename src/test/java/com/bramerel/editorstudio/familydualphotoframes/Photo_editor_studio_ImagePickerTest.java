/*
 * Robolectric tests of the image picker reached from the home screen's gallery button. Setup
 * writes a red JPEG under DCIM, a blue image under Pictures and a text file, opens home, taps
 * gallery and builds the picker from the intent that home started. The tests check that two taps
 * pick two images, finish the picker, fill path1 and path2 once home gets the result, and open the
 * frame chooser. They also check that a second tap on an image unselects it, that back cancels,
 * and that the camera tile's photo joins the grid and comes back selected.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bramerel.editorstudio.familydualphotoframes.imagepicker.features.Photo_editor_studio_ImagePicker;
import com.bramerel.editorstudio.familydualphotoframes.imagepicker.features.Photo_editor_studio_ImagePickerActivity;
import com.bramerel.editorstudio.familydualphotoframes.imagepicker.model.Photo_editor_studio_Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_ImagePickerTest {

    private Photo_editor_studio_MainActivity home;
    private Intent request;
    private Photo_editor_studio_ImagePickerActivity picker;
    private GridView grid;
    private File red, blue;

    @Before
    public void openThePickerFromHome() throws Exception {
        red = jpeg("DCIM/red.jpg", Color.RED, 40, 30);
        blue = jpeg("Pictures/blue.png", Color.BLUE, 40, 30);
        // A file that is not an image, expected to stay out of the grid.
        jpeg("notes.txt", Color.BLACK, 4, 4);
        home = Robolectric.buildActivity(Photo_editor_studio_MainActivity.class).setup().get();
        home.findViewById(R.id.gallery).performClick();
        request = shadowOf(home).getNextStartedActivity();
        picker = Robolectric.buildActivity(Photo_editor_studio_ImagePickerActivity.class, request).setup().get();
        // The grid has no id lookup here; it is taken as the first child of the content view.
        grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void tap(int position) {
        // Position 0 is the camera tile, so the images start at position 1.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void twoPickedPhotosReachTheFrameScreenAsPath1AndPath2() {
        assertEquals("Tap to select", picker.getTitle().toString());
        assertEquals(3, grid.getAdapter().getCount()); // the camera tile, then the two images
        tap(1);
        assertFalse(picker.isFinishing());
        // Reaching two selections finishes the picker with no confirm step.
        tap(2);
        assertTrue(picker.isFinishing());

        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(home).receiveResult(request, result.getResultCode(), result.getResultIntent());
        // The paths are compared as sets because the test does not fix which photo lands in path1
        // and which in path2.
        assertEquals(new HashSet<>(Arrays.asList(red.getPath(), blue.getPath())),
                new HashSet<>(Arrays.asList(Photo_editor_studio_UtilsHelper.path1, Photo_editor_studio_UtilsHelper.path2)));
        assertEquals(Photo_editor_studio_SelectPhotoFrame.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondTapUnselectsAndBackCancels() {
        tap(1);
        // Tapping the same image twice deselects it, so one pick remains and the picker stays
        // open.
        tap(1);
        tap(2);
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null);
        // A cancelled pick leaves home open.
        assertFalse(home.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theCameraTilesPhotoIsSelected() throws Exception {
        tap(0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Photo_editor_studio_CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The picker asks the camera screen to save into a directory named Camera.
        assertEquals("Camera", camera.getStringExtra("imageDirectory"));
        File photo = jpeg("Camera/IMG_1.jpg", Color.GREEN, 40, 30);
        // The file the reply points to is written first, as the camera screen would have done.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(4, grid.getAdapter().getCount());
        // One more tap completes the result, and its first entry is the camera's photo, so that
        // photo was already selected when it came back.
        tap(2);
        ArrayList<Photo_editor_studio_Image> picked = (ArrayList<Photo_editor_studio_Image>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(Photo_editor_studio_ImagePicker.EXTRA_SELECTED_IMAGES);
        assertEquals(photo.getPath(), picked.get(0).getPath());
    }
}
