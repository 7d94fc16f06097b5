/*
 * Fills the photo field of a MemberAdapter.MemberHolder in the constructor and clears it in
 * unbind.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;

public class MemberHolderUnbinder<T extends MemberAdapter.MemberHolder> implements Unbinder {
  protected T target;

  public MemberHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no cv_member_photo view, or if that view is not
    // a CircleImageView.
    target.civUserPhoto = finder.findRequiredViewAsType(source, R.id.cv_member_photo, "field 'civUserPhoto'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civUserPhoto = null;

    this.target = null;
  }
}
