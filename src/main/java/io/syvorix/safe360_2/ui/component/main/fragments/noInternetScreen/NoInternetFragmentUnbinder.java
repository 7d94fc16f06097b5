/*
 * Binds four views of a NoInternetFragment on top of what PageFragmentUnbinder binds: the settings
 * button, the toolbar title, the toolbar search icon and the games logo. unbind clears them again.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.noInternetScreen;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.PageFragmentUnbinder;

public class NoInternetFragmentUnbinder<T extends NoInternetFragment> extends PageFragmentUnbinder<T> {
  public NoInternetFragmentUnbinder(T target, Finder finder, Object source) {
    // The base fields are bound first. Each lookup below throws if its id is missing or the view
    // is of another type.
    super(target, finder, source);

    target.btnSettings = finder.findRequiredViewAsType(source, R.id.btn_go_to_settings, "field 'btnSettings'", Button.class);
    target.txtTitleToolbar = finder.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'txtTitleToolbar'", TextView.class);
    target.imgSearchToolbar = finder.findRequiredViewAsType(source, R.id.img_search_toolbar, "field 'imgSearchToolbar'", ImageView.class);
    target.icGamesLogo = finder.findRequiredViewAsType(source, R.id.ic_games_logo, "field 'icGamesLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() so that these four fields can still be
    // nulled afterwards.
    T target = this.target;

    super.unbind();

    target.btnSettings = null;
    target.txtTitleToolbar = null;
    target.imgSearchToolbar = null;
    target.icGamesLogo = null;
  }
}
