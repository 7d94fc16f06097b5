/*
 * Holds a CombinedRepository and a CompositeDisposable as constructor properties and implements
 * IIpUseCase, which declares no methods.
 */
package io.syvorix.safe360_2.usecases.remote.ipinfo

import io.reactivex.disposables.CompositeDisposable
import io.syvorix.safe360_2.data.CombinedRepository

class IpInfoUseCase(
    private val dataRepository: CombinedRepository,
    private val compositeDisposable: CompositeDisposable,
) : IIpUseCase
