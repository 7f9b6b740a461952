/*
 * Decodes an image file, applies it through WallpaperManager and reports the outcome by toast.
 */
package com.lordario.imgart.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.lordario.imgart.R;

public class SetWallpaper {

    /**
     * Sets the image file as wallpaper. which: 0 home screen, 1 lock screen, 2 both, in the order
     * of the wallpaper dialog.
     */
    public static void SetWallpaper(Context context, String path, String authority, int which) {
        // Any value other than 0 or 1 falls through to both screens, so which 2 gives FLAG_SYSTEM
        // | FLAG_LOCK.
        int flags = which == 0 ? WallpaperManager.FLAG_SYSTEM
                : which == 1 ? WallpaperManager.FLAG_LOCK
                : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        Bitmap bitmap = ImageUtil.getImageBitmap(path);
        try {
            if (bitmap == null) {
                // An undecodable file is turned into an exception, so it ends in the same failure
                // toast as a refused setBitmap().
                throw new IllegalArgumentException("Cannot decode " + path);
            }
            // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
            // up.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, flags);
            Toast.makeText(context, R.string.wallpaper_success_tips, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, R.string.wallpaper_fail_tips, Toast.LENGTH_SHORT).show();
        }
    }
}
