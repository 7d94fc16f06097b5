/*
 * Joins three empty interfaces; ProfileRemoteSource implements it.
 */
package io.syvorix.safe360_2.profile;

public interface ProfileGateway extends AccountOperations, ProfileOperations, ReceiptOperations  {

}
