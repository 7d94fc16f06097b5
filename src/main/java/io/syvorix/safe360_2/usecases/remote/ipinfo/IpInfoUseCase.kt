package io.syvorix.safe360_2.usecases.remote.ipinfo

import e.b.b.b_2
import io.syvorix.safe360_2.data.CombinedRepository

/**
 * Keeps the repository and disposable holder but adds no members beyond IIpUseCase.
 */
class IpInfoUseCase(
    private val dataRepository: CombinedRepository,
    private val compositeDisposable: b_2,
) : IIpUseCase
