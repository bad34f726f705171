/*
 * Robolectric tests of the camera screen, with the platform camera replaced by a shadow whose
 * takePicture hands a prepared JPEG straight to the jpeg callback. The first test brings up the
 * preview surface by hand and taps capture. It then checks that the file saved under the Camera
 * folder on external storage matches those bytes exactly, and that pausing releases the camera.
 * The second test checks that the button beside capture cancels with no photo and that back starts
 * the home screen.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.jpeg;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Photo_editor_studio_CameraTest.JpegCamera.class)
public class Photo_editor_studio_CameraTest {

    /** The device camera, whose picture is the JPEG that the test hands it. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Set by every constructor call so the test can reach the shadow behind the camera the
         * activity opened; it is static because Robolectric, not the test, creates the shadow.
         */
        static JpegCamera last;
        /**
         * Bytes returned as the picture; they must be set before capture is tapped, since the
         * field starts out null.
         */
        static byte[] picture;

        public JpegCamera() {
            last = this;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Skips the shutter and raw callbacks and calls the jpeg callback synchronously, so
            // the saved file exists as soon as the click returns.
            jpeg.onPictureTaken(picture, null);
        }
    }

    @Test
    public void captureSavesTheCamerasJpegAndHandsItsUriBack() throws Exception {
        JpegCamera.picture = Files.readAllBytes(jpeg("shot.jpg", Color.YELLOW, 64, 48).toPath());
        ActivityController<Photo_editor_studio_CameraActivity> controller = Robolectric.buildActivity(Photo_editor_studio_CameraActivity.class).setup();
        Photo_editor_studio_CameraActivity camera = controller.get();
        SurfaceView preview = camera.findViewById(R.id.preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Calls surfaceCreated on every callback registered with the fake holder, standing for the
        // surface appearing; the asserts below expect this to start the preview on that holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(JpegCamera.last.isPreviewing());
        assertEquals(holder, JpegCamera.last.getPreviewDisplay());

        camera.findViewById(R.id.capture).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File saved = new File(shadowOf(camera).getResultIntent().getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Camera"), saved.getParentFile());
        assertArrayEquals(JpegCamera.picture, Files.readAllBytes(saved.toPath()));

        // Pausing is the lifecycle step expected to release the camera.
        controller.pause();
        assertTrue(JpegCamera.last.isReleased());
    }

    @Test
    public void cancelLeavesWithNoPhotoAndBackGoesHome() {
        // The cancel control is found by position, as the second child of the capture button's
        // parent.
        Photo_editor_studio_CameraActivity cancelled = Robolectric.buildActivity(Photo_editor_studio_CameraActivity.class).setup().get();
        ((ViewGroup) cancelled.findViewById(R.id.capture).getParent()).getChildAt(1).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // A new activity is built because the first one is already finishing.
        Photo_editor_studio_CameraActivity camera = Robolectric.buildActivity(Photo_editor_studio_CameraActivity.class).setup().get();
        camera.onBackPressed();
        assertEquals(Photo_editor_studio_MainActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertTrue(camera.isFinishing());
    }
}
