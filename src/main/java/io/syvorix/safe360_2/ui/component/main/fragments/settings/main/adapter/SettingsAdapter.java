/*
 * Shows the settings screen as a list of groups, with an optional header row at the top that holds
 * two social sign-in buttons. Each SettingsWrapper becomes one SettingsHolder. That holder hosts
 * its own nested RecyclerView, driven by a SettingsSubAdapter, so the item rows live one level
 * down. The headerHidden flag shifts every position by one, so getItemCount, getItemViewType and
 * onBindViewHolder must agree on it. Header clicks go to clickListener with a SocialProvider.
 * Sub-item clicks go to subClickListener, which is handed to each nested adapter when it is first
 * created.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.contact.SettingsWrapper;
import io.syvorix.safe360_2.location.place.SocialProvider;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter {

    private List<SettingsWrapper> items = null;

    private OnSettingsClickListener clickListener;

    private SettingsSubAdapter.OnSubSettingClickListener subClickListener;

    private boolean headerHidden;

    /**
     * With the header shown the count is the number of items plus one, so 3 wrappers give 4 rows.
     * A null list yields only the header (1), or nothing (0) when the header is hidden.
     */
    @Override
    public int getItemCount() {
        if(!headerHidden){
            return items != null ? items.size() + 1 : 1;
        }else{
            return items  != null ? items.size() : 0;
        }
    }

    /**
     * View type 0 is the header and occurs only at position 0 while the header is shown. Every
     * other row is type 1, which onCreateViewHolder maps to a SettingsHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if(!headerHidden) {
            if (position == 0) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While the header is shown, row positions are one ahead of list indices, so position 2
        // binds items.get(1). When the header is hidden, positions and indices match.
        if (holder instanceof SettingsHolder) {
            ((SettingsHolder) holder).bind(items.get(!headerHidden ? position - 1 : position));
        }else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bindListeners();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but with attachToRoot false, so the parent's layout
        // params apply while RecyclerView attaches the row itself.
        if (viewType == 0) {
            @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_item_not_registered_user, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.abc_settings_wrapper, parent, false);
            return new SettingsHolder(view);
        }
    }

    /**
     * Keeps the caller's list reference, not a copy, and refreshes every row.
     */
    public void setItems(List<SettingsWrapper> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * No refresh is needed here because the header click lambdas read clickListener at tap time.
     * It must be set before a header button is pressed, since those lambdas call it without a
     * check.
     */
    public void setClickListener(OnSettingsClickListener l){
        clickListener = l;
    }

    /**
     * Only nested adapters created after this call receive the new listener, because
     * SettingsHolder.bind passes it only when it first builds an adapter. Existing nested adapters
     * keep the listener they were given.
     */
    public void setSubClickListener(SettingsSubAdapter.OnSubSettingClickListener l) {
        subClickListener = l;
        notifyDataSetChanged();
    }

    /**
     * Toggling the header moves every row by one position, so the whole list is refreshed.
     */
    public void setHeaderHidden(boolean hideHeader) {
        headerHidden = hideHeader;
        notifyDataSetChanged();
    }

    public interface OnSettingsClickListener{
        void onSettingsClick(int pos, SocialProvider provider);
    }

    class HeaderHolder extends RecyclerView.ViewHolder{

        ImageButton btn_facebook_auth;

        ImageButton btn_google_auth;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindListeners() {
            // getAdapterPosition reports 0 for this row while the header is shown.
            btn_google_auth.setOnClickListener(v -> clickListener.onSettingsClick(getAdapterPosition(), SocialProvider.GOOGLE));
            btn_facebook_auth.setOnClickListener(v -> clickListener.onSettingsClick(getAdapterPosition(), SocialProvider.FACEBOOK));
        }

    }

    class SettingsHolder extends RecyclerView.ViewHolder {

        RecyclerView rvWrapSettings;

        SettingsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder gets its own LinearLayoutManager, because a layout manager cannot be
            // shared between RecyclerViews.
            LinearLayoutManager lm = new LinearLayoutManager(itemView.getContext());
            rvWrapSettings.setLayoutManager(lm);
            rvWrapSettings.setNestedScrollingEnabled(true);
        }

        void bind(SettingsWrapper wrapper) {
            // The first bind of a holder creates its SettingsSubAdapter. Later binds of the
            // recycled holder reuse that adapter and only swap its items.
            if(rvWrapSettings.getAdapter() == null) {
                SettingsSubAdapter adapter = new SettingsSubAdapter();
                adapter.setItems(wrapper.getItems());
                if(!adapter.hasListener()) {
                    adapter.setListener(subClickListener);
                }
                rvWrapSettings.setAdapter(adapter);
            }else {
                ((SettingsSubAdapter) rvWrapSettings.getAdapter()).setItems(wrapper.getItems());
            }
        }

    }

}
