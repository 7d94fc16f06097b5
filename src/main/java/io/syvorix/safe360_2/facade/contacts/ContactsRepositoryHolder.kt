/*
 * Wraps one ContactsRepository; CombinedRepository reads it to load contacts.
 */
package io.syvorix.safe360_2.facade.contacts

class ContactsRepositoryHolder(contactsRepository: ContactsRepository) {

    val repository = contactsRepository

}
