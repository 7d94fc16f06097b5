/*
 * Contact-loading contract whose results arrive through GetContactsListener as a list or an error
 * message.
 */
package io.syvorix.safe360_2.usecases.local.contacts

import io.syvorix.safe360_2.contact.ContactItem

interface IGetContactsUseCase {

    fun getContacts(getContacts: GetContactsListener)

    interface GetContactsListener {
        fun onContactsLoaded(contactEntities: List<ContactItem>)
        fun onError(message: String)
    }
}
