/*
 * Decodes the image file at the given path into a full-size Bitmap. BitmapFactory returns null
 * when the file cannot be decoded.
 */
package com.lordario.imgart.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {

    public static Bitmap getImageBitmap(String srcPath) {
        return BitmapFactory.decodeFile(srcPath);
    }
}
