/*
 * Implements the empty Gateway interface, holding a Context and an ApiCaller privately.
 */
package io.syvorix.safe360_2.repository.gateway

import android.content.Context
import io.syvorix.safe360_2.data.call.ApiCaller

class GatewayImpl(private val mContext: Context, private val gatewayRepositories: ApiCaller): Gateway
