/*
 * Binds the views of a PeopleFragment's layout to its fields and releases them again. The
 * constructor lets the base class bind first, then looks up 15 views by resource id in the given
 * source through ButterKnife's Finder and casts each to its field type. unbind undoes exactly that
 * set: it runs the base unbind and then sets the same 15 fields back to null, so a field added to
 * one list must also be added to the other.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Finder;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.PageFragmentUnbinder;

public class PeopleFragmentViewBinding<T extends PeopleFragment> extends PageFragmentUnbinder<T> {

    public PeopleFragmentViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted string names the field in that error message.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_users, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.userNotFoundGroup = finder.findRequiredViewAsType(source, R.id.user_not_found_group, "field 'userNotFoundGroup'", Group.class);
        target.peopleButtons_group = finder.findRequiredViewAsType(source, R.id.people_buttons_group, "field 'peopleButtons_group'", Group.class);
        // The only lookup without a type, so viewGradientWhite is held as a plain View.
        target.viewGradientWhite = finder.findRequiredView(source, R.id.view_gradient_white, "field 'viewGradientWhite'");
        target.llPeopleButtons = finder.findRequiredViewAsType(source, R.id.ll_people_buttons, "field 'llPeopleButtons'", LinearLayout.class);
        target.btnInvite = finder.findRequiredViewAsType(source, R.id.btn_input_invite, "field 'btnInvite'", Button.class);
        target.btnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
        target.ivBtnSearchClear = finder.findRequiredViewAsType(source, R.id.iv_btn_search_clear, "field 'ivBtnSearchClear'", ImageView.class);
        target.peopleEmptyListGroup = finder.findRequiredViewAsType(source, R.id.people_empty_list_group, "field 'peopleEmptyListGroup'", Group.class);
        target.imgSearchToolbar = finder.findRequiredViewAsType(source, R.id.img_search_toolbar, "field 'imgSearchToolbar'", ImageView.class);
        target.txtTitleToolbar = finder.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'txtTitleToolbar'", TextView.class);
        target.edtSearch = finder.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.icGamesLogo = finder.findRequiredViewAsType(source, R.id.ic_games_logo, "field 'icGamesLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the nulling below reaches
        // the fragment whatever the base class does to its own reference.
        PeopleFragment target = (PeopleFragment) this.target;

        super.unbind();

        // Clearing each view field lets the views be collected after the fragment's view is gone,
        // while the fragment object itself may live on.
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.userNotFoundGroup = null;
        target.peopleButtons_group = null;
        target.viewGradientWhite = null;
        target.llPeopleButtons = null;
        target.btnInvite = null;
        target.btnShare = null;
        target.ivBtnSearchClear = null;
        target.peopleEmptyListGroup = null;
        target.imgSearchToolbar = null;
        target.txtTitleToolbar = null;
        target.edtSearch = null;
        target.rlSearch = null;
        target.icGamesLogo = null;
    }
}
