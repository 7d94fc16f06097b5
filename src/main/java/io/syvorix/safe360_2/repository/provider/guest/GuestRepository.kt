/*
 * Declares an empty type that GuestRepositoryImpl implements.
 */
package io.syvorix.safe360_2.repository.provider.guest

interface GuestRepository
