/*
 * Receives the survey send result and treats success and error the same way. It hides the loading
 * animation shown by SendClickListener and calls the activity's onBackPressed, which opens
 * SplashActivity and finishes the question screen.
 */
package io.syvorix.safe360_2.ui.component.question

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse
import io.syvorix.safe360_2.usecase.survey.SurveyUseCase

class SurveyResultCallback(val activity: QuestionActivity) : SurveyUseCase.OnSurveyListener {
        override fun onSuccess(response: BaseResponse) {
            activity.findViewById<LottieAnimationView>(R.id.lottie_loading).setVisibility(View.GONE)
            activity.onBackPressed()
        }

        override fun onError(message: String) {
            activity.findViewById<LottieAnimationView>(R.id.lottie_loading).setVisibility(View.GONE)
            activity.onBackPressed()
        }

    }
