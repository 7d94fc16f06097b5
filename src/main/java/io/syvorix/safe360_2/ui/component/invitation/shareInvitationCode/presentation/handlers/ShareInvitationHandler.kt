package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presentation.handlers

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.Disposable
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.QrCodeViewModel
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareCodeEvent
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationEntryPoint
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers.InviteCodeMapper
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers.InviteCodeReadyConsumer
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.handlers.QrBitmapObserver

/**
 * The share-code page: the code in a horizontal list, a send button that opens the share sheet
 * with the deep link and the code, and a QR button that opens the code's QR image. The code comes
 * from the host ShareInvitationCodeActivity's invite-code relay.
 */
@Identifiable(id = R.layout.fragment_share_code)
class ShareInvitationHandler : BasePageFragment(), View.OnClickListener {

    var inviteCode: String = ""
    var inviteAdapter: ShareCodeEvent? = null
    var qrBitmap: Bitmap? = null
    var qrCodeViewModel: QrCodeViewModel? = null

    private var inviteCodeDisposable: Disposable? = null

    companion object {
        fun create(entryPoint: ShareInvitationEntryPoint) = newInstance(entryPoint)

        fun newInstance(entryPoint: ShareInvitationEntryPoint): ShareInvitationHandler {
            val fragment = ShareInvitationHandler()
            val args = Bundle()
            args.putSerializable(ShareInvitationEntryPoint::class.java.name, entryPoint)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        qrCodeViewModel = ViewModelProvider(this).get(QrCodeViewModel::class.java)
        qrCodeViewModel!!.getQrBitmap().observe(viewLifecycleOwner, QrBitmapObserver(this))

        requireView().findViewById<Button>(R.id.btn_send_code).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_qr_code).setOnClickListener(this)

        // The relay replays the code when it arrived before this page was created.
        inviteCodeDisposable = (activity as ShareInvitationCodeActivity).getInviteCodePublishRelay()
                .map(InviteCodeMapper(this))
                .subscribe(InviteCodeReadyConsumer(this))
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_send_code) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_share_text, inviteCode, getString(R.string.deep_link) + inviteCode))
            startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_one)))
        } else if (v.id == R.id.btn_qr_code) {
            qrBitmap?.let { (activity as ShareInvitationCodeActivity).loadFragment(it) }
        }
    }

    override fun onDestroyView() {
        inviteCodeDisposable?.let { if (!it.isDisposed) it.dispose() }
        super.onDestroyView()
    }
}
