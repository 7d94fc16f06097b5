/*
 * Retrofit declarations for the authentication endpoints, each a POST with a JSON body and a
 * language header. Callers such as AuthRemoteSourceImpl build a Call from one of these and hand it
 * to ApiCaller.execute. Code requests and social login decode a JWToken, while login and code
 * resend decode an EmailResponse.
 */
package io.syvorix.safe360_2.data.api;

import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthSocial;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.LoginRequest;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * The language header carries the caller's value unchanged; AuthRemoteSourceImpl passes
     * AppConstants.LANGUAGE, which ApiCaller sets.
     */
    @Headers("Content-Type:application/json")
    @POST("auth/code")
    Call<JWToken> requestAuthCode(@Body AuthCode authCode, @Header("language") String language);


    @Headers("Content-Type:application/json")
    @POST("auth/login")
    Call<EmailResponse> login(@Body LoginRequest loginRequest, @Header("language") String language);

    @Headers("Content-Type:application/json")
    @POST("auth/social")
    Call<JWToken> socialLogin(@Body AuthSocial authSocial, @Header("language") String language);

    @Headers("Content-Type:application/json")
    @POST("auth/code/resend")
    Call<EmailResponse> resendAuthCode(@Body AuthCode authCode, @Header("language") String language);


}
