/*
 * Memberless marker interface; SurveyRepository implements it without gaining any methods.
 */
package io.syvorix.safe360_2.data.remote.api.gateway.survey

interface RemoteRepository
