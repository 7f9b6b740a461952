/*
 * Binds the activity_image_details layout: a LinearLayout root with three Buttons and an
 * ImageView. inflate creates the view tree detached, adds it to the parent when asked, and hands
 * it to bind. bind resolves each id in turn and returns a filled instance, or throws naming the
 * first id not found, so callers never get a partly filled binding.
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordario.imgart.R;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class ActivityImageDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnHome;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final Button btnWallpaper;

    @NonNull
    public final ImageView ivImage;

    /**
     * Private; bind supplies every argument only after a successful lookup.
     */
    private ActivityImageDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnHome,
            @NonNull Button btnSave, @NonNull Button btnWallpaper, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.btnHome = btnHome;
        this.btnSave = btnSave;
        this.btnWallpaper = btnWallpaper;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding below keeps the returned root as this layout's view; a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_image_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order btn_home, btnSave, btn_wallpaper, ivImage, and the first one
        // missing decides the error message.
        missingId: {
            id = R.id.btn_home;
            Button btnHome = rootView.findViewById(id);
            if (btnHome == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_wallpaper;
            Button btnWallpaper = rootView.findViewById(id);
            if (btnWallpaper == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ActivityImageDetailsBinding((LinearLayout) rootView, btnHome, btnSave,
                    btnWallpaper, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without ivImage throws here after the three buttons have been
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
