/*
 * Animation listener tied to a BaseMapFragment that only passes the end event on to the adapter.
 */
package io.syvorix.safe360_2.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimatorEndListener extends AnimatorListenerAdapter {

    final BaseMapFragment host;
    AnimatorEndListener(BaseMapFragment ref) {
        host = ref;

    }


        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

        }

    }
