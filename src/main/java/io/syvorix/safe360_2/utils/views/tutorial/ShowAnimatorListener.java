/*
 * When the tutorial's fade animation starts, makes the overlay's parent visible, so it appears as
 * its alpha rises from 0.
 */
package io.syvorix.safe360_2.utils.views.tutorial;

import android.animation.Animator;
import android.view.View;

import io.syvorix.safe360_2.ui.base.AnimatorAdapter;

class ShowAnimatorListener extends AnimatorAdapter {

    final TutorialShower shower;


    ShowAnimatorListener(TutorialShower shower) {
        this.shower = shower;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);

        shower.view.parent.setVisibility(View.VISIBLE);
    }
}
