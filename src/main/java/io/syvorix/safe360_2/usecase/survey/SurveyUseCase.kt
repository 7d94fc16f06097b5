/*
 * A contract for sending a survey whose outcome arrives later through the listener, as either a
 * response or an error message.
 */
package io.syvorix.safe360_2.usecase.survey

import io.syvorix.safe360_2.repository.remote.api.models.request.profile.Survey
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse

interface SurveyUseCase {
    fun sendSurvey(survey: Survey, onSurveyListener: OnSurveyListener)

    interface OnSurveyListener {
        fun onSuccess(response: BaseResponse)
        fun onError(message: String)
    }
}
