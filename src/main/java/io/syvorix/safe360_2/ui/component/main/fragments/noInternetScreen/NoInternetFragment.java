/*
 * Page fragment whose screen offers a button that opens the system Settings app. Once the activity
 * exists, it wires the button, sets the toolbar title to lbl_people and hides the toolbar search
 * icon. It also shows the games logo when the stored isGames preference is set. Its view fields
 * must already be filled by NoInternetFragmentUnbinder, or onActivityCreated fails with
 * NullPointerException.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.noInternetScreen;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.ui.base.BasePageFragment;
import io.syvorix.safe360_2.ui.component.main.MainActivity;

@Identifiable(id = R.layout.fragment_no_internet)
public class NoInternetFragment extends BasePageFragment implements View.OnClickListener {

    Button btnSettings;
    TextView txtTitleToolbar;
    ImageView imgSearchToolbar;
    ImageView icGamesLogo;

    MainActivity mainActivity;
    private UserPreferences userPreferences;

    public static NoInternetFragment newInstance() {
        return new NoInternetFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Without a MainActivity the preferences are not read, and the logo keeps its visibility
        // from the layout.
        if (mainActivity != null) {
            userPreferences = new UserPreferences(mainActivity);
            if (userPreferences.isGames())
                icGamesLogo.setVisibility(View.VISIBLE);
        }
        btnSettings.setOnClickListener(this);
        setupToolbarPadding();
        txtTitleToolbar.setText(getString(R.string.lbl_people));
        imgSearchToolbar.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        if (view == btnSettings) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // The activity starts Settings, so the result for request code 12 goes to
            // MainActivity's onActivityResult and not to this fragment.
            mainActivity.startActivityForResult(intent, 12);
        }
    }
}
