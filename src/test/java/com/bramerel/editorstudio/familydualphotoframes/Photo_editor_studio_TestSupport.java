package com.bramerel.editorstudio.familydualphotoframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import promotion.PromotionServer;

/** What the tests share: waiting on background work, image files, the promotion stand-in. */
final class Photo_editor_studio_TestSupport {

    private Photo_editor_studio_TestSupport() {
    }

    /** Runs the main looper until the condition holds (AsyncTask and Glide work on real threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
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
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    static PromotionServer promotionServer() throws Exception {
        return new PromotionServer(8765, new File("stubs/promotion").toPath());
    }
}
