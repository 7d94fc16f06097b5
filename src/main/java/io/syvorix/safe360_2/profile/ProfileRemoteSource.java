package io.syvorix.safe360_2.profile;

import android.accounts.NetworkErrorException;
import android.content.Context;

import e.b.q;

import io.syvorix.safe360_2.data.interceptor.ApiResult;
import io.syvorix.safe360_2.data.interceptor.HttpResult;
import io.syvorix.safe360_2.data.api.ProfileApi;
import io.syvorix.safe360_2.data.call.ApiCaller;
import io.syvorix.safe360_2.util2.NetworkUtils;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.NameRequest;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.ReceiptVerifyingRequest;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.SyncDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;

import j.C;
import j.D;
import j.L;

import java.io.File;

/**
 * Profile, avatar and receipt calls against ProfileApi. When offline, every method fails with a
 * plain Exception. A non-successful HTTP code gives NetworkErrorException. None of these calls
 * sends AppConstants.TOKEN.
 */
public class ProfileRemoteSource implements ProfileGateway {

    private ApiCaller serviceFactory;
    private Context context;


    ProfileRemoteSource(ApiCaller serviceFactory, Context context) {
        this.serviceFactory = serviceFactory;
        this.context = context;
    }

    /**
     * Wraps the raw receipt string in ReceiptVerifyingRequest and passes productId to checkPayment
     * as a separate argument.
     */
    public q<BaseReceiptResponse> uploadReceipt(String rcp, String productId) {
        e.b.g.a_2.a(Throwable::printStackTrace);
        return q.a(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.a(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        // The base URL is hardcoded in every method of these sources, so changing the backend
        // means editing each one.
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.checkPayment(new ReceiptVerifyingRequest(rcp), productId), false);
            // Unlike the push calls, the server message is passed in unchanged, so the exception
            // message can be null.
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseReceiptResponse) result.getData());
            else
                e.a(new NetworkErrorException(result.getResult().getMessage()));
        });

    }

    public q<SelfProfile> fetchSelfProfile() {
        e.b.g.a_2.a(Throwable::printStackTrace);
        return q.a(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.a(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.getProfile(), false);
            // The payload is cast to SelfProfile; if the data is any other type, the cast throws
            // ClassCastException.
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((SelfProfile) result.getData());
            else
                e.a(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Uploads the file as a multipart part named "file", keeping the file's own name. A successful
     * upload yields a JWToken, not a profile.
     */
    public q<JWToken> uploadAvatar(File file) {
        e.b.g.a_2.a(Throwable::printStackTrace);
        return q.a(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.a(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        // The media type is always "image/jpeg", whatever the file actually contains.
        L requestBody = L.a(C.a("image/jpeg"), file);
        D.b_2 body = D.b_2.a("file", file.getName(), requestBody);
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.uploadImage(body), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((JWToken) result.getData());
            else
                e.a(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Despite its name, this sends an updateName request built from name and yields the JWToken
     * the server returns.
     */
    public q<JWToken> fetchToken(String name) {
        e.b.g.a_2.a(Throwable::printStackTrace);
        return q.a(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.a(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi profileApi = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(profileApi.updateName(new NameRequest(name)), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((JWToken) result.getData());
            else
                e.a(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Despite its name, this executes deleteProfile on the API.
     */
    public q<BaseResponse> refresh() {
        e.b.g.a_2.a(Throwable::printStackTrace);
        return q.a(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.a(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi profileApi = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(profileApi.deleteProfile(), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseResponse) result.getData());
            else
                e.a(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Sends the whole SyncDTO to syncProfile. Only success or failure comes back, as a
     * BaseResponse.
     */
    public q<BaseResponse> updateProfile(SyncDTO syncDTO) {
        e.b.g.a_2.a(Throwable::printStackTrace);
        return q.a(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.a(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.syncProfile(syncDTO), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseResponse) result.getData());
            else
                e.a(new NetworkErrorException(result.getResult().getMessage()));
        });
    }
}
