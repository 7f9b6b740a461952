/*
 * Binds the toolbar layout. Its root is an AppBarLayout, and it must contain a Toolbar with id
 * toolbar, which is exposed as the public toolbar field.
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lordario.imgart.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private LayoutToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that the error after the block can name
        // whichever id was looked up last.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            // A missing toolbar leaves the block by break instead of returning, falling through to
            // the error below.
            if (toolbar == null) {
                break missingId;
            }

            // This cast requires the root itself to be an AppBarLayout.
            return new LayoutToolbarBinding((AppBarLayout) rootView, toolbar);
        }
        // The resource name turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
