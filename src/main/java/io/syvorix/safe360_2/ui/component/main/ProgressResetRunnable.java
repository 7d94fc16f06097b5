/*
 * Delayed task posted by InterlayerFragment.showPeopleIfOnline. Through the host activity's
 * loading controller, it calls loadMembersPage(0, 100) and then reloadPlaces.
 */
package io.syvorix.safe360_2.ui.component.main;

class ProgressResetRunnable implements Runnable {
    final InterlayerFragment fragment;

    @Override
    public void run() {
        fragment.activity.getLoadingController().loadMembersPage(0, 100);
        fragment.activity.getLoadingController().reloadPlaces();
    }

    ProgressResetRunnable(InterlayerFragment fragment) {
        this.fragment = fragment;
    }
}
