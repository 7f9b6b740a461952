/*
 * Binds the activity_image layout, whose ConstraintLayout root holds one BottomNavigationView.
 * inflate creates the views detached, attaches them when asked, then calls bind. bind returns an
 * instance if the navigation view exists and otherwise throws with that id's resource name.
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lordario.imgart.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class ActivityImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView navigation;

    private ActivityImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView navigation) {
        this.rootView = rootView;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the root returned is this layout's; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Only one lookup, so id here is always the navigation id when the block is left early.
        missingId: {
            id = R.id.navigation;
            BottomNavigationView navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new ActivityImageBinding((ConstraintLayout) rootView, navigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
