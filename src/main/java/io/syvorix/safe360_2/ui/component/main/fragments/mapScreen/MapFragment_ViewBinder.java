/*
 * Returns a new MapFragmentBinding built from the target fragment, the finder and the source, as
 * this fragment's Unbinder.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapFragment_ViewBinder implements ViewBinder<MapFragment> {
  @Override
  public Unbinder bind(final Finder finder, final MapFragment target, Object source) {
    return new MapFragmentBinding<>(target, finder, source);
  }
}
