/*
 * Binds the activity_image_details_activitys layout: a ConstraintLayout root with an ad
 * FrameLayout, a BottomNavigationView and a ViewPager. inflate creates the views detached,
 * attaches them to the parent only on request, and calls bind. bind checks the three ids in order
 * and throws at the first one missing, so any instance it returns holds every view.
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lordario.imgart.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class ActivityImageDetailsActivitysBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final BottomNavigationView navigation;

    @NonNull
    public final ViewPager viewPager;

    private ActivityImageDetailsActivitysBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull BottomNavigationView navigation,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.navigation = navigation;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageDetailsActivitysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageDetailsActivitysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached here so that this layout's root, not the parent, is what bind receives;
        // attaching with a null parent would throw.
        View root = inflater.inflate(R.layout.activity_image_details_activitys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageDetailsActivitysBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id holding the missing view's id.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.navigation;
            BottomNavigationView navigation = rootView.findViewById(id);
            if (navigation == null) {
                break missingId;
            }

            // Looked up last, so it is only checked once the ad container and navigation views
            // have been found.
            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new ActivityImageDetailsActivitysBinding((ConstraintLayout) rootView,
                    adViewContainer, navigation, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown when any of the three views is absent; the message names only the first one
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
