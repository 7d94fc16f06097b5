/*
 * Run modes for the service, passed as an ordinal extra.
 */
package io.syvorix.safe360_2.services.component.batteryAndLocation

enum class RunMode {
    FOREGROUND, BACKGROUND
}
