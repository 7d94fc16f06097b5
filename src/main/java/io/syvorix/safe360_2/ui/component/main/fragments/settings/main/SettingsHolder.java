/*
 * Holds the views of the settings screen and drives its edit mode and its list of sections. The
 * constructor binds the view fields, sets up fonts, preferences, keyboard handling and the list's
 * layout manager. Edit mode is not kept in a field: isEditing reads whether vHideMap is visible,
 * and updateEditState flips that visibility and then renders every other control from the new
 * value. buildSettingsSections reads the current preferences and returns six sections of
 * SettingsItem, which the fragment shows in rvSettings.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.contact.SettingsItem;
import io.syvorix.safe360_2.contact.SettingsWrapper;
import io.syvorix.safe360_2.util2.FontLoader;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.support.keyboard.KeyboardHelper;
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar;

import net.alhazmy13.mediapicker.Image.ImagePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SettingsHolder {
    /**
     * These package-private view fields are filled by ButterKnife.bind in the constructor and stay
     * null until then.
     */
    TextView tvSettingsLabel;
    EditText edtUserName;
    RecyclerView rvSettings;
    Button btnEdit;
    Button btnCancel;
    ConstraintLayout content;
    View vHideMap;
    RelativeLayout rlChangePhoto;
    CircleImageView civUserPhoto;
    RelativeLayout rlGlobalProgress;
    CustomProgressBar progress;

    private View rootView;
    private UserPreferences repository;
    private KeyboardHelper activityHelper;

    SettingsHolder(View view) {
        // Must run first: the typeface and layout manager calls below use the bound fields.
        ButterKnife.bind(this, view);
        rootView = view;
        // A new UserPreferences over this view's context, separate from any instance injected
        // elsewhere.
        repository = new UserPreferences(view.getContext());
        activityHelper = new KeyboardHelper(Objects.requireNonNull(view));
        tvSettingsLabel.setTypeface(FontLoader.getAvenirHeavyFont(view.getContext()));
        edtUserName.setTypeface(FontLoader.getAvenirMediumFont(view.getContext()));
        btnEdit.setTypeface(FontLoader.getAvenirMediumFont(view.getContext()));
        btnCancel.setTypeface(FontLoader.getAvenirMediumFont(view.getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        // Without a layout manager the RecyclerView lays out no items.
        rvSettings.setLayoutManager(layoutManager);
    }

    /**
     * Goes through btnCancel's click listener, so cancelling runs whatever that listener does, as
     * a tap would.
     */
    public void cancelEdit() {
        btnCancel.callOnClick();
    }

    /**
     * Acts as a toggle: the first statement flips vHideMap, and every later isEditing() here reads
     * the new value. Starting from not editing (vHideMap GONE), it becomes VISIBLE, so the button
     * reads save, cancel and the photo control appear, and the keyboard opens.
     */
    void updateEditState(){
        vHideMap.setVisibility(isEditing() ?  View.GONE : View.VISIBLE);
        btnEdit.setText(isEditing() ? rootView.getContext().getString(R.string.save) : rootView.getContext().getString(R.string.edit));
        btnCancel.setVisibility(isEditing() ? View.VISIBLE : View.INVISIBLE);
        btnCancel.setEnabled(isEditing());
        rlChangePhoto.setVisibility(isEditing() ? View.VISIBLE : View.GONE);
        if(isEditing()){
            // The background of a fresh EditText restores the default field look while editing;
            // null removes it when viewing.
            edtUserName.setBackground(new EditText(rootView.getContext()).getBackground());
        } else{
            edtUserName.setBackground(null);
        }
        edtUserName.setEnabled(isEditing());
        // Focus and cursor-to-end are applied in both states, before the keyboard is shown or
        // hidden.
        edtUserName.requestFocus();
        edtUserName.setSelection(edtUserName.getText().length());
        if (isEditing()) {
            activityHelper.showKeyboard();
        } else {
            activityHelper.hideKeyboard();
        }
        edtUserName.requestApplyInsets();
    }

    /**
     * Builds six sections in a fixed order: sharing and support, tracking switches, subscription,
     * privacy, version, log out. Each item's number is its id. Example with an active
     * subscription: section sizes 3, 2, 0, 3, 2, 1.
     */
    public List<SettingsWrapper> buildSettingsSections(){
        List<SettingsWrapper> sitems = new ArrayList<>();
        // Collects the items of one section; each section gets a copy before the list is cleared
        ArrayList<SettingsItem> items = new ArrayList<>();

        SettingsWrapper wrapper;

        items.add(new SettingsItem(0, rootView.getContext().getString(R.string.share_app)));
        items.add(new SettingsItem(1, rootView.getContext().getString(R.string.rate_app)));
        items.add(new SettingsItem(2, rootView.getContext().getString(R.string.write_to_tech_support)));
        wrapper = new SettingsWrapper();
        // ArrayList.clone gives the wrapper its own list, so the clear() that follows does not
        // empty the section just built.
        wrapper.setItems((List<SettingsItem>) items.clone());
        items.clear();
        sitems.add(wrapper);

        SettingsItem locationItem = new SettingsItem(3, rootView.getContext().getString(R.string.switch_location_tracking));
        // The switch states are read from preferences at build time; a later change in preferences
        // needs a rebuild to show.
        locationItem.setSelected(repository.getGlobalLocationSharing());
        items.add(locationItem);
        SettingsItem batteryItem = new SettingsItem(4, rootView.getContext().getString(R.string.switch_battery_tracking));
        batteryItem.setSelected(repository.getGlobalBatterySharing());
        items.add(batteryItem);
        wrapper = new SettingsWrapper();
        wrapper.setItems((List<SettingsItem>) items.clone());
        items.clear();
        sitems.add(wrapper);

        // With an active subscription this section stays empty but is still added, so the section
        // count is always six.
        if (!repository.isSubscriptionActive()) {
            items.add(new SettingsItem(6, rootView.getContext().getString(R.string.subscribe)));
        }

        wrapper = new SettingsWrapper();
        wrapper.setItems((List<SettingsItem>) items.clone());
        items.clear();
        sitems.add(wrapper);

        items.add(new SettingsItem(7, rootView.getContext().getString(R.string.withdraw_my_policy_content)));
        items.add(new SettingsItem(8, rootView.getContext().getString(R.string.privacy_policy)));
        items.add(new SettingsItem(9, rootView.getContext().getString(R.string.contact_about_privacy_policy)));
        wrapper = new SettingsWrapper();
        wrapper.setItems((List<SettingsItem>) items.clone());
        items.clear();
        sitems.add(wrapper);

        items.add(new SettingsItem(10, rootView.getContext().getString(R.string.app_version)));
        items.add(new SettingsItem(11, rootView.getContext().getString(R.string.your_are_up_to_date)));
        wrapper = new SettingsWrapper();
        wrapper.setItems((List<SettingsItem>) items.clone());
        items.clear();
        sitems.add(wrapper);

        items.add(new SettingsItem(12, rootView.getContext().getString(R.string.log_out)));
        wrapper = new SettingsWrapper();
        wrapper.setItems((List<SettingsItem>) items.clone());
        items.clear();
        sitems.add(wrapper);

        return sitems;
    }

    /**
     * The names MainActivity's back handling uses: the name edit is open, and closing cancels it.
     */
    public boolean isOpen() {
        // Editing is the open state.
        return isEditing();
    }

    public void close() {
        // Closing goes through the cancel button's click listener.
        cancelEdit();
    }

    public boolean isEditing(){
        // vHideMap's visibility is the only record of edit mode; anything else that changes that
        // view's visibility also changes this result.
        return vHideMap.getVisibility() == View.VISIBLE;
    }

    /**
     * The fragment must be attached, since the builder is created from getActivity().
     */
    void openImagePicker(SettingsFragment fragment){
        ImagePicker.Builder imagePicker = new ImagePicker.Builder(fragment.getActivity());
        imagePicker.mode(ImagePicker.Mode.CAMERA_AND_GALLERY);
        imagePicker.compressLevel(ImagePicker.ComperesLevel.MEDIUM);
        imagePicker.directory(ImagePicker.Directory.DEFAULT);
        imagePicker.extension(ImagePicker.Extension.PNG);
        // One image at a time, offered from both camera and gallery, compressed at medium level
        // and saved as PNG in the default directory.
        imagePicker.allowMultipleImages(false);
        imagePicker.enableDebuggingMode(true);
        // All options are set before build(); its return value is not kept.
        imagePicker.build();
    }
}
