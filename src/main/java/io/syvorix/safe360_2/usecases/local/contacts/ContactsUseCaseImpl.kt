/*
 * Loads contacts from CombinedRepository on the io scheduler and delivers them on Android's main
 * thread through a ContactsSubscriber, tracked in the shared CompositeDisposable so clearing it
 * cancels pending loads.
 */
package io.syvorix.safe360_2.usecases.local.contacts

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.syvorix.safe360_2.data.CombinedRepository

class ContactsUseCaseImpl(private val compositeDisposable: CompositeDisposable, private val dataRepository: CombinedRepository) : IGetContactsUseCase {

    override fun getContacts(getContacts: IGetContactsUseCase.GetContactsListener) {

        val observer = ContactsSubscriber(getContacts)

        // Once the composite is disposed, the call does nothing and the listener is never called.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.add(
                    dataRepository.getContacts()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(observer)
            )
    }
}
