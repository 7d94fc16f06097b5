/*
 * Bundles the app's remote sources and repositories into one object that is passed around as a
 * unit.
 */
package io.syvorix.safe360_2.data.call

import io.syvorix.safe360_2.data.call.remote.AuthRemoteSourceImpl
import io.syvorix.safe360_2.repository.provider.gateway.DataSourceImpl
import io.syvorix.safe360_2.repository.provider.guest.GuestRepositoryImpl
import io.syvorix.safe360_2.repository.gateway.GatewayImpl
import io.syvorix.safe360_2.gateway.places.RemotePlacesGateway
import io.syvorix.safe360_2.push.PushRemoteSource
import io.syvorix.safe360_2.gateway.places.emitters.PlaceRepository
import io.syvorix.safe360_2.profile.ProfileRemoteSource
import io.syvorix.safe360_2.auth.AuthRemoteSource
import io.syvorix.safe360_2.data.remote.api.gateway.survey.SurveyRepository

/**
 * All ten dependencies come in through the constructor as vals that cannot be reassigned;
 * authRepository takes the concrete AuthRemoteSourceImpl, while signUpRepository is typed as
 * AuthRemoteSource.
 */
class RepositoryHolder(
    val authRepository: AuthRemoteSourceImpl,
    val profileRepository: ProfileRemoteSource,
    val signUpRepository: AuthRemoteSource,
    val memberRepository: RemotePlacesGateway,
    val notificationsRepository: PushRemoteSource,
    val placesRepository: PlaceRepository,
    private val ipInfoRepository: GatewayImpl,
    private val chatRepository: DataSourceImpl,
    val surveyRepository: SurveyRepository,
    val guestRepository: GuestRepositoryImpl,
)
