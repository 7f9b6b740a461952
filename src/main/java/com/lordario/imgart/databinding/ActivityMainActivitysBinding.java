/*
 * Binds the activity_main_activitys layout, whose DrawerLayout root holds an ad FrameLayout, a
 * content FrameLayout, a NavigationView and two included layouts. Each included layout is found by
 * id and passed on to its own binding's bind, which resolves its children. inflate creates the
 * tree detached, attaches it on request and calls bind. bind throws at the first missing id and
 * otherwise returns one instance holding every view and nested binding.
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lordario.imgart.R;
import com.google.android.material.navigation.NavigationView;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class ActivityMainActivitysBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    /**
     * A nested binding, not a view, so its children are reached through it, for example
     * appBarMainActivitys.getRoot().
     */
    @NonNull
    public final AppBarMainActivitysBinding appBarMainActivitys;

    /**
     * The same object as rootView, exposed publicly under its layout role.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout flMainContent;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final NavigationView navView;

    private ActivityMainActivitysBinding(@NonNull DrawerLayout rootView,
            @NonNull FrameLayout adViewContainer,
            @NonNull AppBarMainActivitysBinding appBarMainActivitys,
            @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flMainContent,
            @NonNull LayoutToolbarBinding layoutToolbar, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.appBarMainActivitys = appBarMainActivitys;
        this.drawerLayout = drawerLayout;
        this.flMainContent = flMainContent;
        this.layoutToolbar = layoutToolbar;
        this.navView = navView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainActivitysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainActivitysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind receives this layout's root; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main_activitys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainActivitysBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.app_bar_main_activitys;
            View appBarMainActivitys = rootView.findViewById(id);
            if (appBarMainActivitys == null) {
                break missingId;
            }
            // Runs only after the included view has been found, so AppBarMainActivitysBinding.bind
            // never receives null from here.
            AppBarMainActivitysBinding binding_appBarMainActivitys = AppBarMainActivitysBinding.bind(appBarMainActivitys);

            // No lookup is needed because the root itself is the drawer; the cast fails if the
            // layout's root is not a DrawerLayout.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.fl_main_content;
            FrameLayout flMainContent = rootView.findViewById(id);
            if (flMainContent == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            View layoutToolbar = rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }
            // The toolbar include is bound the same way as the app bar include, through
            // LayoutToolbarBinding.bind.
            LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

            id = R.id.nav_view;
            NavigationView navView = rootView.findViewById(id);
            if (navView == null) {
                break missingId;
            }

            // rootView is passed twice, as the private root and as the public drawerLayout.
            return new ActivityMainActivitysBinding((DrawerLayout) rootView, adViewContainer,
                    binding_appBarMainActivitys, drawerLayout, flMainContent, binding_layoutToolbar,
                    navView);
        }
        // Reached only by a break, with id left on the first view or include that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
