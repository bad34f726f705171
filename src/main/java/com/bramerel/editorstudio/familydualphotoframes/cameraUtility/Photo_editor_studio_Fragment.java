/*
 * The camera screen's content: the device camera's preview on a surface, and a capture button
 * that saves the picture as a JPEG in the camera folder on external storage, then hands its Uri
 * back through the activity's returnPhotoUri. The camera is held only while the screen is resumed.
 */
package com.bramerel.editorstudio.familydualphotoframes.cameraUtility;

import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_CameraActivity;
import com.bramerel.editorstudio.familydualphotoframes.R;
import com.bramerel.editorstudio.familydualphotoframes.imagepicker.features.Photo_editor_studio_ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Photo_editor_studio_Fragment extends Fragment implements SurfaceHolder.Callback {
    public static final String TAG = Photo_editor_studio_Fragment.class.getSimpleName();

    /**
     * Set in onResume and cleared in onPause, so it is non-null only while the fragment is
     * resumed.
     */
    private Camera camera;
    /**
     * Set while the preview surface exists; startPreview needs both this and the camera.
     */
    private SurfaceHolder surfaceHolder;

    public static Photo_editor_studio_Fragment newInstance() {
        return new Photo_editor_studio_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_editor_studio_fragment_camera, container, false);
        ((SurfaceView) view.findViewById(R.id.preview)).getHolder().addCallback(this);
        // Capture is asynchronous, and only the JPEG callback is given, so shutter and raw data
        // are not asked for.
        view.findViewById(R.id.capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        savePicture(data);
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Camera.open() takes the first back-facing camera; calling startPreview here covers a
        // surface that already exists when the fragment resumes.
        camera = Camera.open();
        startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on pause so other apps can open it; nulling it makes startPreview
        // do nothing until the next resume.
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Either this or onResume may come last, so both call startPreview, and whichever finds
        // both the camera and the surface ready starts the preview.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    private void startPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            // A failure to attach the surface is only logged, and the screen then shows no
            // preview.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    private void savePicture(byte[] jpeg) {
        // The picker names the folder when it opens this screen; from the home screen it is "Camera".
        String folder = getActivity().getIntent().getStringExtra(Photo_editor_studio_ImagePicker.EXTRA_IMAGE_DIRECTORY);
        // The folder is resolved under the external storage root, and mkdirs also creates any
        // missing parent folders.
        File directory = new File(Environment.getExternalStorageDirectory(), folder == null ? "Camera" : folder);
        directory.mkdirs();
        // The millisecond clock names the file, giving IMG_<millis>.jpg.
        File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // returnPhotoUri is reached only after the bytes are written and the stream closed; on
            // an IOException it is not called.
            FileOutputStream out = new FileOutputStream(file);
            out.write(jpeg);
            out.close();
            ((Photo_editor_studio_CameraActivity) getActivity()).returnPhotoUri(Uri.fromFile(file));
        } catch (IOException e) {
            Log.e(TAG, "saving the picture failed", e);
        }
    }
}
