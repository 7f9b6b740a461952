package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for the view binding runtime, which Maven Central does not serve: the one member that
 * the app's generated bindings implement.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
