/*
 * Shows a prepared tutorial overlay by starting its fade-in animator with a listener that reveals
 * the parent.
 */
package io.syvorix.safe360_2.utils.views.tutorial;

class TutorialShower implements Showable {

    final TutorialView view;

    TutorialShower(TutorialView view) {
        this.view = view;
    }

    @Override
    public void show() {
        view.createFadeAnimator(new ShowAnimatorListener(this)).start();
    }


}
