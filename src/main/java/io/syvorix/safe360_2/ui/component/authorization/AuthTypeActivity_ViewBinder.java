/*
 * ButterKnife entry point that binds AuthTypeActivity by creating its unbinder, which performs
 * every view lookup in its constructor.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import butterknife.Unbinder;

public final class AuthTypeActivity_ViewBinder implements butterknife.internal.ViewBinder<AuthTypeActivity> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final AuthTypeActivity target,
      Object source) {
    return new AuthTypeActivityUnbinder<>(target, finder, source);
  }
}
