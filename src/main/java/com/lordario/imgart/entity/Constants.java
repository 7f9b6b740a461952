/*
 * Holds static helpers; shareText() wraps an ACTION_SEND intent in a chooser so the user picks the
 * receiving app each time.
 */
package com.lordario.imgart.entity;

import android.content.Context;
import android.content.Intent;

public class Constants {

    /**
     * Opens the system share chooser with plain text; title may be null.
     */
    public static void shareText(Context context, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
