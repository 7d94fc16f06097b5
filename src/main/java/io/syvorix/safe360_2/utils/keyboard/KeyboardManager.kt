package io.syvorix.safe360_2.utils.keyboard

import io.syvorix.safe360_2.support.keyboard.KeyboardHelper

/**
 * The keyboard helper under the name ShareInvitationCodeActivity gives it.
 */
typealias KeyboardManager = KeyboardHelper
