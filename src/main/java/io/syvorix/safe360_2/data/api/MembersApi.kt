/*
 * Declares Retrofit calls for the member list, invite codes and location-sharing status, each
 * sending the caller's language as a header. Paths carry no leading slash, so Retrofit resolves
 * them under the base URL's path. Each method returns an unstarted Call that the caller must
 * execute or enqueue.
 */
package io.syvorix.safe360_2.data.api

import io.syvorix.safe360_2.data.location.ShareLocationRequest
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.repository.remote.api.models.response.Member
import io.syvorix.safe360_2.repository.remote.api.models.response.Members
import io.syvorix.safe360_2.repository.remote.api.models.response.MembersWithPlaces
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMembersPage
import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.SubscriptionSuccess

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MembersApi {

    @GET("members/places")
    fun getMembersWithPlaces(@Header("language") language: String): Call<MembersWithPlaces>

    /**
     * Retrofit leaves out a null query value, so with the default null page and size the request
     * carries neither parameter.
     */
    @GET("members/place/{place_id}")
    fun getPlaceMembers(
        @Header("language") language: String,
        @Path("place_id") placeId: Long,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
    ): Call<PlaceMembersPage>

    @Headers("Content-Type:application/json")
    @GET("members/get")
    fun getMembers(@Query("page") page: Int?, @Query("size") size: Int?, @Header("language") language: String): Call<Members>

    @Headers("Content-Type:application/json")
    @GET("members/code")
    fun getInviteCode(@Header("language") language: String): Call<InviteCode>

    /**
     * A null memberId makes Retrofit reject the request when it builds the path, so callers need a
     * real id here and in updateMemberStatus.
     */
    @Headers("Content-Type:application/json")
    @DELETE("members/{member_id}")
    fun deleteMember(@Path("member_id") memberId: Int?, @Header("language") language: String): Call<SubscriptionSuccess>

    /**
     * The add flag goes as a query parameter beside the InviteCode body.
     */
    @Headers("Content-Type:application/json")
    @PUT("members/code/use")
    fun useInviteCode(
        @Body inviteCode: InviteCode,
        @Header("language") language: String,
        @Query("add") add: Boolean
    ): Call<Member>

    @Headers("Content-Type:application/json")
    @PUT("members/{member_id}/status")
    fun updateMemberStatus(
        @Path("member_id") memberId: Int?,
        @Body data: ShareLocationRequest,
        @Header("language") language: String,
    ): Call<Member>

    /**
     * Unlike updateMemberStatus, this targets no member id and returns a JWToken instead of a
     * Member.
     */
    @Headers("Content-Type:application/json")
    @PUT("members/status")
    fun updateStatus(
        @Body data: ShareLocationRequest,
        @Header("language") language: String,
    ): Call<JWToken>

}
