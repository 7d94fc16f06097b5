/*
 * Forwards a member whose affinity image has loaded to the view as showMemberRoute; results
 * arriving while the presenter is not started are discarded.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import io.syvorix.safe360_2.image.ImageLoader;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

class MemberLocationCallbacks implements ImageLoader.MemberAffinityCallback {

    final MapPresenterImpl presenter;

    MemberLocationCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAffinityImage(Member member) {
        if (presenter.isStarted()) {
            presenter.getView().showMemberRoute(member);
        }
    }
}
