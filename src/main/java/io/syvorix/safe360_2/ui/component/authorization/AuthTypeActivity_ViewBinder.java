package io.syvorix.safe360_2.ui.component.authorization;

import butterknife.Unbinder;

/**
 * Creating the unbinder binds all view fields in its constructor.
 */
public final class AuthTypeActivity_ViewBinder implements butterknife.a.e_2<AuthTypeActivity> {
  @Override public Unbinder a(butterknife.a.d_2 finder, final AuthTypeActivity target,
      Object source) {
    return new AuthTypeActivityUnbinder<>(target, finder, source);
  }
}
