/*
 * Holds typed references to the activity_about layout: a LinearLayout root, one RoundImageView and
 * five TextViews. inflate builds the layout without attaching it, adds it to the parent only on
 * request, then passes it to bind. bind looks up each required id in a fixed order and either
 * returns a filled instance or throws, naming the first id it did not find. Every field is final
 * and set once by the private constructor, so each instance comes from bind and holds no null
 * view.
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordario.imgart.R;
import com.lordario.imgart.view.RoundImageView;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Kept private; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView aboutImage;

    @NonNull
    public final TextView aboutTextView1;

    @NonNull
    public final TextView aboutTextView2;

    @NonNull
    public final TextView aboutTextView3;

    @NonNull
    public final TextView aboutTextView4;

    @NonNull
    public final TextView aboutTextView5;

    /**
     * Private so that every instance goes through bind, which has already checked each view.
     */
    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView aboutImage,
            @NonNull TextView aboutTextView1, @NonNull TextView aboutTextView2,
            @NonNull TextView aboutTextView3, @NonNull TextView aboutTextView4,
            @NonNull TextView aboutTextView5) {
        this.rootView = rootView;
        this.aboutImage = aboutImage;
        this.aboutTextView1 = aboutTextView1;
        this.aboutTextView2 = aboutTextView2;
        this.aboutTextView3 = aboutTextView3;
        this.aboutTextView4 = aboutTextView4;
        this.aboutTextView5 = aboutTextView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached; the caller attaches it, for example with
        // setContentView(binding.getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the parent supply layout params; attaching by hand below keeps
        // root as the inflated view and not the parent, which inflating with true would return.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // id, so one throw below serves all six views.
        missingId: {
            id = R.id.about_image;
            RoundImageView aboutImage = rootView.findViewById(id);
            if (aboutImage == null) {
                break missingId;
            }

            id = R.id.about_textView1;
            TextView aboutTextView1 = rootView.findViewById(id);
            if (aboutTextView1 == null) {
                break missingId;
            }

            id = R.id.about_textView2;
            TextView aboutTextView2 = rootView.findViewById(id);
            if (aboutTextView2 == null) {
                break missingId;
            }

            id = R.id.about_textView3;
            TextView aboutTextView3 = rootView.findViewById(id);
            if (aboutTextView3 == null) {
                break missingId;
            }

            id = R.id.about_textView4;
            TextView aboutTextView4 = rootView.findViewById(id);
            if (aboutTextView4 == null) {
                break missingId;
            }

            id = R.id.about_textView5;
            TextView aboutTextView5 = rootView.findViewById(id);
            if (aboutTextView5 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityAboutBinding((LinearLayout) rootView, aboutImage, aboutTextView1,
                    aboutTextView2, aboutTextView3, aboutTextView4, aboutTextView5);
        }
        // Reached only when a required view is absent. getResourceName gives a full name such as
        // "com.lordario.imgart:id/about_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
