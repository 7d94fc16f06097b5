/*
 * Invite-code listener that only updates the view. Every outcome clears loading, and an error also
 * shows its message.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode;
import io.syvorix.safe360_2.places.read.IMemberUseCase;

class InviteCodeCallback implements IMemberUseCase.OnUseInviteCodeListener {

  final AuthPresenter presenter;

  InviteCodeCallback(AuthPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(InviteCode inviteCode) {
    presenter.getView().setLoading(false);
  }

  @Override
  public void onError(String error) {
    presenter.getView().setLoading(false);
    presenter.getView().showError(error);
  }

  @Override
  public void onFailure() {
    presenter.getView().setLoading(false);
  }
}
