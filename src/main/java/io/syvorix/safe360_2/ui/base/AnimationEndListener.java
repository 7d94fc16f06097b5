/*
 * Animator listener tied to a BaseMapFragment. On animation end it only calls the adapter's empty
 * default, and it never uses the held fragment.
 */
package io.syvorix.safe360_2.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {

    final BaseMapFragment owner;

    AnimationEndListener(BaseMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
