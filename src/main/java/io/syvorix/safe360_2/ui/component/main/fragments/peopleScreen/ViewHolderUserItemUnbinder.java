/*
 * Fills the eleven view fields of a PeopleAdapter.ViewHolderUserItem from its row view and sets
 * them all back to null on unbind. The holder's fields are usable only between the construction of
 * this unbinder and its unbind call.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;

public class ViewHolderUserItemUnbinder<T extends PeopleAdapter.ViewHolderUserItem> implements Unbinder {

    /**
     * The holder whose fields are filled. It is null after unbind, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    public ViewHolderUserItemUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each typed lookup throws if the id is missing from the layout or the view found is not
        // of the given class.
        target.itemUser = finder.findRequiredViewAsType(source, R.id.item_user, "field 'itemUser'", ConstraintLayout.class);
        target.photo = finder.findRequiredViewAsType(source, R.id.img_photo, "field 'photo'", CircleImageView.class);
        target.imgOnline = finder.findRequiredViewAsType(source, R.id.img_online, "field 'imgOnline'", ImageView.class);
        target.imgBatteryLevel = finder.findRequiredViewAsType(source, R.id.img_battery_level, "field 'imgBatteryLevel'", ImageView.class);
        target.lblName = finder.findRequiredViewAsType(source, R.id.lbl_name, "field 'lblName'", TextView.class);
        target.lblLastSeen = finder.findRequiredViewAsType(source, R.id.lbl_last_seen, "field 'lblLastSeen'", TextView.class);
        target.lblAddress = finder.findRequiredViewAsType(source, R.id.lbl_address, "field 'lblAddress'", TextView.class);
        target.lblPercent = finder.findRequiredViewAsType(source, R.id.lbl_percent, "field 'lblPercent'", TextView.class);
        // The switch field is looked up under the id location_on.
        target.switchLocation = finder.findRequiredViewAsType(source, R.id.location_on, "field 'switchLocation'", Switch.class);
        // These two use findRequiredView without a type check, so the fields take whatever View is
        // found under the id.
        target.vHidden = finder.findRequiredView(source, R.id.v_hidden, "field 'vHidden'");
        target.cardHighlight = finder.findRequiredView(source, R.id.card_highlight, "field 'cardHighlight'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.itemUser = null;
        target.photo = null;
        target.imgOnline = null;
        target.imgBatteryLevel = null;
        target.lblName = null;
        target.lblLastSeen = null;
        target.lblAddress = null;
        target.lblPercent = null;
        target.switchLocation = null;
        target.vHidden = null;
        target.cardHighlight = null;

        // Nulling target last, after all the fields, makes this unbinder usable only once.
        this.target = null;
    }
}
