/*
 * A marker interface with no members for implementers to provide.
 */
package io.syvorix.safe360_2.analytics.tag

interface AnalyticsTag
