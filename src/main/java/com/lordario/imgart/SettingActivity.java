/*
 * Shows a screen that holds only a toolbar, which its back arrow closes.
 */
package com.lordario.imgart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Settings screen: the toolbar with its back arrow; the app has no settings to show yet.
 */
public class SettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settingactivity_title);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns this toolbar only after setSupportActionBar(), so these
        // calls must follow it.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The navigation arrow finishes this activity, returning to whichever screen started it.
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
