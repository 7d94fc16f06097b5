/*
 * Receives members resolved by the address resolver and shows them through showMemberRemoved, with
 * failures sent to showError. Both paths do nothing while the presenter is not started, so results
 * arriving after stop are lost rather than queued.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import io.syvorix.safe360_2.location.AddressResolver;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

class MemberStatusCallbacks implements AddressResolver.MemberCallback {

    final MapPresenterImpl presenter;

    MemberStatusCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMemberAddress(Member member) {
        if (presenter.isStarted()) {
            presenter.getView().showMemberRemoved(member);
        }
    }

    @Override
    public void onError(String error) {
        if (presenter.isStarted()) {
            presenter.getView().showError(error);
        }
    }
}
