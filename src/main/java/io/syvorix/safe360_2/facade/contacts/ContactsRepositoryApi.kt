/*
 * An empty marker interface that AppRepository and ContactsRepository share.
 */
package io.syvorix.safe360_2.facade.contacts

interface ContactsRepositoryApi
