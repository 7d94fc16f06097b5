/*
 * Hosts the invite-sharing screen, a two-page pager with a contacts page and a share-handler page
 * that two tab-like buttons switch between. On creation it builds the handler fragment, fills the
 * pager and asks the injected presenter for an invite code. The presenter answers through the View
 * callbacks, which push the invite code and contact list into BehaviorRelays. Pages reach these
 * relays through the public getters, and because a BehaviorRelay replays its latest value, a late
 * subscriber still receives data that arrived earlier. loadFragment opens a separate QR screen for
 * a bitmap.
 */
package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.disposables.Disposable

import io.syvorix.safe.R
import io.syvorix.safe360_2.SafeControlApplication
import io.syvorix.safe360_2.contact.ContactItem
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.InviteCode
import io.syvorix.safe360_2.ui.base.BaseActivity
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contract.IShareInvitationContract
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contract.ShareInvitationPresenter
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contacts.ContactsInterlayer
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presentation.handlers.ShareInvitationHandler
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.qrCode.QrCodeActivity
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.viewPager.PlacePageAdapter
import io.syvorix.safe360_2.analytics.Analytics
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.analytics.Logger
import io.syvorix.safe360_2.utils.keyboard.KeyboardManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_share_invitation_code.*

@Identifiable(id = R.layout.activity_share_invitation_code)
class ShareInvitationCodeActivity : BaseActivity(), View.OnClickListener, IShareInvitationContract.View {

    private var networkDisposable: Disposable? = null
    var keyboardManager: KeyboardManager? = null
    private var fragment: BasePageFragment? = null
    var placePageAdapter: PlacePageAdapter? = null
    private val manager: FragmentManager = supportFragmentManager
    // Holds the latest invite code delivered by onInviteCodeCreated and replays it to each new
    // subscriber.
    private val inviteCodePublishRelay: BehaviorRelay<InviteCode> = BehaviorRelay.create<InviteCode>()
    private val contactsPublishRelay: BehaviorRelay<List<ContactItem>> = BehaviorRelay.create<List<ContactItem>>()

    @Inject
    lateinit var invitationPresnter: ShareInvitationPresenter

    // Acts only when the synthetic lookup finds the search field in the current layout.
    private fun hideKeyboardViaEditText() {
        if (edt_search != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(edt_search.windowToken, 0)
        }

    }

    // The order of the pages fixes the indices used in onClick: the contacts page is 0 and the
    // handler fragment is 1. fragment must already be set, or the non-null assertion throws.
    private fun loadPagerView() {

        placePageAdapter = PlacePageAdapter(manager)
        placePageAdapter!!.addPage(ContactsInterlayer.create())
        placePageAdapter!!.addPage(fragment!!)

        invitation_view_pager.adapter = placePageAdapter
    }

    override fun setProgressVisibility(visibility: Boolean) {
        lottie_loading.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun initDagger() {
        (applicationContext as SafeControlApplication).appComponent.inject(this)
    }

    // Forwards results to the handler fragment before the base class handles them, so that page
    // receives results even though the pager hosts it. Nothing is forwarded while fragment is
    // null.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    // The checks are independent ifs rather than else branches, and each view matches at most one
    // of them. Selecting a tab highlights its button, greys the other label and moves the pager to
    // the matching index.
    override fun onClick(v: View) {

        if (img_back == v) {
            onBackPressed()
        }

        if (iv_close_btn == v) {
            finish()
        }

        if (v === ll_contacts) {
            ll_contacts.background = ContextCompat.getDrawable(this, R.drawable.invitation_code_drawable1)
            ll_other.background = null
            txt_contacts.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            txt_other.setTextColor(ContextCompat.getColor(this, R.color.colorTxtGray))

            invitation_view_pager.currentItem = 0
        }

        // Hides the keyboard opened by the search field before switching to page 1.
        if (v === ll_other) {
            hideKeyboardViaEditText()
            ll_other.background = ContextCompat.getDrawable(this, R.drawable.invitation_code_drawable1)
            ll_contacts.background = null
            txt_other.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            txt_contacts.setTextColor(ContextCompat.getColor(this, R.color.colorTxtGray))

            invitation_view_pager.currentItem = 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyboardManager = KeyboardManager(View(this))
        iv_close_btn.setOnClickListener(this)

        // Must run before loadPagerView, which adds this fragment as page 1 with a non-null
        // assertion.
        fragment = ShareInvitationHandler.create(ShareInvitationEntryPoint.WITH_ACTIVITY)

        Analytics.instance.trackOnboarding(this, "Invite_show_user")

        ll_contacts.setOnClickListener(this)
        ll_other.setOnClickListener(this)
        img_back.setOnClickListener(this)

        loadPagerView()
        // The reply arrives later through onInviteCodeCreated or onError, not as a return value.
        invitationPresnter.fetchInviteCode()

    }

    override fun onDestroy() {
        // Disposes only when a subscription is held and still active.
        networkDisposable?.let { if (!it.isDisposed) it.dispose() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        keyboardManager?.hideKeyboard()
    }

    override fun initPresenter() {
        presenter = invitationPresnter
        invitationPresnter.attachView(this)
    }

    // The results come back asynchronously through contactsReceived, which publishes them on
    // contactsPublishRelay.
    fun getContactsList() {
        invitationPresnter.fetchContacts()
    }


    fun getContactsPublishRelay(): BehaviorRelay<List<ContactItem>> {
        return contactsPublishRelay
    }

    fun getInviteCodePublishRelay(): BehaviorRelay<InviteCode> {
        return inviteCodePublishRelay
    }


    // Errors are only logged, and neither the progress indicator nor the pages change here.
    override fun onError(err: String) {
        Logger.logInfo(TAG, err)
    }

    override fun onInviteCodeCreated(inviteCode: InviteCode) {
        inviteCodePublishRelay.accept(inviteCode)
    }

    override fun contactsReceived(contactItems: List<ContactItem>) {
        contactsPublishRelay.accept(contactItems)
    }

    // Despite its name, this starts QrCodeActivity, and the instance is created only to obtain its
    // class. The receiver must read the bundle under the key "bundle" and then the bitmap under
    // "bitmap".
    fun loadFragment(bitmap: Bitmap) {
        val fragment = QrCodeActivity()
        val bundle = Bundle()
        bundle.putParcelable("bitmap", bitmap)

        val intent = Intent(this, fragment.javaClass)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }
}
