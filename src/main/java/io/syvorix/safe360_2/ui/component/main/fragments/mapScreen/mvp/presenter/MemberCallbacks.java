/*
 * Forwards a member whose image has loaded to the view as showMemberAdded, but only while the
 * presenter is started, so loads that finish after stopping are dropped.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

import io.syvorix.safe360_2.image.ImageLoader;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

class MemberCallbacks implements ImageLoader.MemberImageCallback {

    final MapPresenterImpl presenter;

    MemberCallbacks(MapPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMemberImage(Member member) {
        if (presenter.isStarted()) {
            presenter.getView().showMemberAdded(member);
        }
    }
}
