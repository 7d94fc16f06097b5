/*
 * Runs once an invite code is ready. It shrinks the progress bar away over 300 ms, fades the send
 * button and code list in over 600 ms, and enables sending. After 500 ms it posts
 * ShareLinkRunnable, which builds the QR content from the code the mapper stored on the fragment.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers

import android.os.Handler
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer
import io.syvorix.safe.R
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.utils.views.progressBar.CustomProgressBar

internal class InviteCodeReadyConsumer(val fragment: ShareCodeFragment) : Consumer<InviteCode> {
    override fun accept(code: InviteCode) {
        val fl: CustomProgressBar = fragment.requireView().findViewById(R.id.iv_progress_bar)
        fl.animate()
                .scaleY(0f)
                .scaleX(0f)
                .setDuration(300)
                .start()


        fragment.requireView().findViewById<Button>(R.id.btn_send_code).animate().alpha(1f)
                .setDuration(600)
                .start()

        fragment.requireView().findViewById<RecyclerView>(R.id.invitation_recycler_view).animate().alpha(1f)
                .setDuration(600)
                .start()

        // The button is enabled at once rather than when the fade ends, so it can be tapped while
        // still partly transparent.
        fragment.requireView().findViewById<Button>(R.id.btn_send_code).isEnabled = true

        // The no-argument Handler binds to the calling thread's Looper. The 500 ms delay fires
        // before the 600 ms fades finish.
        Handler().postDelayed(ShareLinkRunnable(this), 500)
    }
}
