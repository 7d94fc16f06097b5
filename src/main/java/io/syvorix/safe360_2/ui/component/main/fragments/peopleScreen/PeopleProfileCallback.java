/*
 * Profile callback for PeopleFragment: a successful load redraws every row of the fragment's
 * adapter, if one exists, and a failure is ignored.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import io.syvorix.safe360_2.profile2.ProfileCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;

class PeopleProfileCallback implements ProfileCallbacks.ProfileCallback {
    final PeopleFragment fragment;

    PeopleProfileCallback(PeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SelfProfile profile) {
        if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
    }
}
