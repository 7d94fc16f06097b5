/*
 * Fills a QuestionActivity's dependencies: injectMembers pulls a repository and then preferences
 * from its providers, and passes each one to a static helper that calls the matching setter.
 */
package io.syvorix.safe360_2.ui.component.question;

import dagger.MembersInjector;
import io.syvorix.safe360_2.domain.usecase.question.QuestionRepository;
import io.syvorix.safe360_2.usecase.survey.SurveyUseCaseImpl;
import io.syvorix.safe360_2.util2.UserPreferences;

import javax.inject.Provider;

public final class QuestionActivity_MembersInjector implements MembersInjector<QuestionActivity> {
    private final Provider<QuestionRepository> repositoryProvider;
    private final Provider<UserPreferences> prefsProvider;

    public QuestionActivity_MembersInjector(Provider<QuestionRepository> repositoryProvider, Provider<UserPreferences> prefsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void injectMembers(QuestionActivity instance) {
        // Each call asks the providers again, so whether instances are shared depends on how the
        // providers are scoped.
        injectRepository(instance, repositoryProvider.get());
        injectPreferences(instance, prefsProvider.get());
    }

    public static void injectRepository(final QuestionActivity instance, final QuestionRepository repository) {
        // The repository is handed to setSurveyUseCase; there is no separate repository setter.
        instance.setSurveyUseCase(repository);
    }

    public static void injectPreferences(final QuestionActivity instance, final UserPreferences prefs) {
        // The injectDependency overload is picked at compile time from the declared type, so
        // UserPreferences reaches setPrefs.
        injectDependency(instance, prefs);
    }

    public static void injectDependency(final QuestionActivity instance, final SurveyUseCaseImpl surveyUseCase) {
        instance.setSurveyUseCase(surveyUseCase);
    }

    public static void injectDependency(final QuestionActivity instance, final UserPreferences prefs) {
        instance.setPrefs(prefs);
    }
}
