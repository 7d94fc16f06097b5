/*
 * Runnable that reloads the owner's activity data: the first page of up to 100 members, then
 * places.
 */
package io.syvorix.safe360_2.ui.component.main;

class TabRefreshTask implements Runnable {
    final InterlayerFragment owner;

    TabRefreshTask(InterlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.getLoadingController().loadMembersPage(0, 100);
        owner.activity.getLoadingController().reloadPlaces();
    }
}
