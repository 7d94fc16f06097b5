/*
 * Registers and unregisters a device token with the backend through NotificationApi. Each method
 * returns a deferred Single: on subscription the emitter checks connectivity, creates the service,
 * runs the call through ApiCaller.execute and turns the ApiResult into a BaseResponse or an error.
 * Both methods pass AppConstants.LANGUAGE along with the request.
 */
package io.syvorix.safe360_2.push;

import android.accounts.NetworkErrorException;
import android.content.Context;

import io.reactivex.Single;

import io.syvorix.safe360_2.data.interceptor.ApiResult;
import io.syvorix.safe360_2.data.interceptor.HttpResult;
import io.syvorix.safe360_2.data.api.NotificationApi;
import io.syvorix.safe360_2.data.call.ApiCaller;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.NetworkUtils;
import io.syvorix.safe360_2.repository.remote.api.models.request.push.DeviceTokenRequest;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

public class PushRemoteSource implements PushGateway {

    /**
     * Provides the client and execute; it is set only in the constructor.
     */
    private ApiCaller serviceFactory;
    /**
     * Used only for the connectivity check.
     */
    private Context context;

    /**
     * Package-private; instances come from PushRemoteSourceFactory.
     */
    PushRemoteSource(ApiCaller serviceFactory, Context context) {
        this.serviceFactory = serviceFactory;
        this.context = context;
    }

    /**
     * Sends request through registerDevice and emits the BaseResponse on a successful code.
     */
    public Single<BaseResponse> registerDevice(DeviceTokenRequest request) {
        // Replaces the global RxJava error handler at call time, not at subscription.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                // Ends the emitter so an offline subscriber sends nothing.
                return;
            }
            NotificationApi apiService = serviceFactory.getClient().createService(NotificationApi.class, "https://backend.example/api/");
            // AppConstants.LANGUAGE goes with every push request, unlike the profile calls.
            ApiResult result = serviceFactory.execute(apiService.registerDevice(request, AppConstants.LANGUAGE), false);
            // Unlike the profile and sign-up calls, the error text goes through String.valueOf, so
            // a null server message becomes the four-character text "null" instead of a null
            // exception message.
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseResponse) result.getData());
            else
                e.onError(new NetworkErrorException(String.valueOf(result.getResult().getMessage())));
        });
    }

    /**
     * Sends the same request object through unregisterDevice, with identical connectivity and
     * error handling.
     */
    public Single<BaseResponse> unregisterDevice(DeviceTokenRequest request) {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
            NotificationApi apiService = serviceFactory.getClient().createService(NotificationApi.class, "https://backend.example/api/");
            // A failed cast of the data reaches the subscriber as an error through Single.create.
            ApiResult result = serviceFactory.execute(apiService.unregisterDevice(request, AppConstants.LANGUAGE), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((BaseResponse) result.getData());
            else
                e.onError(new NetworkErrorException(String.valueOf(result.getResult().getMessage())));
        });
    }

}
