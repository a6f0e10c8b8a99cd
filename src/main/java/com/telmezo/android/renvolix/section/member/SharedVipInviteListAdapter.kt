/*
 * Lists shared VIP invitations in a RecyclerView and reports taps through one callback.
 * refreshData replaces the whole backing list and redraws every row, and each row binds the entry
 * at its position. Tapping the avatar sends ACTION_PROFILE with the invitation's user, and tapping
 * the exit control sends ACTION_EXIT_SHARE with the whole invitation. A row with no entry is
 * hidden.
 */
package com.telmezo.android.renvolix.section.member

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ShareInvitation
import com.telmezo.android.renvolix.databinding.ItemSharedVipInviteListBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setSizedEmphasisText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

import java.util.Calendar

/**
 * datas is the same list that refreshData clears and refills in place, so a caller holding it sees
 * those changes.
 */
class SharedVipInviteListAdapter(val datas:MutableList<ShareInvitation> = mutableListOf(), var clickAction: ((Int, Any?)-> Unit)? =null) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    companion object {
        const val ACTION_PROFILE = 0
        const val ACTION_EXIT_SHARE = 1
    }

    /**
     * Passing null or nothing leaves the list empty.
     */
    fun refreshData(list: List<ShareInvitation>?=null){
        datas.clear()
        list?.let { datas.addAll(list) }
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = datas.size

    /**
     * A holder of any other type is left unbound. An out-of-range position yields null, which
     * hides the row.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        (holder as? SharedVipInviteListViewHolder)?.bind(datas.getOrNull(position), clickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val binding = ItemSharedVipInviteListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SharedVipInviteListViewHolder( binding)
    }

    class SharedVipInviteListViewHolder(val v: ItemSharedVipInviteListBinding) : KaraViewHolder<ItemSharedVipInviteListBinding>(v) {

        fun bind(data:ShareInvitation?, clickAction: ((Int, Any?)-> Unit)? =null){
            data?.let {
                v.root.setVisible()
                v.sharedVipInviteListAvatar.setAvatar(data.user?.avatarUrl,data.user?.avatarModifiers)
                v.sharedVipInviteListAvatar.setOnClickListener {
                    clickAction?.invoke(ACTION_PROFILE, data.user)
                }
                v.sharedVipInviteListTitle.setSizedEmphasisText("${data.user?.screenName} ",v.root.resources.getString(R.string.GroupVIP_InviteUser), "#f0c47a")
                val date = Calendar.getInstance().apply {
                    // A missing start time falls back to 0, the epoch, in the device's default
                    // time zone.
                    timeInMillis =data.shareStartTime?:0
                }
                // Calendar months run 0 to 11, so the +1 shows MONTH 2 as 3.
                v.sharedVipInviteListSubtitle.text = String.format(v.root.resources.getString(R.string.GroupVIP_InviteDate), date[Calendar.YEAR].toString(), (date[Calendar.MONTH] +1).toString(),  date[Calendar.DATE].toString())
                v.sharedVipInviteListExit.setOnClickListener {
                    clickAction?.invoke(ACTION_EXIT_SHARE,data)
                }
            }?:run {
                // The row is gone rather than blank, so a recycled row never shows stale content.
                v.root.setGone()
            }


        }

    }
}
