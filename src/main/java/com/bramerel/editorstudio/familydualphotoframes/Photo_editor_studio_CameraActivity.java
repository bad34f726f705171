/*
 * Hosts the camera fragment full screen and hands a captured photo back to whoever started it.
 * onCreate records the display size, hides the action bar and adds the fragment only on a fresh
 * start, because on re-creation the fragment manager restores it. returnPhotoUri is the exit path
 * with a photo, setting an OK result that carries the Uri and then finishing; cancel leaves without one.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.bramerel.editorstudio.familydualphotoframes.cameraUtility.Photo_editor_studio_Fragment;

public class Photo_editor_studio_CameraActivity extends FragmentActivity {
    public static final String TAG = Photo_editor_studio_CameraActivity.class.getSimpleName();

    public static int screenWidth;
    public static int screenHeight;
    public static Uri uri;
    DisplayMetrics dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dm = getApplicationContext().getResources().getDisplayMetrics();
        // These are public static, so they can be read without an instance, and they are refreshed
        // on every create.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        if (getActionBar() != null) getActionBar().hide();

        setContentView(R.layout.photo_editor_studio_activity_camera);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, Photo_editor_studio_Fragment.newInstance(), Photo_editor_studio_Fragment.TAG)
                    .commit();
        }
    }

    public void returnPhotoUri(Uri uri) {
        Intent data = new Intent();
        data.setData(uri);
        // When this activity is embedded in a parent, the result has to be set on the parent, or
        // the caller never receives it.
        if (getParent() == null) {
            setResult(RESULT_OK, data);
        } else {
            getParent().setResult(RESULT_OK, data);
        }
        finish();
    }

    // For cancel button
    public void onCancel(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back opens the main screen as a new activity instead of returning to the previous one,
        // and finish removes this screen from the stack.
        Intent i = new Intent(this, Photo_editor_studio_MainActivity.class);
        startActivity(i);
        finish();
    }
}
