/*
 * Holds the query settings that ContactsLoader reads, and returns a Single that runs that loader
 * on each subscription.
 */
package io.syvorix.safe360_2.facade.contacts

import android.content.Context
import android.provider.ContactsContract

import io.reactivex.Single

import io.syvorix.safe360_2.contact.ContactItem

class ContactsRepository(internal val context: Context) : ContactsRepositoryApi {


    internal val nameColumn = ContactsContract.Contacts.DISPLAY_NAME

    // leaves out contacts whose display name contains an '@'
    internal val selection =
        nameColumn + " NOT LIKE '%@%'"


    /**
     * Orders rows by display name ignoring case, so "apple" sorts before "Banana".
     */
    internal val sortOrder =
        String.format("%1\$s COLLATE NOCASE", nameColumn)

    internal val projection = arrayOf(
            ContactsContract.Contacts._ID,
            nameColumn,
            ContactsContract.Contacts.HAS_PHONE_NUMBER
    )

    fun getContacts() = Single.create<ArrayList<ContactItem>>(ContactsLoader(this))
}
