/*
 * Binds the map fragment's views to its fields when constructed and clears them again on unbind,
 * on top of the unbinding done by PageFragmentUnbinder. The constructor must run once the view
 * hierarchy exists, because each lookup is a required one and fails when the id is absent or the
 * view has another type.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen;

import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.PageFragmentUnbinder;

public class MapFragmentBinding<T extends MapFragment> extends PageFragmentUnbinder<T> {

    public MapFragmentBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // The quoted field name goes into Butterknife's error message if the lookup fails, so it
        // should match the field it fills.
        target.rvMembersList = finder.findRequiredViewAsType(source, R.id.rv_members_list, "field 'rvMembersList'", RecyclerView.class);
        target.btnMakeRote =  finder.findRequiredViewAsType(source, R.id.btn_make_rote, "field 'btnMakeRote'", Button.class);
        target.btnInviteUser =  finder.findRequiredViewAsType(source, R.id.btn_invite_user, "field 'btnInviteUser'", Button.class);
        target.ivInviteBtn =  finder.findRequiredViewAsType(source, R.id.iv_invite_btn, "field 'ivInviteBtn'", ImageView.class);
        target.btnCurrentPosition = finder.findRequiredViewAsType(source,
                R.id.btn_current_position, "field 'btnCurrentPosition'",
                ImageView.class
        );
        target.icGamesLogo = finder.findRequiredViewAsType(source,
                R.id.ic_games_logo, "field 'icGamesLogo'",
                ImageView.class
        );
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the nulling below goes through this reference
        // whatever the superclass does to this.target.
        T target = this.target;

        super.unbind();
        target.rvMembersList = null;
        target.btnMakeRote = null;
        target.btnInviteUser = null;
        target.ivInviteBtn = null;
        target.btnCurrentPosition = null;
        target.icGamesLogo = null;
    }
}
