package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R
import io.syvorix.safe360_2.contact.ContactItem

/**
 * The contacts whose name contains the search text (case-insensitive). A tap on a row invites
 * that contact through the fragment.
 */
class ContactsAdapter(private val fragment: ContactsFragment) : RecyclerView.Adapter<ContactsAdapter.ContactHolder>() {

    private var contacts: List<ContactItem> = emptyList()
    private var shown: List<ContactItem> = emptyList()
    private var query: String = ""

    class ContactHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.txt_contact_name)
        val txtDetail: TextView = view.findViewById(R.id.txt_contact_detail)
    }

    fun setContacts(contacts: List<ContactItem>) {
        this.contacts = contacts
        applyFilter()
    }

    fun setQuery(query: String) {
        this.query = query.trim()
        applyFilter()
    }

    private fun applyFilter() {
        shown = if (query.isEmpty()) contacts else contacts.filter { it.name.contains(query, ignoreCase = true) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        return ContactHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        val contact = shown[position]
        holder.txtName.text = contact.name
        holder.txtDetail.text = contact.phone ?: contact.email
        holder.itemView.setOnClickListener { fragment.invite(contact) }
    }

    override fun getItemCount(): Int = shown.size
}
