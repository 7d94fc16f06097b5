package io.syvorix.safe360_2.events

/**
 * The app's event bus under the name PlacesFragment gives it.
 */
typealias RxEventBus = EventBus
