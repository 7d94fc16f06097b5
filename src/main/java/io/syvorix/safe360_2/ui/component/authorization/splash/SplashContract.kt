/*
 * Marker interface with no members, implemented by SplashPresenter.
 */
package io.syvorix.safe360_2.ui.component.authorization.splash

interface SplashContract
