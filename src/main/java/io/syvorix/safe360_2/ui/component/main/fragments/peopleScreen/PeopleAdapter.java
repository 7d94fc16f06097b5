/*
 * Feeds a RecyclerView with one row per member, plus a trailing share/invite row when the list is
 * short. getItemCount decides whether that extra slot exists, getItemViewType marks it as type 1,
 * and onCreateViewHolder and onBindViewHolder build and fill the matching holder. A member row
 * shows the name, an online or last-seen text, a battery icon and percent, a location-share
 * switch, a reverse-geocoded address and a photo loaded through Glide. The share, invite and
 * location-share listeners and the UserPreferences instance are only read inside click handlers,
 * so they must be set before a row is tapped. The enabled flag is shared by every switch.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.annotation.SuppressLint;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.repository.remote.api.models.response.LastLocation;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;
import io.syvorix.safe360_2.util2.DateUtils;
import io.syvorix.safe360_2.util2.DimensionUtils;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.analytics.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Replaced with a fresh UserPreferences on every onCreateViewHolder call; the switch click
     * handler reads it to check the subscription state.
     */
    UserPreferences locationHelper;
    EnabledListener enabledListener;
    private LocationShareListener locationShareListener;
    private ShareListener shareListener;
    private InviteListener inviteListener;
    /**
     * Drives the row count, the view types and binding; filteredMembers starts as the same list
     * reference and changes only through setFilteredMembers.
     */
    List<Member> members;
    List<Member> filteredMembers;
    /**
     * Applied to every location switch on bind; setEnabled rebinds all rows so the new value
     * reaches visible switches.
     */
    private boolean enabled = true;
    /**
     * Boxed and negated in getItemCount, so it must never be set to null or unboxing will throw.
     */
    private Boolean addHidden = false;
    private DateFormat dateFormat;
    /**
     * Posts the second half of the highlight animation 500 ms after the first half starts.
     */
    private Handler handler = new Handler();
    /**
     * Uses the same profile icon as both placeholder and error image, so a missing or failed photo
     * looks like the loading state.
     */
    private RequestOptions glideOptions;

    PeopleAdapter(List<Member> members) {
        this.members = members;
        filteredMembers = members;
        // The pattern matches the one formatLastSeen passes to DateUtils.reformatDate, so the
        // reformatted text parses with this format.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        glideOptions = new RequestOptions()
                .error(R.drawable.ic_profile_icon)
                .placeholder(R.drawable.ic_profile_icon);
    }



    @Override
    public Filter getFilter() {
        // Each call builds a new PeopleAdapterFilter around this adapter instead of reusing one.
        return new PeopleAdapterFilter(this);
    }

    @Override
    public int getItemCount() {
        if(members != null) {
            // With 2 members and addHidden false this gives 3 rows, and position 2 becomes the add
            // row. With 3 members it gives 3 rows and no add row. A null list gives 0.
            if (members.size() <= 2 && !addHidden) return members.size() + 1;
            else return members.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add row at index members.size(). When the count equals the size, no
        // position reaches that index, so every row is type 0.
        return position == members.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Dispatches on the holder's class. The two checks are independent, and only one can
        // match.
        if(holder instanceof ViewHolderUserItem) {
            ((ViewHolderUserItem) holder).bindMember(members.get(position));
        }

        if(holder instanceof ViewHolderUserItemAdd) {
            ((ViewHolderUserItemAdd) holder).bindActions();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.user_item_add_type, parent, false);
            // Both branches refresh locationHelper with the parent's context, whichever row type
            // is created first.
            locationHelper = new UserPreferences(parent.getContext());
            return new ViewHolderUserItemAdd(constraintLayout);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.user_item, parent, false);
        locationHelper = new UserPreferences(parent.getContext());
        return new ViewHolderUserItem(constraintLayout);
    }

    class ViewHolderUserItem extends RecyclerView.ViewHolder {
        TextView lblLastSeen;
        Switch switchLocation;
        ConstraintLayout itemUser;
        CircleImageView photo;
        TextView lblPercent;
        ImageView imgBatteryLevel;
        TextView lblName;
        View vHidden;
        View cardHighlight;
        ImageView imgOnline;
        TextView lblAddress;

        ViewHolderUserItem(ConstraintLayout constraintLayout) {
            super(constraintLayout);
            ButterKnife.bind(this, constraintLayout);
        }

        @SuppressLint("DefaultLocale")
        void bindMember(Member member) {

            // A null flag means no flash. True fades the card in over 500 ms, then the delayed
            // task fades it back out. False starts it visible, fades it out, then the delayed task
            // fades it back in.
            if(member.getIsHighlight() != null) {
                cardHighlight.setAlpha(member.getIsHighlight()? 0f: 1.0f);
                cardHighlight.animate()
                        .alpha(member.getIsHighlight()? 1.0f: 0f)
                        .setDuration(500)
                        .start();
                handler.postDelayed(()->{
                    // Checks again because the member's flag may have changed during the 500 ms
                    // delay.
                    if(member.getIsHighlight() != null) {
                        cardHighlight.setAlpha(member.getIsHighlight()? 1.0f: 0f);
                        cardHighlight.animate()
                            .alpha(member.getIsHighlight()? 0f: 1f)
                            .setDuration(500)
                            .start();
                    }
                }, 500);
            }

            lblAddress.setVisibility(member.getIsHidden()? View.GONE: View.VISIBLE);
            lblPercent.setVisibility(member.getIsHidden()? View.GONE: View.VISIBLE);
            imgOnline.setVisibility(member.getIsHidden()? View.GONE: View.VISIBLE);
            imgBatteryLevel.setVisibility(member.getIsHidden()? View.GONE: View.VISIBLE);
            lblLastSeen.setVisibility(member.getIsHidden()? View.GONE: View.VISIBLE);

            lblName.setText(member.getName());

            // Hidden rows get a 37dp top margin on the name instead of 12dp. Both branches rewrite
            // the margin because holders are recycled and must not keep the previous member's
            // value.
            if(member.getIsHidden()) {
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) lblName.getLayoutParams();
                params.setMargins(
                        params.leftMargin,
                        (int)DimensionUtils.dpToPx(37f, itemView.getContext()),
                        params.rightMargin,
                        params.bottomMargin);
                lblName.setLayoutParams(params);
            } else {
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) lblName.getLayoutParams();
                params.setMargins(
                        params.leftMargin,
                        (int)DimensionUtils.dpToPx(12f, itemView.getContext()),
                        params.rightMargin,
                        params.bottomMargin);
                lblName.setLayoutParams(params);
            }

            vHidden.setVisibility(member.getIsHidden()? View.VISIBLE: View.GONE);

            if (member.getIsOnline()) {
                imgOnline.setImageResource(R.drawable.ic_online2);
                lblLastSeen.setText(itemView.getContext().getResources().getString(R.string.lbl_online));
            } else {
                // Replaces every run of characters other than '-', '?', digits, ':' and '.' with
                // one space, so a 'T' separator or a trailing zone letter becomes a space before
                // parsing.
                String time = member.getLastTimeOnline().replaceAll("[^-?0-9:.]+", " ");
                imgOnline.setImageResource(R.drawable.ic_offline2);
                // On a parse failure the exception is logged and lblLastSeen keeps whatever text
                // it had before this bind.
                try {
                    lblLastSeen.setText(formatLastSeen(itemView, time));
                } catch (ParseException exception) {
                    Logger.logException(exception);
                }
            }

            // Must be non-null, since the comparisons below unbox it.
            Integer batteryLevel = member.getBatteryLvl();
            // A null charging flag counts as not charging. For example, 4 maps to ic_battery_5, 45
            // to ic_battery_40_60 and 100 to ic_battery_80_100. A level above 100 matches no
            // branch and leaves the icon from the previous bind.
            if(member.getIsCharging() == null || !member.getIsCharging()) {
                if(batteryLevel < 5) {
                    imgBatteryLevel.setImageResource(R.drawable.ic_battery_5);
                } else if(batteryLevel < 20) {
                    imgBatteryLevel.setImageResource(R.drawable.ic_battery_5_20);
                } else if(batteryLevel < 40) {
                    imgBatteryLevel.setImageResource(R.drawable.ic_battery_20_40);
                } else if(batteryLevel < 60) {
                    imgBatteryLevel.setImageResource(R.drawable.ic_battery_40_60);
                } else if(batteryLevel < 80) {
                    imgBatteryLevel.setImageResource(R.drawable.ic_battery_60_80);
                } else if(batteryLevel <= 100) {
                    imgBatteryLevel.setImageResource(R.drawable.ic_battery_80_100);
                }
            } else {
                imgBatteryLevel.setImageResource(R.drawable.ic_battery_full);
            }

            // A level of 45 shows as "45" followed by the percent string resource.
            lblPercent.setText(String.format("%d%s", batteryLevel, itemView.getContext().getString(R.string.percent)));

            // With an active subscription, the new checked state is stored on the member. Without
            // one, the switch is flipped back, undoing the tap. In both cases the listener gets
            // the click-time adapter position and the final checked state.
            switchLocation.setOnClickListener((view -> {
                if (locationHelper.isSubscriptionActive()) {
                    member.setLocShareStatus(switchLocation.isChecked());
                } else {
                    switchLocation.setChecked( ! (switchLocation.isChecked()));
                }
                locationShareListener.onLocationShared(getAdapterPosition(), member, switchLocation.isChecked());
            }));
            // The click listener is attached before setChecked runs, and setChecked does not fire
            // an OnClickListener. Restoring the member's state here therefore never calls
            // onLocationShared.
            switchLocation.setEnabled(enabled);
            switchLocation.setChecked(member.getLocShareStatus());
            // Sets a first address text from the member's cached Address. When a last location
            // exists, the geocoding branch below overwrites it.
            lblAddress.setText(member.getAddress() != null? member.getAddress().getAddressLine(0): itemView.getContext().getString(R.string.unknown));

            // Reverse-geocodes on the binding thread with an English Geocoder, asking for at most
            // one result. The coordinates are narrowed to float first.
            LastLocation loc = member.getLastLocation();
            if(loc != null) {
                List<Address> addresses = null;
                try {
                    // The inner catch logs any Exception and leaves addresses null, which sends
                    // control to the fallback branches below.
                    try {
                        Geocoder geocoder = new Geocoder(itemView.getContext(), Locale.ENGLISH);
                        addresses = geocoder.getFromLocation(loc.getLatitude().floatValue(), loc.getLongitude().floatValue(), 1);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                } catch (Throwable throwable) {
                    // anything that still escapes leaves a fallback address text before propagating
                    if(loc.getLatitude().floatValue() == 0.0F && loc.getLongitude().floatValue() == 0.0F) {
                        lblAddress.setText(itemView.getContext().getString(R.string.unknown));
                    } else {
                        lblAddress.setText(itemView.getContext().getString(R.string.updating));
                    }
                    throw throwable;
                }
                // There are three outcomes: a geocoded address line, "unknown" for coordinates of
                // exactly 0,0, or "updating" otherwise. Each one loads the photo and returns, so
                // the load at the end runs only when there is no last location.
                if (addresses != null && addresses.size() > 0) {
                    lblAddress.setText(addresses.get(0).getAddressLine(0));
                    RequestManager requestManager = com.bumptech.glide.Glide.with(photo.getContext());
                    // Setting default options on the RequestManager gives this load the
                    // placeholder and error icon from glideOptions.
                    requestManager.applyDefaultRequestOptions(glideOptions);
                    requestManager.load(member.getImage()).into(photo);
                    return;
                } else if (loc.getLatitude().floatValue() == 0.0F && loc.getLongitude().floatValue() == 0.0F) {
                    lblAddress.setText(itemView.getContext().getString(R.string.unknown));
                    RequestManager requestManager = com.bumptech.glide.Glide.with(photo.getContext());
                    requestManager.applyDefaultRequestOptions(glideOptions);
                    requestManager.load(member.getImage()).into(photo);
                    return;
                } else {
                    lblAddress.setText(itemView.getContext().getString(R.string.updating));
                    RequestManager requestManager = com.bumptech.glide.Glide.with(photo.getContext());
                    requestManager.applyDefaultRequestOptions(glideOptions);
                    requestManager.load(member.getImage()).into(photo);
                    return;
                }
            }
            // Reached only for members without a last location; the address text stays as set from
            // the cached Address.
            RequestManager requestManager = com.bumptech.glide.Glide.with(photo.getContext());
            requestManager.applyDefaultRequestOptions(glideOptions);
            requestManager.load(member.getImage()).into(photo);
        }
    }

    /**
     * Builds the last-seen label in one of three forms. The same day gives the "today" string and
     * H:mm with only the minutes padded, such as 9:05. The previous day of the same year gives the
     * "yesterday" string with the same time. Anything else gives the "was online" string and
     * MM.DD.YYYY, so month 3, day 7 becomes "03.07." followed by the year.
     */
    private StringBuilder formatLastSeen(View view, String text) throws ParseException {
        StringBuilder stringBuilder = new StringBuilder();
        // The text goes through DateUtils.reformatDate with identical input and output patterns
        // before dateFormat parses it.
        Date date = dateFormat.parse(DateUtils.reformatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", text));
        Calendar calendarDate = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        calendarDate.setTime(date);
        if (calendarDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                && calendarDate.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)) {
            int minutes = calendarDate.get(Calendar.MINUTE);
            stringBuilder.append(view.getContext().getResources().getString(R.string.was_online_today));
            stringBuilder.append(" ");
            stringBuilder.append(calendarDate.get(Calendar.HOUR_OF_DAY)).append(":").append(minutes < 10? "0" + minutes: minutes);
        } else if (calendarDate.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                && (calendarDate.get(Calendar.DAY_OF_YEAR)+1 == calendarNow.get(Calendar.DAY_OF_YEAR))) {
            int minutes = calendarDate.get(Calendar.MINUTE);
            stringBuilder.append(view.getContext().getResources().getString(R.string.was_online_yesterday));
            stringBuilder.append(" ");
            stringBuilder.append(calendarDate.get(Calendar.HOUR_OF_DAY)).append(":").append(minutes < 10? "0" + minutes: minutes);
        } else {
            int month = calendarDate.get(Calendar.MONTH) + 1;
            int day = calendarDate.get(Calendar.DAY_OF_MONTH);
            stringBuilder.append(view.getContext().getResources().getString(R.string.was_online));
            stringBuilder.append(" ");
            stringBuilder
                    .append((month < 10) ? "0" + month : month)
                    .append(".")
                    .append((day < 10) ? "0" + day : day)
                    .append(".")
                    .append(calendarDate.get(Calendar.YEAR));
        }
        return stringBuilder;
    }

    /**
     * Returns the live list reference, the same object getMemberList returns.
     */
    List<Member> getMembers() {
        return members;
    }

    /**
     * Triggers a full rebind so every visible switch picks up the new enabled state.
     */
    void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public class ViewHolderUserItemAdd extends RecyclerView.ViewHolder {
        ConstraintLayout itemUser;
        Button btnShare;
        Button btnInputInvite;

        ViewHolderUserItemAdd(ConstraintLayout constraintLayout) {
            super(constraintLayout);
            ButterKnife.bind(this, constraintLayout);
        }

        /**
         * Runs on every bind of the add row, replacing the click listeners each time.
         * shareListener and inviteListener must be set before the buttons are tapped.
         */
        void bindActions() {
            btnShare.setOnClickListener((view -> shareListener.onShare()));
            btnInputInvite.setOnClickListener((view -> inviteListener.onInvite()));
        }

    }

    List<Member> getMemberList() {
        return members;
    }

    /**
     * None of these setters notifies the adapter, so a change shows on screen only after the
     * caller triggers a refresh.
     */
    void setFilteredMembers(List<Member> filteredMembers) {
        this.filteredMembers = filteredMembers;
    }

    void setMembers(List<Member> members) {
        this.members = members;
    }

    /**
     * Takes effect on the next getItemCount call; passing null breaks that call.
     */
    void setAddHidden(Boolean addHidden) {
        this.addHidden = addHidden;
    }

    void setLocationShareListener(LocationShareListener locationShareListener) {
        this.locationShareListener = locationShareListener;
    }

    void setEnabledListener(EnabledListener enabledListener) {
        this.enabledListener = enabledListener;
    }

    void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    void setInviteListener(InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    public interface LocationShareListener {
        /**
         * The position is the adapter position at click time, and status is the switch state after
         * any revert for an inactive subscription.
         */
        void onLocationShared(int position, Member member, boolean status);
    }

    @FunctionalInterface
    public interface EnabledListener {
        void onEnabledChanged(boolean enabled);
    }

    /**
     * Called when the add row's share button is tapped.
     */
    public interface ShareListener {
        void onShare();
    }

    /**
     * Called when the add row's invite button is tapped.
     */
    public interface InviteListener {
        void onInvite();
    }
}
