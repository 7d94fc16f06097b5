/*
 * Binds views for a PeopleFragment by creating a PeopleFragmentViewBinding from the target, finder
 * and source, and returns it as the Unbinder.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleFragment_ViewBinder implements ViewBinder<PeopleFragment> {
  @Override
  public Unbinder bind(final Finder finder, final PeopleFragment target, Object source) {
    return new PeopleFragmentViewBinding<>(target, finder, source);
  }
}
