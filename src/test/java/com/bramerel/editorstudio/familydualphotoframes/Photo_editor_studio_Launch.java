package com.bramerel.editorstudio.familydualphotoframes;

import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Starts the app as the README says: its launcher activity under Robolectric, its host here, with
 * the promotion server's stand-in already running. Once the promoted apps and their icons are
 * shown, it draws the home screen to target/home.png. Not part of the test run (no "Test" in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        GridView grid = home.findViewById(R.id.traddinggrid);
        waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.logo)).getDrawable() != null);
        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(home.getTitle() + ": home screen with " + grid.getChildCount() + " promoted apps, drawn to target/home.png");
    }
}
