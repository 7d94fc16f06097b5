/*
 * Declares the two guest POST endpoints, both sending a GuestAuth body and returning a JWToken;
 * decision also sends oldData as a query parameter.
 */
package io.syvorix.safe360_2.data.api

import io.syvorix.safe360_2.repository.remote.api.models.request.guest.GuestAuth
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface GuestApi {
    @POST("guest/login")
    fun login(@Body guestAuth: GuestAuth): Call<JWToken>
    @POST("guest/decision")
    fun decision(@Body guestAuth: GuestAuth, @Query("oldData")oldData : Boolean): Call<JWToken>
}
