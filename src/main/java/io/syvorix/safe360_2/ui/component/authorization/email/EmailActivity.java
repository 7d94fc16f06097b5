package io.syvorix.safe360_2.ui.component.authorization.email;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.ui.base.BaseActivity;
import io.syvorix.safe360_2.ui.component.authorization.PermissionActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;

/**
 * Email sign-up or sign-in: the email screen first, then the code screen. The "isSignUp" extra
 * picks the flow and defaults to true.
 */
@Identifiable(id = R.layout.activity_email)
public class EmailActivity extends BaseActivity {

    private boolean signUp = true;

    public boolean isSignUp() {
        return signUp;
    }

    /**
     * The sign-up flag, under the name the code screen reads it by.
     */
    public boolean getEmail() {
        return signUp;
    }

    /**
     * Shows the fragment in place of the current one.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_email_container, fragment)
                .commit();
    }

    /**
     * The code was accepted and the token saved: without any location permission the permission
     * screen comes next, otherwise the main screen.
     */
    public void onCodeVerified() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, PermissionActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finishAffinity();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        signUp = getIntent().getBooleanExtra("isSignUp", true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            replaceFragment(InputEmailFragment.Companion.newInstance());
        }
    }
}
