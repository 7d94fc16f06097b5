/*
 * Declares an empty marker type with no members, implemented by DataSourceImpl.
 */
package io.syvorix.safe360_2.repository.provider.gateway

interface DataSource
