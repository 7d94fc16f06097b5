/*
 * Reacts to the main ViewPager settling on a page. It hides the tutorial overlay, syncs the tab
 * bar, cancels pending tutorial callbacks and resumes a saved tutorial step when the page matches
 * it. It then dismisses or refreshes the activity's snackbar depending on whether the no-internet
 * screen is showing. Scroll and scroll-state events are ignored.
 */
package io.syvorix.safe360_2.ui.component.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.syvorix.safe360_2.ui.component.main.fragments.noInternetScreen.NoInternetFragment;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.utils.views.tutorial.TutorialStep;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.setTutorialVisibility(View.GONE);
        activity.selectTabByIndex(position);
        // A null token clears every callback and message queued on tutorialHandler, so a step
        // scheduled for the previous page cannot fire after the switch.
        activity.tutorialHandler.removeCallbacksAndMessages(null);
        // Saved steps 1 and 2 resume on the PEOPLE_TAB page and step 0 on the MAP_TAB
        // page. The saved number is used as the TutorialStep ordinal.
        if (activity.preferences.getLastTutorialScreen() == 1 && position == AppConstants.PEOPLE_TAB.intValue()) {
            // Example: a saved value of 1 on PEOPLE_TAB starts TutorialStep.values()[1]. The same
            // saved value on MAP_TAB starts nothing.
            activity.startTutorialStep(TutorialStep.values()[activity.preferences.getLastTutorialScreen()]);
        }
        if (activity.preferences.getLastTutorialScreen() == 2 && position == AppConstants.PEOPLE_TAB.intValue()) {
            activity.startTutorialStep(TutorialStep.values()[activity.preferences.getLastTutorialScreen()]);
        }
        if (activity.preferences.getLastTutorialScreen() == 0 && position == AppConstants.MAP_TAB.intValue()) {
            activity.startTutorialStep(TutorialStep.values()[activity.preferences.getLastTutorialScreen()]);
        }
        // The snackbar is dismissed only when the current page is InterlayerFragment and its child
        // is NoInternetFragment. Every other case updates it, including an InterlayerFragment with
        // no child yet or a null primary fragment.
        if (activity.tabAdapter.getCurrentFragment() instanceof InterlayerFragment) {
            if (((InterlayerFragment) activity.tabAdapter.getCurrentFragment()).getCurrentFragment() instanceof NoInternetFragment) {
                activity.dismissSnackbar();
            } else {
                activity.updateSnackbar();
            }
        } else {
            activity.updateSnackbar();
        }

    }

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
