/*
 * Base for fragments whose content is one layout. onCreateView() inflates it, and onViewCreated()
 * then calls the subclass's setup hooks, so those hooks can reach views through requireView().
 */
package com.lordario.deeplibrary.basekit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that shows getLayoutResId() and, once its view exists, runs initView() and then
 * initData().
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView() runs first so views and bindings exist before initData() starts loading into
        // them.
        initView();
        initData();
    }
}
