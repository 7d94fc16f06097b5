/*
 * Declares one POST that sends a Survey body with a language header and returns a BaseResponse.
 */
package io.syvorix.safe360_2.data.api

import io.syvorix.safe360_2.repository.remote.api.models.request.profile.Survey
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SurveyApi {

    @POST("survey/post")
    fun postSurvey(
        @Header("language") language: String,
        @Body survey: Survey
    ): Call<BaseResponse>

}
