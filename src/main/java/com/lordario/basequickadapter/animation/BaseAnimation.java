/*
 * Returns the animators an implementer wants played on a given view.
 */
package com.lordario.basequickadapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
