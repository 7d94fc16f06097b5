/*
 * Binds the row container and the share and invite buttons of a
 * PeopleAdapter.ViewHolderUserItemAdd from its view, and clears them on unbind.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class ViewHolderUserItemAddUnbinder<T extends PeopleAdapter.ViewHolderUserItemAdd> implements Unbinder {

    protected T target;

    public ViewHolderUserItemAddUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row layout or the view is of another
        // type.
        target.itemUser = finder.findRequiredViewAsType(source, R.id.item_user, "field 'itemUser'", ConstraintLayout.class);
        target.btnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
        target.btnInputInvite = finder.findRequiredViewAsType(source, R.id.btn_input_invite, "field 'btnInputInvite'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only one unbind is allowed: after it target is null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemUser = null;
        target.btnShare = null;
        target.btnInputInvite = null;

        // Clearing target last marks this unbinder as used.
        this.target = null;
    }
}
