/*
 * Retrofit declarations for the three signup POSTs: an AuthEmail body to signup/email, and an
 * AuthCode body to signup/code or to its resend path. Each sends JSON with a language header. Only
 * signupCode decodes a JWToken; the other two decode an EmailResponse.
 */
package io.syvorix.safe360_2.data.api;

import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SignupApi {
    @Headers("Content-Type:application/json")
    @POST("signup/code")
    Call<JWToken> signupCode(@Body AuthCode authCode, @Header("language") String language);

    @Headers("Content-Type:application/json")
    @POST("signup/email")
    Call<EmailResponse> signupEmail(@Body AuthEmail authEmail, @Header("language") String language);

    /**
     * Takes the same body type as signupCode but decodes an EmailResponse instead of a token.
     */
    @Headers("Content-Type:application/json")
    @POST("signup/code/resend")
    Call<EmailResponse> resendSignupCode(@Body AuthCode authCode, @Header("language") String language);

}
