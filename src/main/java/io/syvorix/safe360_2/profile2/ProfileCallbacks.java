/*
 * Callback contracts for the profile observers, one per request kind in ProfileManager. Only
 * LoginCallback has onError, for the name message taken by LoginObserver. The others receive a
 * plain onFailure() for any error. ProfileListCallback.onSuccess also gets back the id list given
 * to updateProfile, and ProfileUpdateCallback.onSuccess receives no response at all.
 */
package io.syvorix.safe360_2.profile2;

import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;

import java.util.List;

public interface ProfileCallbacks {

    interface ProfileCallback {
        void onSuccess(SelfProfile self);
        void onFailure();
    }

    interface ProfileListCallback {
        void onSuccess(BaseResponse response, List<Integer> ids);
        void onFailure();
    }

    interface LoginCallback {
        void onSuccess(JWToken token);
        void onError(String error);
        void onFailure();
    }

    interface TokenCallback {
        void onSuccess(JWToken token);
        void onFailure();
    }

    interface ProfileUpdateCallback {
        void onSuccess();
        void onFailure();
    }
}
