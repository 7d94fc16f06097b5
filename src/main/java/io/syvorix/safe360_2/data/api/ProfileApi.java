/*
 * Retrofit declarations for the signed-in user's profile: reading, deleting and syncing it,
 * changing the name or image, and checking an Android purchase receipt. Unlike the auth and signup
 * interfaces, none of these takes a language header. Name and image updates decode a JWToken
 * rather than a plain BaseResponse.
 */
package io.syvorix.safe360_2.data.api;

import io.syvorix.safe360_2.repository.remote.api.models.request.profile.NameRequest;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.ReceiptVerifyingRequest;
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.SyncDTO;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.SelfProfile;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ProfileApi {
        @GET("profile")
        @Headers("Content-Type:application/json")
        Call<SelfProfile> getProfile();

        @DELETE("profile/delete")
        @Headers("Content-Type:application/json")
        Call<BaseResponse> deleteProfile();

        @Headers("Content-Type:application/json")
        @POST("profile/sync")
        Call<BaseResponse> syncProfile(@Body SyncDTO syncDTO);


        @Headers("Content-Type:application/json")
        @POST("profile/name")
        Call<JWToken> updateName(@Body NameRequest nameRequest);

        /**
         * This is a multipart request, so no JSON content type is set here. The caller must supply
         * the image as a ready-built MultipartBody.Part.
         */
        @Multipart
        @POST("profile/image")
        Call<JWToken> uploadImage(@Part MultipartBody.Part image);


        /**
         * Sends the receipt as the JSON body and the product id as a product_id query parameter on
         * the same request.
         */
        @Headers("Content-Type:application/json")
        @POST("payment/android/check")
        Call<BaseReceiptResponse> checkPayment(@Body ReceiptVerifyingRequest receipt, @Query("product_id") String productId);
}
