/*
 * Holds one contact's name with an optional phone and email.
 */
package io.syvorix.safe360_2.contact

data class ContactItem(var name: String = "", var phone: String? = null, var email: String? = null)
