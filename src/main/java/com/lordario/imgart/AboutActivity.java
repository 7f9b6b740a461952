/*
 * Fills the about screen from resources at creation; nothing on it changes afterwards.
 */
package com.lordario.imgart;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lordario.imgart.databinding.ActivityAboutBinding;

/**
 * About screen: the round app icon, the app name, its version and a few words on the app.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        // The binding's root becomes the content view, so the binding's fields point at views that
        // are on screen.
        setContentView(binding.getRoot());

        binding.aboutImage.setImageResource(R.mipmap.ic_launcher);
        binding.aboutTextView1.setText(R.string.app_name);
        // about_version is a format string, and the build's version name is inserted into it.
        binding.aboutTextView2.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
        binding.aboutTextView3.setText(R.string.about_text_3);
        binding.aboutTextView4.setText(R.string.about_text_4);
        binding.aboutTextView5.setText(R.string.about_text_5);
    }
}
