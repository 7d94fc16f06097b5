package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers

import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presentation.handlers.ShareInvitationHandler

/**
 * The share-code page is ShareInvitationHandler; the handlers here know it by this name.
 */
internal typealias ShareCodeFragment = ShareInvitationHandler
