/*
 * Sends a survey through the combined repository on the IO scheduler and delivers the result on
 * the Android main thread. It does this through a SurveyObserver that wraps the caller's listener.
 */
package io.syvorix.safe360_2.usecase.survey

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.syvorix.safe360_2.data.CombinedRepository
import io.syvorix.safe360_2.repository.remote.api.models.request.profile.Survey

open class SurveyUseCaseImpl(
    private val dataRepository: CombinedRepository,
    private val compositeDisposable: CompositeDisposable
) : SurveyUseCase{
    override fun sendSurvey(survey: Survey, onSurveyListener: SurveyUseCase.OnSurveyListener) {
        val surveyObserver = SurveyObserver(onSurveyListener)
        // Clearing disposes any earlier request still tracked, so a previous listener gets no
        // callback. Only the latest send stays live.
        compositeDisposable.clear()
        dataRepository
            .sendSurvey(survey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(surveyObserver)
        // Tracking the observer lets whoever owns the shared CompositeDisposable cancel this
        // request.
        compositeDisposable.add(surveyObserver)
    }
}
