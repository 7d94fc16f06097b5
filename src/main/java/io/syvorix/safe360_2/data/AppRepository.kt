package io.syvorix.safe360_2.data

import io.syvorix.safe360_2.facade.contacts.ContactsRepositoryApi
import io.syvorix.safe360_2.repository.provider.guest.GuestRepository

/**
 * One type that joins GuestRepository and ContactsRepositoryApi for callers.
 */
interface AppRepository: GuestRepository, ContactsRepositoryApi
