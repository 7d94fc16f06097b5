/*
 * Bridges a contacts Single to GetContactsListener: a loaded list goes to onContactsLoaded, while
 * an error is printed and passed on as its toString() text.
 */
package io.syvorix.safe360_2.usecases.local.contacts

import io.reactivex.observers.DisposableSingleObserver
import io.syvorix.safe360_2.contact.ContactItem

class ContactsSubscriber(private val listener: IGetContactsUseCase.GetContactsListener): DisposableSingleObserver<List<ContactItem>>() {
    override fun onSuccess(t: List<ContactItem>) = listener.onContactsLoaded(t)

    override fun onError(e: Throwable) {
        e.printStackTrace()
        listener.onError(e.toString())
    }

}
