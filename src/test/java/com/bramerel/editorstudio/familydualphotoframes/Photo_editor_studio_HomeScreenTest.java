/*
 * Robolectric tests of the home screen against a local promotion server that is started before
 * each test and stopped after it. They check that the promoted-apps grid drops packages already
 * installed while keeping each name paired with its package, and that a tap opens the store page
 * and reports the click. They also check that the three buttons start the picker, the camera and
 * My Creations, and that the grid gets no adapter when the server is down or the names request
 * fails.
 */
package com.bramerel.editorstudio.familydualphotoframes;

import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.promotionServer;
import static com.bramerel.editorstudio.familydualphotoframes.Photo_editor_studio_TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.bramerel.editorstudio.familydualphotoframes.imagepicker.features.Photo_editor_studio_ImagePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import promotion.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class Photo_editor_studio_HomeScreenTest {

    private PromotionServer server;

    @Before
    public void setUp() throws Exception {
        server = promotionServer();
        // These static lists outlive each activity, so they are reset to keep one test's fetched
        // data out of the next.
        Photo_editor_studio_UtilsHelper.traddingpackArr = null;
        Photo_editor_studio_UtilsHelper.traddingnamearr = null;
    }

    @After
    public void tearDown() {
        // The tests that stop the server themselves start a new one at their end, so this call has
        // a running server to stop.
        server.stop();
    }

    @Test
    public void promotedAppsLeaveOutInstalledOnesAndATapOpensTheStoreAndReportsIt() throws Exception {
        PackageInfo notepad = new PackageInfo();
        notepad.packageName = "com.example.notepad";
        // Marks notepad as installed, so the grid is expected to leave it out of the server's
        // list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notepad);

        Photo_editor_studio_MainActivity home = Robolectric.buildActivity(Photo_editor_studio_MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.traddinggrid);
        // The grid fills in from the network in the background, so the test polls until three
        // tiles are shown.
        waitFor(() -> grid.getChildCount() == 3);
        // Each name stays beside its own package once an installed one is left out.
        assertEquals("Weather", ((TextView) grid.getChildAt(1).findViewById(R.id.title)).getText().toString());
        ImageView logo = grid.getChildAt(1).findViewById(R.id.logo);
        // The icon arrives after the name, so a second wait is needed before the tap.
        waitFor(() -> logo.getDrawable() != null);

        grid.getChildAt(1).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.example.weather", store.getDataString());
        // The click report is sent in the background; its body names the app, this app's own
        // package and the tag icon.
        waitFor(() -> server.clicks.size() == 1);
        assertEquals("app=com.example.weather&from=" + home.getPackageName() + "&tag=icon", server.clicks.get(0));
    }

    @Test
    public void theThreeButtonsOpenThePickerTheCameraAndMyCreations() {
        Photo_editor_studio_MainActivity home = Robolectric.buildActivity(Photo_editor_studio_MainActivity.class).setup().get();
        home.findViewById(R.id.gallery).performClick();
        assertEquals(Photo_editor_studio_ImagePickerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.camera).performClick();
        assertEquals(Photo_editor_studio_CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.creation).performClick();
        assertEquals(Photo_editor_studio_MyCreation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerLeavesTheGridEmpty() throws Exception {
        // The server is stopped before the activity starts, so every request fails.
        server.stop();
        Photo_editor_studio_MainActivity home = Robolectric.buildActivity(Photo_editor_studio_MainActivity.class).setup().get();
        // The packages list turning non-null marks the fetch as over; the always-true wait is one
        // more pass of waitFor, so an update posted after the fetch gets its turn before the
        // adapter is checked.
        waitFor(() -> Photo_editor_studio_UtilsHelper.traddingpackArr != null);
        waitFor(() -> true);
        assertEquals(null, ((GridView) home.findViewById(R.id.traddinggrid)).getAdapter());
        server = promotionServer();
    }

    @Test
    public void aFailedFetchOfTheNamesLeavesTheGridEmpty() throws Exception {
        server.stop();
        // A server on localhost port 8765 that answers only /packages with one package line, so
        // the packages request succeeds while the names request fails.
        HttpServer packagesOnly = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        packagesOnly.createContext("/packages", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("com.example.weather\n".getBytes("UTF-8"));
            exchange.close();
        });
        packagesOnly.start();
        // Set true before launch, so its return to false shows that the load attempt has ended.
        Photo_editor_studio_UtilsHelper.traddingpackageisLoad = true;
        Photo_editor_studio_MainActivity home = Robolectric.buildActivity(Photo_editor_studio_MainActivity.class).setup().get();
        waitFor(() -> !Photo_editor_studio_UtilsHelper.traddingpackageisLoad);
        assertEquals(null, ((GridView) home.findViewById(R.id.traddinggrid)).getAdapter());
        packagesOnly.stop(0);
        server = promotionServer();
    }
}
