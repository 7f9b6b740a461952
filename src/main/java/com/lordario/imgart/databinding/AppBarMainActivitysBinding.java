/*
 * Binds the app_bar_main_activitys layout and exposes only its FrameLayout root; inflate() loads
 * the layout and passes the root to bind().
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordario.imgart.R;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class AppBarMainActivitysBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AppBarMainActivitysBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainActivitysBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainActivitysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after an unattached inflate keeps root pointing at the inflated layout
        // rather than at parent, which bind() relies on when it casts it.
        View root = inflater.inflate(R.layout.app_bar_main_activitys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarMainActivitysBinding bind(@NonNull View rootView) {
        // bind() is public, so a null root is rejected here, with the argument's name as the
        // message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AppBarMainActivitysBinding((FrameLayout) rootView);
    }
}
