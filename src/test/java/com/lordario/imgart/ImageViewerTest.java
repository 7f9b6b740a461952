/*
 * Runs the image viewer under Robolectric, opened with the same url, imagelist and imageindex
 * extras a picture list passes, and checks paging, the home button, saving into the external
 * Pictures folder and setting the wallpaper. Pictures come from the stubs/ server through the
 * proxy that AppTestBase sets up. Downloads and wallpaper work finish later than the click, so
 * every check after an action polls with waitFor or waitForToast before asserting.
 */
package com.lordario.imgart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageViewerTest extends AppTestBase {

    /**
     * Base of picture paths for page 1 of the jiepai category; appending "N.png" names entry N.
     * The stubs/ server only serves N from 1 to 6, so "99.png" gets a 404.
     */
    private static final String PIC = "http://img.meituhui.net/pic/jiepai/1_";

    /** Opens the viewer with the extras that a picture list hands it. */
    private static ImageDetailsActivitys open(int index, String... images) {
        // The one index picks both the url extra and imageindex, so the two always name the same
        // picture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailsActivitys.class)
                .putExtra("url", images[index])
                .putStringArrayListExtra("imagelist", new ArrayList<>(Arrays.asList(images)))
                .putExtra("imageindex", index);
        // setup() takes the activity through create, start and resume, so its views and pager
        // adapter exist once it returns.
        return Robolectric.buildActivity(ImageDetailsActivitys.class, intent).setup().get();
    }

    private static File[] saved() {
        // listFiles gives null when the folder does not exist yet. Mapping that to an empty array
        // lets the failure test assert a length of 0 instead of handling null.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void pagesFromTheGivenImageAndHomeCloses() {
        ImageDetailsActivitys viewer = open(1, PIC + "1.png", PIC + "2.png", PIC + "3.png");
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // One pager page per imagelist entry, with the pager starting on the page that imageindex
        // names.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        viewer.findViewById(R.id.btn_home).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void saveDownloadsTheShownImageToPictures() {
        ImageDetailsActivitys viewer = open(0, PIC + "1.png", PIC + "2.png");
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(1);
        viewer.findViewById(R.id.btn_save).performClick();
        waitForToast(viewer, R.string.imagedetail_save_success_tips);

        File[] files = saved();
        assertEquals(1, files.length);
        // The saved name is exactly 14 digits plus .jpg, even though the server sends a PNG.
        assertTrue(files[0].getName().matches("\\d{14}\\.jpg"));
        assertTrue(files[0].length() > 0);
    }

    @Test
    public void saveOfAMissingImageFails() {
        ImageDetailsActivitys viewer = open(0, PIC + "99.png");
        viewer.findViewById(R.id.btn_save).performClick();
        waitForToast(viewer, R.string.imagedetail_save_fail_tips);
        // The 404 must leave nothing behind, not even an empty file.
        assertEquals(0, saved().length);
    }

    @Test
    public void wallpaperGoesToTheChosenScreen() {
        ImageDetailsActivitys viewer = open(0, PIC + "4.png");
        viewer.findViewById(R.id.btn_wallpaper).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Item 1 is the second choice. The assertions below show it sends the picture only to the
        // lock screen (FLAG_LOCK) and leaves the system wallpaper unset.
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        waitForToast(viewer, R.string.wallpaper_success_tips);

        // The choice resets once the wallpaper is set: the next dialog's preselected home screen holds.
        viewer.findViewById(R.id.btn_wallpaper).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No item is clicked this time, so the default choice applies. A system wallpaper showing
        // up proves the lock-screen pick from the first round did not carry over.
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void onXiaomiTheWallpaperGoesToTheHomeScreenWithoutAsking() {
        // With this manufacturer the viewer skips the screen choice and goes straight to the
        // download.
        ShadowBuild.setManufacturer("Xiaomi");
        ImageDetailsActivitys viewer = open(0, PIC + "5.png");
        viewer.findViewById(R.id.btn_wallpaper).performClick();
        // Only the download's progress dialog shows, no choice of screens.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // The picture goes only to the home screen (FLAG_SYSTEM), never to the lock screen.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
