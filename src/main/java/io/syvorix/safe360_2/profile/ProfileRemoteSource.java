/*
 * Builds every profile request the same way: a deferred Single whose emitter checks connectivity,
 * creates a ProfileApi service from the ApiCaller's client, runs the call through
 * ApiCaller.execute, and casts the ApiResult data to the expected response type. Nothing runs
 * until subscription, and each subscription sends its own request. The four methods at the end
 * only forward to earlier ones, so a change in behaviour belongs in the originals. uploadAvatar is
 * the only method that sends a file, as a multipart part.
 */
package io.syvorix.safe360_2.profile;

import android.accounts.NetworkErrorException;
import android.content.Context;

import io.reactivex.Single;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

/**
 * Profile, avatar and receipt calls against ProfileApi. When offline, every method fails with a
 * plain Exception. A non-successful HTTP code gives NetworkErrorException. None of these calls
 * sends AppConstants.LANGUAGE.
 */
public class ProfileRemoteSource implements ProfileGateway {

    /**
     * Gives the client and execute for each request; it is assigned only in the constructor.
     */
    private ApiCaller serviceFactory;
    /**
     * Read only by the connectivity check.
     */
    private Context context;


    /**
     * Package-private; ProfileRemoteSourceFactory creates instances through newInstance.
     */
    ProfileRemoteSource(ApiCaller serviceFactory, Context context) {
        this.serviceFactory = serviceFactory;
        this.context = context;
    }

    /**
     * Wraps rcp in a ReceiptVerifyingRequest body and passes productId as a separate checkPayment
     * argument, then emits the BaseReceiptResponse.
     */
    public Single<BaseReceiptResponse> uploadReceipt(String rcp, String productId) {
        // Replaces the global RxJava error handler each time the method is called, before any
        // subscription happens.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                // Stops the emitter after the offline error so no service is created and no
                // request is sent.
                return;
            }
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        // If rcp is null, the null is placed in the request as it is; nothing here checks it.
        ApiResult result = serviceFactory.execute(apiService.checkPayment(new ReceiptVerifyingRequest(rcp), productId), false);
            // The success branch casts the data. A value of the wrong type throws, and
            // Single.create reports that throw to the subscriber as an error.
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseReceiptResponse) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });

    }

    /**
     * Fetches the caller's own profile through getProfile, which takes no arguments.
     */
    public Single<SelfProfile> fetchSelfProfile() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.getProfile(), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((SelfProfile) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Uploads file as the avatar and emits the JWToken that the response carries.
     */
    public Single<JWToken> uploadAvatar(File file) {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        // The part is always labelled image/jpeg, whatever the file really holds. okhttp reads the
        // file contents only when the request body is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // Form field "file" carries the file's own name. A file named a.png is still sent under
        // the jpeg content type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        // The body is built only after the connectivity check, so an offline call never touches
        // the file.
        ApiResult result = serviceFactory.execute(apiService.uploadImage(body), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((JWToken) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Sends an updateName request built from name and yields the JWToken the server returns.
     */
    public Single<JWToken> setUserName(String name) {
        // Global handler set on each call, as in the other methods.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi profileApi = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        // name is wrapped in NameRequest as given; an empty or null name is not rejected here.
        ApiResult result = serviceFactory.execute(profileApi.updateName(new NameRequest(name)), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((JWToken) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Sends deleteProfile and emits the BaseResponse; the class keeps no local state to clear.
     */
    public Single<BaseResponse> deleteProfile() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi profileApi = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(profileApi.deleteProfile(), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseResponse) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Sends syncDTO unchanged through syncProfile and emits the BaseResponse.
     */
    public Single<BaseResponse> updateProfile(SyncDTO syncDTO) {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        ProfileApi apiService = serviceFactory.getClient().createService(ProfileApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.syncProfile(syncDTO), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseResponse) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * The names CombinedRepository uses for the calls above.
     */
    public Single<SelfProfile> getSelfProfile() {
        return fetchSelfProfile();
    }

    /**
     * Same multipart upload as uploadAvatar.
     */
    public Single<JWToken> setPhoto(File file) {
        return uploadAvatar(file);
    }

    /**
     * Sends the same syncProfile request as updateProfile, with no extra checks.
     */
    public Single<BaseResponse> savePurchasedPlaces(SyncDTO syncDTO) {
        return updateProfile(syncDTO);
    }

    /**
     * purchaseToken becomes the rcp argument of uploadReceipt.
     */
    public Single<BaseReceiptResponse> verifyPurchase(String purchaseToken, String productId) {
        return uploadReceipt(purchaseToken, productId);
    }
}
