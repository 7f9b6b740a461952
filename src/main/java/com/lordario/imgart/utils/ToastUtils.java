/*
 * show() posts through a new Handler on the main Looper, so the toast appears after the current
 * main-thread work, never synchronously.
 */
package com.lordario.imgart.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast on the main thread, so it may be called from any thread.
     */
    public static void show(Context context, String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
