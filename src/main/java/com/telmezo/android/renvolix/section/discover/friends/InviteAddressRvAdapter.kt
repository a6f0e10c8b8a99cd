/*
 * Shows phone contacts as invite rows, each with a button that opens an SMS composer prefilled
 * with shareContent. refreshData loads the list and drops any entry that matches ownPhoneNumber.
 * refreshDataWithNetwork later rebuilds data from a network list through minus. LoadMoreAdapter
 * calls getRealItemCount and bindHolder for the rows, and each row's click handler reads the
 * adapter's current shareContent.
 */
package com.telmezo.android.renvolix.section.discover.friends

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RelationUser
import com.telmezo.android.renvolix.data.bean.RelationshipThirdUser
import com.telmezo.android.renvolix.databinding.ItemInviteAddressRvBinding
import com.telmezo.android.renvolix.utils.minus
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.LoadMoreAdapter
import image.loadStaticImageWithDefaults

class InviteAddressRvAdapter(
    var data: MutableList<RelationshipThirdUser>,
    var shareContent: String?,
    var ownPhoneNumber: String? = null
) : LoadMoreAdapter(false, false) {

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_address_rv, parent, false)
        val binding = ItemInviteAddressRvBinding.bind(itemView)
        return InviteAddressHolder(binding)
    }

    override fun getRealItemCount() = data.size

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond data.size, and holders of any other type, are left unbound.
        if (data.size > position && holder is InviteAddressHolder) {
            holder.bind(data[position])
        }
    }

    /**
     * Clears and refills the same list instance, so data keeps its identity across calls.
     */
    fun refreshData(newData: List<RelationshipThirdUser>) {
        this.data.clear()

        newData.forEach {
            // 清除自己
            try {
                val ownPhone = this.ownPhoneNumber
                val curPhone = it.platformUid
                if (ownPhone != null && curPhone != null) {

                    // Spaces and dashes are stripped, then only the last 10 characters are
                    // compared, so differently formatted numbers can match. For example, a
                    // 12-character stripped number matches a 10-character one when it ends with
                    // those 10 characters.
                    val pure1 = ownPhone.replace(" ", "").replace("-", "")
                    val pure2 = curPhone.replace(" ", "").replace("-", "")

                    // A number shorter than 10 characters after stripping is never treated as the
                    // user's own, so it stays in the list.
                    if (pure1.length >= 10 && pure2.length >= 10) {
                        val mark1 = pure1.substring(pure1.length - 10, pure1.length)
                        val mark2 = pure2.substring(pure2.length - 10, pure2.length)

                        if (mark1 == mark2) {
                            // Skips only this entry. The loop goes on to the next contact.
                            return@forEach
                        }
                    }
                }
            } catch (e: Exception) {
            }
            this.data.add(it)
        }

        notifyDataSetChanged()
    }

    /**
     * Converts each RelationUser with toRelationshipThirdUser and reassigns data to the result of
     * minus. Returns true when the adapter is left with no rows.
     */
    fun refreshDataWithNetwork(list: List<RelationUser>): Boolean {
        val newData = mutableListOf<RelationshipThirdUser>()
        list.forEach {
            newData.add(it.toRelationshipThirdUser())
        }

        data = minus(data, newData)
        notifyDataSetChanged()

        return data.isEmpty()
    }

    inner class InviteAddressHolder(val view: ItemInviteAddressRvBinding) : KaraViewHolder<ItemInviteAddressRvBinding>(view) {

        private fun getSMSSendIntentEasy(content: String?, address: String?): Intent {
            // The address goes into the smsto URI, and the body travels in the sms_body extra.
            // ACTION_SENDTO leaves the actual sending to the SMS app.
            val it = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$address"))
            it.putExtra("sms_body", content)
            return it
        }

        fun bind(user: RelationshipThirdUser) {
            view.itemAddressAvatar.loadStaticImageWithDefaults(user.avatarUrl)
            view.itemAddressName.text = user.screenName
            view.itemAddressPhoneNumber.text = "${user.platformUid}"
            view.itemAddressOperate.setOnClickListener {
                // The analytics event is logged before the SMS activity starts.
                UmengLogger.instance.logEvent("settings", "click_account_mobile_intab_click_invite")
                val intent = getSMSSendIntentEasy(shareContent, user.platformUid)
                view.root.context.startActivity(intent)
            }
        }
    }
}
