/*
 * Produces survey-submission Singles: submitSurvey sets ErrorLogger as RxJava's process-wide error
 * handler, then wraps a SurveySingle holding this repository and the survey, and sendSurvey just
 * delegates to it.
 */
package io.syvorix.safe360_2.data.remote.api.gateway.survey

import android.content.Context
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.syvorix.safe360_2.data.call.ApiCaller
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.Survey
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse

class SurveyRepository(
        val context: Context,
        val gatewayRepositories: ApiCaller
) : RemoteRepository {

    // Installs the global RxJava error handler before the Single is built.
    fun submitSurvey(survey: Survey): Single<BaseResponse> {
        RxJavaPlugins.setErrorHandler(
                ErrorLogger
        )
        // Nothing is sent here; Single.create runs SurveySingle.subscribe once per subscriber.
        return Single.create(
                SurveySingle(
                        this,
                        survey
                )
        )
    }

    /**
     * The name CombinedRepository uses for submitSurvey.
     */
    fun sendSurvey(survey: Survey): Single<BaseResponse> = submitSurvey(survey)
}
