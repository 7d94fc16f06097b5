/*
 * Fills the two ImageButton fields of a SettingsAdapter.HeaderHolder from a view root, and clears
 * them again on unbind. The constructor looks up each required view by id and widget type. unbind
 * nulls both fields and then the target, so a second unbind throws IllegalStateException.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class HeaderHolder_Unbinder<T extends SettingsAdapter.HeaderHolder> implements Unbinder {
  protected T target;

  public HeaderHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.btn_facebook_auth = finder.findRequiredViewAsType(source, R.id.btn_facebook_auth, "field 'btn_facebook_auth'", ImageButton.class);
    target.btn_google_auth = finder.findRequiredViewAsType(source, R.id.btn_google_auth, "field 'btn_google_auth'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_facebook_auth = null;
    target.btn_google_auth = null;

    this.target = null;
  }
}
