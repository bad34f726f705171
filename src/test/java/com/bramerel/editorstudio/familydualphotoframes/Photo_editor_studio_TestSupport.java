/*
 * Helpers shared by the editor tests. `waitFor` polls the main looper until a condition holds, and
 * `jpeg` writes single-colour photos to external storage. `openEditor` writes the red and blue
 * photos into the helper's static fields before starting the activity, and `save` clicks save and
 * decodes the file handed to the preview screen. `touch` and `drag` feed synthetic events to a
 * view, and `promotionServer` starts the local promotion server that callers must stop.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import promotion.PromotionServer;

/** What the tests share: waiting on background work, image files, the editor, the promotion stand-in. */
final class Photo_editor_studio_TestSupport {

    private Photo_editor_studio_TestSupport() {
    }

    /** Runs the main looper until the condition holds (AsyncTask and Glide work on real threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 10 s; the last call after the loop lets a late success pass
        // and otherwise fails with "timed out".
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        assertTrue("timed out", condition.call());
    }

    /** Writes a JPEG of one colour on external storage. */
    static File jpeg(String path, int color, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 95 is lossy, so decoded pixels drift slightly from `color`, which is why
        // `assertColor` uses a tolerance.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    /** Opens the editor on frame1 with a red photo and a blue one, as after picking and choosing. */
    static Photo_editor_studio_ApplyEffectActivity openEditor() throws Exception {
        // External storage is marked mounted before the photos are written there and before the
        // activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Photo_editor_studio_UtilsHelper.path1 = jpeg("red.jpg", Color.RED, 400, 300).getPath();
        Photo_editor_studio_UtilsHelper.path2 = jpeg("blue.jpg", Color.BLUE, 400, 300).getPath();
        // The static `id` and `flag` are reset along with the paths, since static state would
        // otherwise carry over from an earlier test.
        Photo_editor_studio_UtilsHelper.id = 0;
        Photo_editor_studio_UtilsHelper.flag = false;
        // `setup()` takes the activity through create, start and resume.
        return Robolectric.buildActivity(Photo_editor_studio_ApplyEffectActivity.class).setup().get();
    }

    /** Taps save and gives the picture that the preview screen opens on. */
    static Bitmap save(Photo_editor_studio_ApplyEffectActivity editor) {
        // Idling first lets pending posted work finish before the picture is captured.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.save).performClick();
        // Saving must start the preview activity with the file path in the `imageID` extra, inside
        // a folder named after `app_name` on external storage.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Photo_editor_studio_PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("imageID"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)), saved.getParentFile());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    static void assertColor(int expected, int actual) {
        // Only the red, green and blue channels are compared, each within 40; alpha is ignored,
        // and the failure message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    static boolean touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the return value reports whether the
        // view consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A drag is a down, a single move straight to the target point, then an up there.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static PromotionServer promotionServer() throws Exception {
        // Port 8765 and the folder `stubs/promotion`, taken relative to the working directory; the
        // server starts in the constructor, so the caller must `stop()` it.
        return new PromotionServer(8765, new File("stubs/promotion").toPath());
    }
}
