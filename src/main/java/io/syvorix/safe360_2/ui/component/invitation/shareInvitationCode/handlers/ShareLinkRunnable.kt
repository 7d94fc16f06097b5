package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers

import io.syvorix.safe.R

// Passes the deep link followed by the invite code to the QR code view model.
internal class ShareLinkRunnable(private val consumer: InviteCodeReadyConsumer) : Runnable {
    override fun run() {
        // Skips the update when the fragment is detached by the time the delayed post runs.
        if (consumer.fragment.activity != null) {
            consumer.fragment.qrCodeViewModel!!.setQrContent(consumer.fragment.activity?.getString(R.string.deep_link) + consumer.fragment.inviteCode)
        }
    }
}
