package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import com.facebook.login.L;
import com.facebook.n_2;
import com.facebook.p_2;

/**
 * Cancel and failure clear the loading state. On success it is left as is, and the presenter gets
 * the login result along with the fragment's androidId.
 */
class FacebookLoginCallback implements n_2<L> {
    final SettingsFragment fragment;

    FacebookLoginCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(L loginResult) {
        fragment.presenter6.loginWithFacebook(loginResult.a().n(), fragment.androidId);
    }

    @Override
    public void onCancel() {
        fragment.setLoading(false);
    }

    @Override
    public void a(p_2 exception) {
        fragment.setLoading(false);
        exception.printStackTrace();
    }
}
