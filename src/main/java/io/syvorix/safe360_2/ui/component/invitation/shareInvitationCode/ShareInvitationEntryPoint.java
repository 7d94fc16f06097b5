/*
 * Two constants, AFTER_REGISTRATION and WITH_ACTIVITY, with no fields or behavior of their own.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode;

public enum ShareInvitationEntryPoint {
    AFTER_REGISTRATION,
    WITH_ACTIVITY
}
