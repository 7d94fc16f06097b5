/*
 * A ButterKnife binding that, when constructed, looks up eleven views of the settings layout by id
 * and stores them in the holder's fields, and nulls them all again on unbind. A required lookup
 * fails when its id is missing from the source, and the field description in each call names the
 * field in that error. unbind may run only once per binding.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar;

public class SettingsHolderViewBinding<T extends SettingsHolder> implements Unbinder {
  protected T target;

  public SettingsHolderViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each typed lookup also checks that the found view can be cast to the named class.
    target.tvSettingsLabel = finder.findRequiredViewAsType(source, R.id.tv_settings_label, "field 'tvSettingsLabel'", TextView.class);
    target.edtUserName = finder.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
    target.civUserPhoto = finder.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'civUserPhoto'", CircleImageView.class);
    target.rvSettings = finder.findRequiredViewAsType(source, R.id.rv_settings, "field 'rvSettings'", RecyclerView.class);
    // vHideMap is bound as a plain View with no type check.
    target.vHideMap = finder.findRequiredView(source, R.id.v_hide_mat, "field 'vHideMap'");
    target.btnEdit = finder.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.btnCancel = finder.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.rlChangePhoto = finder.findRequiredViewAsType(source, R.id.rl_change_photo, "field 'rlChangePhoto'", RelativeLayout.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CustomProgressBar.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
    target.rlGlobalProgress = finder.findRequiredViewAsType(source, R.id.rl_global_progress, "field 'rlGlobalProgress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSettingsLabel = null;
    target.edtUserName = null;
    target.civUserPhoto = null;
    target.rvSettings = null;
    target.vHideMap = null;
    target.btnEdit = null;
    target.btnCancel = null;
    target.rlChangePhoto = null;
    target.progress = null;
    target.content = null;
    target.rlGlobalProgress = null;

    // Dropping the target is what makes a later unbind call throw.
    this.target = null;
  }
}
