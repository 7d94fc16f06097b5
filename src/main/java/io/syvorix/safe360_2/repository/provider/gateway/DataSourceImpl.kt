/*
 * Implements the empty DataSource type by holding a Context and an ApiCaller.
 */
package io.syvorix.safe360_2.repository.provider.gateway

import android.content.Context
import io.syvorix.safe360_2.data.call.ApiCaller

class DataSourceImpl(
    private val mContext: Context,
    private val gatewayRepositories: ApiCaller
) : DataSource
