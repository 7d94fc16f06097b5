/*
 * Send button handler. It shows the loading animation, then builds a Survey from the activity's
 * day count, the answer text and the JWT user id. It passes the survey with the result callback to
 * surveyUseCase.sendSurvey, and SurveyResultCallback later hides the animation.
 */
package io.syvorix.safe360_2.ui.component.question

import android.view.View
import android.widget.EditText
import com.airbnb.lottie.LottieAnimationView
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.Survey

internal class SendClickListener(val activity: QuestionActivity, val callback: SurveyResultCallback) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.findViewById<LottieAnimationView>(R.id.lottie_loading).setVisibility(View.VISIBLE)
            val survey = Survey()
            survey.daysWithoutUsing = activity.daysWithoutUsing
            survey.text = activity.findViewById<EditText>(R.id.edt_answer).text.toString()
            survey.userId = activity.userDataJWT?.id
            activity.surveyUseCase?.sendSurvey(survey, callback)
        }

    }
