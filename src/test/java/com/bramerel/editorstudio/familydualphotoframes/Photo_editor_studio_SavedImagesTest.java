/*
 * Robolectric tests of the screens for pictures already saved in the Two Photo Frames folder: the
 * preview, the My Creations grid and the single-image view. Setup starts the promotion server,
 * clears the cached promotion lists, and writes seven JPEGs whose names carry increasing numbers,
 * plus one PNG. The tests check that the preview shares, offers Set As, and deletes only after
 * confirmation. They also check that the grid lists the JPEGs newest first and opens one, and that
 * the single view shows promoted apps that are not installed and returns to the list after a
 * delete.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.jpeg;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.promotionServer;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import promotion.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_SavedImagesTest {

    private PromotionServer server;
    private File older, newer;

    @Before
    public void setUp() throws Exception {
        server = promotionServer();
        Photo_editor_studio_UtilsHelper.packArr = null;
        Photo_editor_studio_UtilsHelper.namearr = null;
        String folder = "Two Photo Frames/";
        // Five grey fillers, img_1797594901000 to img_1797594905000, whose numbers fall between
        // older (…0000) and newer (…9000), so in newest-first order newer comes first and older
        // comes seventh.
        for (int i = 1; i <= 5; i++) {
            jpeg(folder + "img_179759490" + i + "000.jpg", Color.GRAY, 20, 20);
        }
        older = jpeg(folder + "img_1797594900000.jpg", Color.RED, 40, 30);
        newer = jpeg(folder + "img_1797594909000.jpg", Color.GREEN, 40, 30);
        // A PNG in the same folder, which must stay out of the list of seven JPEGs.
        jpeg(folder + "notes.png", Color.BLACK, 4, 4);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, File image) {
        // Both screens opened this way read the picture's path from the imageID extra.
        return Robolectric.buildActivity(screen, new Intent().putExtra("imageID", image.getPath())).setup().get();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps delete and answers the confirmation. */
    private static void delete(Activity screen, int answer) {
        screen.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        // Idles the main looper so that work posted by the button click has run before the caller
        // checks the file.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePreviewSharesSetsAsAndDeletesTheSavedPicture() throws Exception {
        Photo_editor_studio_PreviewImageActivity preview = open(Photo_editor_studio_PreviewImageActivity.class, newer);
        assertNotNull(((ImageView) preview.findViewById(R.id.displayimage)).getDrawable());

        preview.findViewById(R.id.share_icon).performClick();
        // The share tap starts a chooser wrapping the send intent, which is read back from
        // EXTRA_INTENT.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.set).performClick();
        // The Set As chooser appears only some time after the click, so the test polls for it.
        waitFor(() -> shadowOf(preview).peekNextStartedActivityForResult() != null);
        Intent set = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals("Set As", set.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = set.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(newer), attach.getData());

        // Answering no keeps the file; only yes deletes it, after which the preview starts home.
        delete(preview, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        delete(preview, DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(Photo_editor_studio_MainActivity.class.getName(), started(preview));
    }

    @Test
    public void myCreationsListsTheSavedJpegsNewestFirstAndOpensOne() throws Exception {
        Photo_editor_studio_MyCreation list = Robolectric.buildActivity(Photo_editor_studio_MyCreation.class).setup().get();
        GridView grid = list.findViewById(R.id.gridView1);
        // The adapter is set some time after the screen opens, hence the wait before counting.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals(newer.getPath(), grid.getAdapter().getItem(0));
        assertEquals(older.getPath(), grid.getAdapter().getItem(6));

        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // The click on the first cell's first child opens the newest picture in the single view
        // with its path, and the list finishes.
        Intent single = shadowOf(list).getNextStartedActivity();
        assertEquals(Photo_editor_studio_MyImage.class.getName(), single.getComponent().getClassName());
        assertEquals(newer.getPath(), single.getStringExtra("imageID"));
        assertTrue(list.isFinishing());

        list.onBackPressed();
        assertEquals(Photo_editor_studio_MainActivity.class.getName(), started(list));
    }

    @Test
    public void theSingleImageShowsPromotedAppsAndDeletingReturnsToTheList() throws Exception {
        PackageInfo calculator = new PackageInfo();
        calculator.packageName = "com.example.calculator";
        // With calculator installed and left out, the strip is expected to hold two apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(calculator);
        Photo_editor_studio_MyImage single = open(Photo_editor_studio_MyImage.class, older);
        ViewGroup strip = single.findViewById(R.id.linear);
        waitFor(() -> strip.getChildCount() == 2);
        ViewGroup flashlight = (ViewGroup) strip.getChildAt(0);
        // Each strip entry is a group with the icon first and the name second; tapping the icon
        // opens the store and reports the click.
        assertEquals("Flashlight", ((TextView) flashlight.getChildAt(1)).getText().toString());
        flashlight.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.flashlight", shadowOf(single).getNextStartedActivity().getDataString());
        waitFor(() -> server.clicks.size() == 1);

        // Back and a confirmed delete both lead from the single view to My Creations, and both are
        // checked on the same activity.
        single.findViewById(R.id.back).performClick();
        assertEquals(Photo_editor_studio_MyCreation.class.getName(), started(single));
        delete(single, DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(Photo_editor_studio_MyCreation.class.getName(), started(single));
    }
}
