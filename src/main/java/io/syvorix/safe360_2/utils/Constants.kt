package io.syvorix.safe360_2.utils

import io.syvorix.safe360_2.util2.AppConstants

/**
 * AppConstants under the names the screens and requests use.
 */
object Constants {
    /**
     * The language the requests name in their language header: AppConstants.LANGUAGE as it stands
     * at the call ("en" or "ru", set by ApiCaller).
     */
    val LANGUAGE get() = AppConstants.LANGUAGE

    val REQUEST_CREATE_PLACE = AppConstants.REQUEST_CREATE_PLACE

    val REQUEST_UPDATE_PLACE_TAB = AppConstants.REQUEST_UPDATE_PLACE_TAB

    val REQUEST_CODE_PERMISSION_LOCATION = AppConstants.LOCATION_REQUEST_CODE

    val REQUEST_CODE_PERMISSION_CONTACTS = AppConstants.CONTACTS_REQUEST_CODE
}
