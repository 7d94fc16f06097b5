package io.syvorix.safe360_2.ui.component.authorization;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.ui.base.BaseActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.util2.AppConstants;

/**
 * Explains why the app needs the location and asks for it; once the user has answered, the main
 * screen opens.
 */
@Identifiable(id = R.layout.activity_permission)
public class PermissionActivity extends BaseActivity {

    /**
     * Asks for fine and coarse location; the answer arrives in onRequestPermissionsResult.
     */
    static void requestLocationPermissionFrom(PermissionActivity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                AppConstants.LOCATION_REQUEST_CODE);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_allow).setOnClickListener(new AllowButtonClickListener2(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.LOCATION_REQUEST_CODE) {
            startActivity(new Intent(this, MainActivity.class));
            // Closes this screen and any below it, as the sign-in screens do.
            finishAffinity();
        }
    }
}
