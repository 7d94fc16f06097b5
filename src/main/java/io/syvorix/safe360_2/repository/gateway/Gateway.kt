/*
 * Declares an empty Gateway interface, which GatewayImpl implements.
 */
package io.syvorix.safe360_2.repository.gateway

interface Gateway
