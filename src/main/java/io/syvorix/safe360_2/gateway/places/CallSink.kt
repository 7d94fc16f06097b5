/*
 * Declares CallSink, an interface with no members, in the places package.
 */
package io.syvorix.safe360_2.gateway.places

interface CallSink
