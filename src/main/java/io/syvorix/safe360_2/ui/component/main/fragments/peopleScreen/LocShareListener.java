/*
 * Handles a row's location-sharing switch. With an active subscription it sets the member's flag
 * and sends the change through the fragment. Otherwise it opens the subscription screen and
 * rebinds that row from the unchanged member.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

class LocShareListener implements PeopleAdapter.LocationShareListener {
    final PeopleFragment fragment;

    LocShareListener(PeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationShared(int pos, Member member, boolean isEnabled) {
        if (fragment.mSettings.isSubscriptionActive()) {
            member.setLocShareStatus(isEnabled);
            fragment.updateLocationSharing(member.getMemberId(), isEnabled);
        } else {
            fragment.subscriptionSource = "SUB_SHOW_ONE_PEOPLE";
            fragment.openSubscription();
            fragment.adapter.notifyItemChanged(pos);
        }
    }
}
