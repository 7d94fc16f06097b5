package io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.syvorix.safe.R

/**
 * Shows the invite code one character per cell, in a horizontal list.
 */
class ShareCodeEvent(private val code: String) : RecyclerView.Adapter<ShareCodeEvent.CodeCharHolder>() {

    class CodeCharHolder(val charView: TextView) : RecyclerView.ViewHolder(charView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CodeCharHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_code, parent, false)
        return CodeCharHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: CodeCharHolder, position: Int) {
        holder.charView.text = code[position].toString()
    }

    override fun getItemCount(): Int = code.length
}
