package io.syvorix.safe360_2.ui.component.authorization.deeplink;

import android.content.Intent;
import android.os.Bundle;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.ui.base.BaseActivity;
import io.syvorix.safe360_2.ui.component.authorization.AuthTypeActivity;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Opened at launch when an invitation link came in and nobody is signed in. Joining keeps the
 * stored link, which the sign-up screens and the main screen then use, and goes on to sign-up;
 * declining drops the link and shows the usual presentation.
 */
@Identifiable(id = R.layout.activity_deeplink_auth)
public class DeeplinkAuthActivity extends BaseActivity {

    public void setDeeplinkAuthEnabled(Boolean enabled) {
        if (enabled) {
            startActivity(new Intent(this, AuthTypeActivity.class));
        } else {
            new UserPreferences(this).setDeeplink("");
            startActivity(new Intent(this, OnBoardingActivity.class));
        }
        finish();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_deeplink_join).setOnClickListener(new DeeplinkAuthEnableClickListener(this));
        findViewById(R.id.btn_deeplink_skip).setOnClickListener(new DeeplinkAuthDisableClickListener(this));
    }
}
