/*
 * Builds a Uri for a file path. On Android N and later it goes through a FileProvider with the
 * given authority; before that it is a plain file Uri.
 */
package com.lordario.imgart.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {

  public static Uri getUriWithPath(Context context, String file_path, String authority) {
    Uri fileUri;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      fileUri = FileProvider.getUriForFile(context.getApplicationContext(), authority ,new File(file_path));
    } else {
      fileUri = Uri.fromFile(new File(file_path));
    }
    return fileUri;
  }
}
