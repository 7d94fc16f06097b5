package io.syvorix.safe360_2.ui.component.question;

import dagger.MembersInjector;
import io.syvorix.safe360_2.usecase.survey.SurveyUseCaseImpl;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The overloads differ only in parameter type, so the argument's static type selects the setter; a
 * bare null needs a cast.
 */
public final class QuestionActivity_MembersInjector implements MembersInjector<QuestionActivity> {
    public static void injectDependency(final QuestionActivity instance, final SurveyUseCaseImpl surveyUseCase) {
        instance.setSurveyUseCase(surveyUseCase);
    }

    public static void injectDependency(final QuestionActivity instance, final UserPreferences prefs) {
        instance.setPrefs(prefs);
    }
}
