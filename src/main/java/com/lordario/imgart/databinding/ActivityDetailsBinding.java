/*
 * Binds the activity_details layout: a LinearLayout root holding an ad container FrameLayout, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the views detached, attaches them only
 * when asked, and passes the root to bind. bind resolves the three ids in order, returning an
 * instance when all are found and throwing at the first missing one.
 */
package com.lordario.imgart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lordario.imgart.R;

/**
 * 使用平台提供的ViewBinding功能
 */
public final class ActivityDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final RecyclerView rvList1;

    @NonNull
    public final SwipeRefreshLayout srlLayout;

    /**
     * Private; bind is the only path in, so each stored view is non-null.
     */
    private ActivityDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adViewContainer, @NonNull RecyclerView rvList1,
            @NonNull SwipeRefreshLayout srlLayout) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.rvList1 = rvList1;
        this.srlLayout = srlLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the return value stays this layout's root and not the parent;
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // On a failed lookup, break leaves id pointing at the missing view for the error message
        // below.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adViewContainer = rootView.findViewById(id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.rv_list1;
            RecyclerView rvList1 = rootView.findViewById(id);
            if (rvList1 == null) {
                break missingId;
            }

            id = R.id.srl_layout;
            SwipeRefreshLayout srlLayout = rootView.findViewById(id);
            if (srlLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout.
            return new ActivityDetailsBinding((LinearLayout) rootView, adViewContainer, rvList1,
                    srlLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without srl_layout fails here after the first two lookups have
        // succeeded, and those results are discarded.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
