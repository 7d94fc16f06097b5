/*
 * Builds the device contact list behind ContactsRepository.getContacts. On each subscription, it
 * queries the Contacts table using the repository's projection, filter and sort order. For each
 * row it then runs a separate email query and, when the row reports a phone number, a separate
 * phone query, using only the first row each returns. The list is emitted once through onSuccess,
 * and it is empty when the cursor is null or has no rows. An exception thrown by a query reaches
 * the subscriber as onError by way of Single.create.
 */
package io.syvorix.safe360_2.facade.contacts

import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Patterns

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import io.syvorix.safe360_2.contact.ContactItem

internal class ContactsLoader(private val repository: ContactsRepository) : SingleOnSubscribe<ArrayList<ContactItem>> {
  override fun subscribe(emiter: SingleEmitter<ArrayList<ContactItem>>) {
    val contacts = ArrayList<ContactItem>()
    val contentResolver = repository.context.contentResolver
    val cursor = contentResolver.query(
        ContactsContract.Contacts.CONTENT_URI,
        repository.projection,
        repository.selection,
        null,
        repository.sortOrder
    )
    if (cursor != null && cursor.moveToFirst()) {
      do {
        // get the contact's information
        val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
        val name = cursor.getString(cursor.getColumnIndex(repository.nameColumn))
        val hasPhone = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
        // get the user's email address
        var email: String? = null
        val ce = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
            arrayOf(id),
            null
        )
        if (ce != null && ce.moveToFirst()) {
          email = ce.getString(ce.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
        }
        ce?.close()
        // get the user's phone number
        var phone: String? = null
        if (hasPhone > 0) {
          val cp = contentResolver.query(
              ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
              null,
              ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
              arrayOf(id),
              null
          )
          if (cp != null && cp.moveToFirst()) {
            phone = cp.getString(cp.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
          }
          cp?.close()
        }

        // Keep only contacts with a valid email address or a phone number
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() || !TextUtils.isEmpty(
                phone
            )
        ) {
          // Reached when the email matches Patterns.EMAIL_ADDRESS or the phone is non-empty, since
          // && binds before ||. A contact kept for its phone still stores an email that failed the
          // pattern. A contact with no email row and HAS_PHONE_NUMBER 0 is dropped.
          val contact = ContactItem()
          contact.name = name
          contact.email = email
          contact.phone = phone
          contacts.add(contact)
        }
      } while (cursor.moveToNext())
    }

    // clean up cursor
    cursor?.close()
    emiter.onSuccess(contacts)
  }

}
