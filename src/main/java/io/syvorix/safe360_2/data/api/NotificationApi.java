/*
 * Retrofit declarations for registering and unregistering a device token on the notification
 * endpoints, both sending a DeviceTokenRequest body with a language header and decoding a
 * BaseResponse.
 */
package io.syvorix.safe360_2.data.api;

import io.syvorix.safe360_2.repository.remote.api.models.request.push.DeviceTokenRequest;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NotificationApi {

    @Headers("Content-Type:application/json")
    @POST("notification/register")
    Call<BaseResponse> registerDevice(@Body DeviceTokenRequest deviceTokenRequest, @Header("language") String language);

    /**
     * Mirrors registerDevice with the same body type and header; only the path differs.
     */
    @Headers("Content-Type:application/json")
    @POST("notification/unregister")
    Call<BaseResponse> unregisterDevice(@Body DeviceTokenRequest deviceTokenRequest, @Header("language") String language);
}
