package io.syvorix.safe360_2.domain.usecase.question

import io.reactivex.disposables.CompositeDisposable
import io.syvorix.safe360_2.data.CombinedRepository
import io.syvorix.safe360_2.usecase.survey.SurveyUseCaseImpl

/**
 * The survey use case under the name the question screen's injection uses.
 */
class QuestionRepository(
    dataRepository: CombinedRepository,
    compositeDisposable: CompositeDisposable
) : SurveyUseCaseImpl(dataRepository, compositeDisposable)
