/*
 * Declares no methods; ProfileGateway extends it together with two siblings.
 */
package io.syvorix.safe360_2.profile;

public interface AccountOperations {

}
