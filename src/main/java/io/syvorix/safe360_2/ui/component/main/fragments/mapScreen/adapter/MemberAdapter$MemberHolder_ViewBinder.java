/*
 * ButterKnife binder for MemberAdapter.MemberHolder: bind hands the holder, finder and source view
 * to a new MemberHolderUnbinder, which does the view lookup.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberAdapter$MemberHolder_ViewBinder implements ViewBinder<MemberAdapter.MemberHolder> {
  @Override
  public Unbinder bind(Finder finder, MemberAdapter.MemberHolder target, Object source) {
    return new MemberHolderUnbinder<>(target, finder, source);
  }
}
