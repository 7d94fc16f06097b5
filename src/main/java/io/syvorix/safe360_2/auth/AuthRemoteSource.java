/*
 * Wraps three sign-up requests in RxJava Singles whose work waits until subscription. Each emitter
 * checks connectivity, gets a SignupApi service from the ApiCaller's client, runs the call through
 * ApiCaller.execute, and turns the ApiResult into success or error by its HTTP code. The two
 * fields are set once by the package-private constructor and are only read afterwards. The last
 * three public methods forward to the first three, so both names behave the same.
 */
package io.syvorix.safe360_2.auth;

import android.accounts.NetworkErrorException;
import android.content.Context;

import io.reactivex.Single;

import io.syvorix.safe360_2.data.interceptor.ApiResult;
import io.syvorix.safe360_2.data.interceptor.HttpResult;
import io.syvorix.safe360_2.data.api.SignupApi;
import io.syvorix.safe360_2.data.call.ApiCaller;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.NetworkUtils;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

/**
 * Email sign-up calls against SignupApi, and every request carries AppConstants.LANGUAGE. Offline
 * calls fail with a plain Exception holding ApiCaller.noInternetMessage; server errors fail with
 * NetworkErrorException.
 */
public class AuthRemoteSource implements AuthGateway {

    /**
     * Supplies the HTTP client and execute, which returns an ApiResult whose code, data and result
     * message are read below.
     */
    private ApiCaller serviceFactory;
    /**
     * Used only for the connectivity check before each request.
     */
    private Context context;


    /**
     * Package-private, so instances come from AuthRemoteSourceFactory or from other code in this
     * package.
     */
    AuthRemoteSource(ApiCaller serviceFactory, Context context) {
        this.serviceFactory = serviceFactory;
        this.context = context;
    }

    /**
     * Asks for a new sign-up code through resendSignupCode. Single.create reruns the emitter for
     * each subscriber, so subscribing twice sends the request twice.
     */
    public Single<EmailResponse> sendEmailCode(AuthCode authCode) {
        // Sets the process-wide RxJava error handler to print stack traces, replacing any earlier
        // handler. This runs when the method is called, even if the Single is never subscribed.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                // Needed because onError does not end the lambda; without it an offline subscriber
                // would still send the request.
                return;
            }
            SignupApi apiService = serviceFactory.getClient().createService(SignupApi.class, "https://backend.example/api/");
            // execute hands back the ApiResult directly, so the request runs on whichever thread
            // subscribes.
            ApiResult result = serviceFactory.execute(apiService.resendSignupCode(authCode, AppConstants.LANGUAGE), false);
            // A code that HttpResult rejects becomes NetworkErrorException. Data of another type
            // makes the cast throw, and Single.create passes that exception to the subscriber as
            // an error.
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((EmailResponse) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });

    }

    /**
     * Submits the code through signupCode and emits the returned JWToken, with the same steps as
     * sendEmailCode.
     */
    public Single<JWToken> verifyEmailCode(AuthCode authCode) {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        SignupApi apiService = serviceFactory.getClient().createService(SignupApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.signupCode(authCode, AppConstants.LANGUAGE), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((JWToken) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * Posts the address through signupEmail and emits the EmailResponse, with the same offline and
     * error handling.
     */
    public Single<EmailResponse> sendEmailLink(AuthEmail authEmail) {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        return Single.create(e -> {
            if (!NetworkUtils.isNetworkConnected(context)) {
                e.onError(new Exception(ApiCaller.noInternetMessage));
                return;
            }
        SignupApi apiService = serviceFactory.getClient().createService(SignupApi.class, "https://backend.example/api/");
        ApiResult result = serviceFactory.execute(apiService.signupEmail(authEmail, AppConstants.LANGUAGE), false);
            if (HttpResult.isSuccessful(result.getCode()))
                e.onSuccess((EmailResponse) result.getData());
            else
                e.onError(new NetworkErrorException(result.getResult().getMessage()));
        });
    }

    /**
     * The name CombinedRepository uses for verifyEmailCode: POST signup/code.
     */
    public Single<JWToken> sendCode(AuthCode authCode) {
        return verifyEmailCode(authCode);
    }

    /**
     * The name CombinedRepository uses for sendEmailCode: POST signup/code/resend.
     */
    public Single<EmailResponse> resendCode(AuthCode authCode) {
        return sendEmailCode(authCode);
    }

    /**
     * The name CombinedRepository uses for sendEmailLink: POST signup/email.
     */
    public Single<EmailResponse> sendEmail(AuthEmail authEmail) {
        return sendEmailLink(authEmail);
    }
}
