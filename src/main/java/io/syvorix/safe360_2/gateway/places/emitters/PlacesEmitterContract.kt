/*
 * Declares an empty marker interface with no members to implement.
 */
package io.syvorix.safe360_2.gateway.places.emitters

interface PlacesEmitterContract
