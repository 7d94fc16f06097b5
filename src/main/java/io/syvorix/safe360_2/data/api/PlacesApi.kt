/*
 * Declares Retrofit calls for place icons, paged place lists and creating, linking, editing and
 * deleting places, each with a language header. Address and name are edited through separate
 * endpoints, and each of them returns a PlaceDTO.
 */
package io.syvorix.safe360_2.data.api

import io.syvorix.safe360_2.repository.remote.api.models.request.places.LinkUserToPlace
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceAddress
import io.syvorix.safe360_2.repository.remote.api.models.request.places.PlaceName
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.repository.remote.api.models.response.places.icons.IconsList
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PagePlacesAndPredefinedDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO
import io.syvorix.safe360_2.repository.remote.api.models.response.places.members_list.PlaceMember

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlacesApi {

    @GET("places/icons/")
    fun getPlaceIcons(@Header("language") language: String): Call<IconsList>

    /**
     * Page, size and type are non-null Ints, so every request sends all three query parameters.
     */
    @GET("places/v2/")
    fun getPlacesPage(
        @Header("language") language: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int,
    ): Call<PagePlacesAndPredefinedDTO>

    /**
     * Builds the same GET as getPlacesPage, with the same path, header and query parameters.
     */
    @GET("places/v2/")
    fun fetchPlacesPage(
        @Header("language") language: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int,
    ): Call<PagePlacesAndPredefinedDTO>

    /**
     * Sends the new place as a PlaceDTO body and gets a PlaceDTO back.
     */
    @POST("places/")
    fun createPlace(
        @Header("language") language: String,
        @Body placeDTO: PlaceDTO
    ): Call<PlaceDTO>

    /**
     * Takes the link in the body and answers with the resulting PlaceMember.
     */
    @PUT("places/user/")
    fun linkUserToPlace(
        @Header("language") language: String,
        @Body linkUserToPlace: LinkUserToPlace
    ): Call<PlaceMember>

    @PUT("places/edit/address")
    fun editPlaceAddress(
        @Header("language") language: String,
        @Body placeAddress: PlaceAddress
    ): Call<PlaceDTO>

    @PUT("places/edit/name")
    fun editPlaceName(
        @Header("language") language: String,
        @Body placeName: PlaceName
    ): Call<PlaceDTO>

    /**
     * The id fills the path segment before the trailing slash, so deleting place 7 requests
     * places/7/.
     */
    @DELETE("places/{id}/")
    fun deletePlace(
        @Header("language") language: String,
        @Path("id") id: Int
    ): Call<BaseResponse>

}
