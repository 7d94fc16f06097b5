/*
 * Wraps each authentication endpoint in an RxJava Single so callers can run the blocking request
 * on a scheduler they choose. Every method follows the same path. It sets the global RxJava error
 * handler, then on subscribe checks connectivity and builds an AuthApi through ApiCaller's
 * RetrofitProvider. It executes the call with the current AppConstants.LANGUAGE and emits either
 * the decoded body or an error carrying ApiCaller's message. Nothing runs until subscription, and
 * each subscription repeats the request.
 */
package io.syvorix.safe360_2.data.call.remote;

import android.accounts.NetworkErrorException;
import android.content.Context;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;

import io.syvorix.safe360_2.data.interceptor.ApiResult;
import io.syvorix.safe360_2.data.interceptor.HttpResult;
import io.syvorix.safe360_2.data.api.AuthApi;
import io.syvorix.safe360_2.data.call.ApiCaller;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthSocial;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.LoginRequest;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.NetworkUtils;

public class AuthRemoteSourceImpl implements AuthRemoteSource {

    private Context context;
    private ApiCaller apiCaller;

    /**
     * Package-private, so instances come from AuthRemoteSourceImplFactory or from code in this
     * package.
     */
    AuthRemoteSourceImpl(ApiCaller apiCaller, Context context){
        this.apiCaller = apiCaller;
        this.context = context;
    }

    public Single<EmailResponse> resendAuthCode(AuthCode authCode){
        // Replaces the process-wide RxJava handler for errors that cannot be delivered, for
        // example an error raised after the subscriber has disposed, so they are printed rather
        // than rethrown. Every method here sets the handler again on each call.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        return Single.create(emitter -> {
            // Because this check runs before ApiCaller.execute, an offline device fails with a
            // plain Exception rather than a NetworkErrorException.
            if (!NetworkUtils.isNetworkConnected(context)) {
                emitter.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }

            // A service is requested from the RetrofitProvider on every subscription, with the
            // base URL passed in explicitly.
            AuthApi profileApi = apiCaller.getClient().createService(AuthApi.class, "https://backend.example/api/");
            // ignoreBody is false so that a success carries the decoded body. The language is read
            // at subscription time, so constructing another ApiCaller before then changes the
            // value sent.
            ApiResult apiResult = apiCaller.execute(profileApi.resendAuthCode(authCode, AppConstants.LANGUAGE), false);

            // The cast relies on Retrofit having decoded the body as the type AuthApi declares. On
            // failure, the HttpResult message built by ApiCaller, such as the raw error body text,
            // is wrapped in a NetworkErrorException.
            if (HttpResult.isSuccessful(apiResult.getCode())) {
                emitter.onSuccess((EmailResponse) apiResult.getData());
            } else {
                emitter.onError(new NetworkErrorException(apiResult.getResult().getMessage()));
            }
        });
    }

    public Single<JWToken> requestAuthCode(AuthCode authCode) {
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        return Single.create(emitter -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                emitter.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }

            AuthApi profileApi = apiCaller.getClient().createService(AuthApi.class, "https://backend.example/api/");
            ApiResult apiResult = apiCaller.execute(profileApi.requestAuthCode(authCode, AppConstants.LANGUAGE), false);

            // Same flow as resendAuthCode, but emits the JWToken returned from auth/code.
            if (HttpResult.isSuccessful(apiResult.getCode())) {
                emitter.onSuccess((JWToken) apiResult.getData());
            } else {
                emitter.onError(new NetworkErrorException(apiResult.getResult().getMessage()));
            }
        });
    }

    public Single<EmailResponse> login(LoginRequest loginRequest) {
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        return Single.create(emitter -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                emitter.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }

            AuthApi profileApi = apiCaller.getClient().createService(AuthApi.class, "https://backend.example/api/");
            ApiResult apiResult = apiCaller.execute(profileApi.login(loginRequest, AppConstants.LANGUAGE), false);

            // A successful login emits an EmailResponse, not a token.
            if (HttpResult.isSuccessful(apiResult.getCode())) {
                emitter.onSuccess((EmailResponse) apiResult.getData());
            } else {
                emitter.onError(new NetworkErrorException(apiResult.getResult().getMessage()));
            }
        });
    }

    public Single<JWToken> socialLogin(AuthSocial authSocial) {
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        return Single.create(emitter -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                emitter.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }

            AuthApi profileApi = apiCaller.getClient().createService(AuthApi.class, "https://backend.example/api/");
            ApiResult apiResult = apiCaller.execute(profileApi.socialLogin(authSocial, AppConstants.LANGUAGE), false);

            // Emits the JWToken the server returns for the social credentials.
            if (HttpResult.isSuccessful(apiResult.getCode())) {
                emitter.onSuccess((JWToken) apiResult.getData());
            } else {
                emitter.onError(new NetworkErrorException(apiResult.getResult().getMessage()));
            }
        });
    }

    /**
     * The name CombinedRepository uses for requestAuthCode: POST auth/code.
     */
    public Single<JWToken> authorizeWithCode(AuthCode authCode) {
        return requestAuthCode(authCode);
    }

    /**
     * The name CombinedRepository uses for socialLogin.
     */
    public Single<JWToken> loginWithSocial(AuthSocial authSocial) {
        return socialLogin(authSocial);
    }
}
