/*
 * Splash screen view contract; it adds nothing beyond MarkerDataProvider.
 */
package io.syvorix.safe360_2.ui.component.authorization.splash

import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider

interface SplashView: MarkerDataProvider
