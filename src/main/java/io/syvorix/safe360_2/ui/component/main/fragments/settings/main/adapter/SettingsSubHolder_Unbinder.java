/*
 * Assigns the six views of a SettingsSubHolder from a row's view root, and clears them on unbind.
 * Each lookup requires the id to exist. Five lookups also require a given widget type, while
 * vDivider is taken as a plain View. unbind nulls every field and then the target, so a second
 * call throws IllegalStateException.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class SettingsSubHolder_Unbinder<T extends SettingsSubAdapter.SettingsSubHolder> implements Unbinder {
  protected T target;

  public SettingsSubHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvSettingsItemLabel = finder.findRequiredViewAsType(source, R.id.tv_settings_item_label, "field 'tvSettingsItemLabel'", TextView.class);
    target.tvSettingsItemDescription = finder.findRequiredViewAsType(source, R.id.tv_settings_item_description, "field 'tvSettingsItemDescription'", TextView.class);
    target.vDivider = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivArrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // SettingsSubHolder shows this Switch only for switch items and hides it otherwise.
    target.switchSetting = finder.findRequiredViewAsType(source, R.id.switchSetting, "field 'switchSetting'", Switch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSettingsItemLabel = null;
    target.tvSettingsItemDescription = null;
    target.vDivider = null;
    target.rlItem = null;
    target.ivArrow = null;
    target.switchSetting = null;

    this.target = null;
  }
}
