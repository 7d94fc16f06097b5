package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import butterknife.Unbinder;
import butterknife.a.d_2;
import butterknife.a.e_2;

/**
 * Creates the MapFragmentBinding that binds the views of the target fragment.
 */
public final class MapFragment_ViewBinder implements e_2<MapFragment> {
  @Override
  public Unbinder a(final d_2 finder, final MapFragment target, Object source) {
    return new MapFragmentBinding<>(target, finder, source);
  }
}
