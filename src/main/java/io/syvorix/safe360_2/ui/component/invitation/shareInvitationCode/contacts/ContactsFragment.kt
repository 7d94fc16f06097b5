package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import io.syvorix.safe.R
import io.syvorix.safe360_2.analytics.Identifiable
import io.syvorix.safe360_2.contact.ContactItem
import io.syvorix.safe360_2.ui.base.BasePageFragment
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity
import io.syvorix.safe360_2.util2.SimpleTextWatcher

/**
 * The contact list of the contacts tab, filtered by the screen's edt_search. A contact is invited
 * by SMS when it has a phone number, otherwise by e-mail, with the invite code and its deep link.
 */
@Identifiable(id = R.layout.fragment_contacts)
class ContactsFragment : BasePageFragment() {

    private val adapter = ContactsAdapter(this)
    private var contactsDisposable: Disposable? = null
    private var edtSearch: EditText? = null
    private val searchWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            adapter.setQuery(s.toString())
        }
    }

    companion object {
        fun create() = ContactsFragment()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val host = activity as ShareInvitationCodeActivity

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_contacts)
        recyclerView.layoutManager = LinearLayoutManager(host)
        recyclerView.adapter = adapter

        edtSearch = host.findViewById(R.id.edt_search)
        edtSearch?.addTextChangedListener(searchWatcher)
        edtSearch?.let { adapter.setQuery(it.text.toString()) }

        contactsDisposable = host.getContactsPublishRelay().subscribe { adapter.setContacts(it) }
        // The list arrives through contactsReceived into the relay above.
        host.getContactsList()
    }

    fun invite(contact: ContactItem) {
        // Without a code yet there is nothing to send.
        val code = (activity as ShareInvitationCodeActivity).getInviteCodePublishRelay().value?.code ?: return
        val message = getString(R.string.invite_share_text, code, getString(R.string.deep_link) + code)

        val intent: Intent
        if (contact.phone != null) {
            intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.phone))
            intent.putExtra("sms_body", message)
        } else {
            intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contact.email))
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            intent.putExtra(Intent.EXTRA_TEXT, message)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.choose_one)))
    }

    override fun onDestroyView() {
        edtSearch?.removeTextChangedListener(searchWatcher)
        contactsDisposable?.let { if (!it.isDisposed) it.dispose() }
        super.onDestroyView()
    }
}
