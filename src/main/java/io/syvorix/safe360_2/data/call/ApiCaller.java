/*
 * Runs a Retrofit Call synchronously and folds every outcome into an ApiResult: either a success
 * code with an optional body, or an HttpResult carrying a message and a code. Construction loads
 * the no-internet and generic error strings into static fields that AuthRemoteSourceImpl also
 * reads, and sets the shared AppConstants.LANGUAGE. An instance therefore has to be built before
 * those values are used. execute blocks the calling thread, so on Android it has to run off the
 * main thread, for example inside a Single.
 */
package io.syvorix.safe360_2.data.call;

import android.content.Context;

import com.google.gson.Gson;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.data.interceptor.ApiResult;
import io.syvorix.safe360_2.data.interceptor.HttpResult;
import io.syvorix.safe360_2.data.interceptor.RetrofitProvider;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.NetworkUtils;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.analytics.Logger;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class ApiCaller {

    private final String tag = ApiCaller.class.getSimpleName();
    private Gson converter;

    /**
     * Static and overwritten by each construction, so every reader sees the strings resolved from
     * the most recently built instance's context.
     */
    public static String noInternetMessage;
    public static String somethingWentWrongMessage;

    private Context context;
    private RetrofitProvider client;


    /**
     * Both setup steps run again each time a factory builds a new instance, resetting the static
     * messages and the shared language.
     */
    ApiCaller(RetrofitProvider client, Gson converter, Context context){
        this.client = client;
        this.converter = converter;
        this.context = context;
        initMessages();
        initLanguage();
    }

    /**
     * Sets the process-wide AppConstants.LANGUAGE: "ru" only when the default locale's display
     * language equals "Русский" ignoring case, otherwise "en". It is read once per construction.
     */
    private void initLanguage() {
        String lang = Locale.getDefault().getDisplayLanguage();

        AppConstants.LANGUAGE = "en";

        if (lang.equalsIgnoreCase("Русский")){
            AppConstants.LANGUAGE =   "ru";
        }

        if (lang.equalsIgnoreCase("English")){
            AppConstants.LANGUAGE = "en";

        }
    }

    private void initMessages(){
        noInternetMessage = context.getString(R.string.no_internet_connection);
        somethingWentWrongMessage = context.getString(R.string.something_went_wrong);
    }

    public RetrofitProvider getClient() {
        return client;
    }


    // When ignoreBody is set, a successful result carries no body.
    public ApiResult execute(Call call, boolean ignoreBody) {
        // The offline case is reported before the Call runs, with AppConstants.NOT_SET as the code
        // because no HTTP status exists yet.
        if (!NetworkUtils.isNetworkConnected(context)) {
            Logger.logInfo(tag,noInternetMessage);
            return new ApiResult(new HttpResult(noInternetMessage, AppConstants.NOT_SET));
        }


        Response response;
        try {
            response = call.execute();
            //get execution response
            if (ValueChecks.isNullValue(response)) {
                return new ApiResult(new HttpResult("No response from server", AppConstants.NOT_SET));
            }

            ValueChecks.isNullValue(response.body());

            Object result = null;
            int code = response.code();
            // isSuccessful means a code from 200 to 299. For example, a 204 with ignoreBody false
            // still returns code 204 together with whatever body Retrofit produced, which may be
            // null.
            if (response.isSuccessful()) {
                if (!ignoreBody) {
                    result = response.body();
                    return new ApiResult(code, result);
                }
                return new ApiResult(code, null);
            } else {
                ResponseBody errorBody = response.errorBody();
                HttpResult httpResult;
                // The raw error body text becomes the message, so a JSON error from the server
                // arrives as the whole JSON string. Calling string() reads and closes the body and
                // can throw IOException, which the catch below handles.
                if (ValueChecks.isNullValue(errorBody)) {
                    httpResult = new HttpResult("Null response body from server", code);

                } else httpResult = new HttpResult(errorBody.string(), code);
                return new ApiResult(httpResult);
            }

        } catch (IOException e) {
            // Failures from call.execute and from reading the error body both end up here and are
            // reported with the generic message and NOT_SET.
            Logger.logException(e);
            return new ApiResult(new HttpResult(somethingWentWrongMessage, AppConstants.NOT_SET));
        }
    }

}
