/*
 * Maps a distance to a map zoom level in half-step bands.
 */
package io.syvorix.safe360_2.util2

object ZoomLevelCalculator {
    /**
     * Calculates zoom level for distance
     *
     * @return zoom level
     */
    fun zoomForDistance(distance: Int): Float {
        // The bands step down by 0.5: 150–449 gives 15.0, 450–749 gives 14.5, and so on to
        // 1150–1500, which gives 13.0. Below 150 or above 1500 falls back to 15.0, so 2000 gives
        // 15.0.
        return when {
            150 <= distance && 449 >= distance -> 15.0f
            450 <= distance && 749 >= distance -> 14.5f
            750 <= distance && 1049 >= distance -> 14.0f
            1050 <= distance && 1149 >= distance -> 13.5f
            1150 <= distance && 1500 >= distance -> 13.0f
            else -> 15.0f
        }
    }
}
