/*
 * Lists the SettingsItem rows of one settings group inside a nested RecyclerView, with one
 * SettingsSubHolder per item. Each bind picks the row's shape from the item id. Switch rows show a
 * Switch, the version row shows the installed version, and the update-check row compares that
 * version with the stored latest version; the remaining rows show an arrow. Row taps and switch
 * toggles both end in one call to listener, passing the adapter position and the item. The
 * versionChecker preference store is shared by all holders and created by the first one.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.contact.SettingsItem;
import io.syvorix.safe360_2.util2.DeviceInfo;
import io.syvorix.safe360_2.util2.FontLoader;
import io.syvorix.safe360_2.util2.UserPreferences;

import java.util.List;

public class SettingsSubAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; setItems swaps it and refreshes all rows. bind also reads its size to
     * find the last row.
     */
    private List<SettingsItem> items = null;

    /**
     * Must be set before a row is tapped or a switch is toggled, since both handlers call it
     * without a check.
     */
    private OnSubSettingClickListener listener;

    private UserPreferences versionChecker;

    /**
     * Package-private; SettingsAdapter.SettingsHolder creates these.
     */
    SettingsSubAdapter(){}

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettingsSubHolder) {
            ((SettingsSubHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_settings_item, parent, false);
        return new SettingsSubHolder(view);
    }

    /**
     * SettingsAdapter.SettingsHolder checks this before passing on its own listener.
     */
    boolean hasListener() {
        return listener != null;
    }

    public interface OnSubSettingClickListener {
        void onSubSettingClick(int pos, SettingsItem item);
    }

    void setListener(OnSubSettingClickListener l) {
        listener = l;
    }

    void setItems(List<SettingsItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class SettingsSubHolder extends RecyclerView.ViewHolder {

        TextView tvSettingsItemLabel;

        TextView tvSettingsItemDescription;

        View vDivider;

        RelativeLayout rlItem;

        ImageView ivArrow;

        Switch switchSetting;

        SettingsSubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvSettingsItemLabel.setTypeface(FontLoader.getAvenirLightFont(itemView.getContext()));
            tvSettingsItemDescription.setTypeface(FontLoader.getAvenirLightFont(itemView.getContext()));
            // Only the first holder creates the shared UserPreferences; later holders reuse it.
            if(versionChecker == null) {
                versionChecker = new UserPreferences(itemView.getContext());
            }
        }

        void bind(SettingsItem item) {
            // The last row hides its divider. With 5 items, position 4 gets GONE and positions 0
            // to 3 keep it visible.
            vDivider.setVisibility(getAdapterPosition() == (items.size() - 1) ? View.GONE : View.VISIBLE);

            // App Version item if true
            boolean isAppVersionItem = item.getItemId() == 10;

            // Check for update item if true
            boolean isUpdateCheckItem = item.getItemId() == 11;

            // Switch item if true: a switch button is shown instead of the arrow
            boolean isSwitchItem = item.getItemId() == 4 || item.getItemId() == 3;

            // Runs when the Switch changes state, whether the user flipped it or setChecked was
            // called while this listener was attached. For switch rows it copies the new state
            // into the item before reporting.
            CompoundButton.OnCheckedChangeListener switchListener = (buttonView, isChecked) -> {
                if(isSwitchItem) {
                    item.setSelected(switchSetting.isChecked());
                }
                listener.onSubSettingClick(getAdapterPosition(), item);
            };

            rlItem.setOnClickListener(v -> {
                // The listener is detached first so that the setChecked below does not also fire
                // switchListener, which would report the same tap twice. It is attached again
                // before the single report.
                switchSetting.setOnCheckedChangeListener(null);
                if(isSwitchItem) {
                    switchSetting.setChecked(!switchSetting.isChecked());
                    item.setSelected(switchSetting.isChecked());
                }
                switchSetting.setOnCheckedChangeListener(switchListener);

                listener.onSubSettingClick(getAdapterPosition(), item);
            });

            // The state is set while no listener is attached, so a rebind reports no click.
            switchSetting.setOnCheckedChangeListener(null);
            if (isSwitchItem) switchSetting.setChecked(item.isSelected());
            switchSetting.setOnCheckedChangeListener(switchListener);

            // Every visibility is set on both branches because holders are recycled between
            // different kinds of items.
            if(isSwitchItem) {
                switchSetting.setVisibility(View.VISIBLE);
                tvSettingsItemDescription.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
            } else {
                switchSetting.setVisibility(View.GONE);
                tvSettingsItemDescription.setVisibility(isAppVersionItem ? View.VISIBLE : View.GONE);
                ivArrow.setVisibility(isAppVersionItem || isUpdateCheckItem ? View.GONE : View.VISIBLE);
                // The update-check row uses the medium font and every other non-switch row uses
                // the light one, which resets whatever a recycled row carried.
                tvSettingsItemLabel.setTypeface(isUpdateCheckItem ? FontLoader.getAvenirMediumFont(itemView.getContext()) : FontLoader.getAvenirLightFont(itemView.getContext()));
            }

            if (isAppVersionItem) {
                tvSettingsItemDescription.setText(DeviceInfo.getAppVersion(itemView.getContext()));
            }

            // Plain string equality decides the outcome. Any difference from the stored latest
            // version, including a null stored value, shows the update prompt and keeps the row
            // tappable; a match disables the row.
            if (isUpdateCheckItem && versionChecker != null) {
                if (!DeviceInfo.getAppVersion(itemView.getContext()).equals(versionChecker.getAndroidLatestVersion())) {
                    tvSettingsItemLabel.setText(itemView.getContext().getString(R.string.update_your_app));
                    tvSettingsItemLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorActiveText));
                    rlItem.setEnabled(true);
                } else {
                    rlItem.setEnabled(false);
                    tvSettingsItemLabel.setText(itemView.getContext().getString(R.string.your_are_up_to_date));
                    tvSettingsItemLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorTxtGray3));
                }
            } else {
                // All other rows are re-enabled, which undoes a disabled update-check row this
                // holder may have shown before.
                rlItem.setEnabled(true);
                tvSettingsItemLabel.setText(item.getTitle());
            }
        }

    }
}
