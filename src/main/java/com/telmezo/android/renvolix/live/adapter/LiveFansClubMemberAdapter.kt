/*
 * Turns a list of fans club members into RecyclerView rows, with a separate empty-state row. The
 * base adapter keeps typeList and itemList in step by position. Creation inflates a binding that
 * matches the view type, and binding uses the type at that position to pick which holder's bind to
 * call.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemEmptyContainerBinding
import com.telmezo.android.renvolix.databinding.ItemFansClubMemberBinding
import com.telmezo.android.renvolix.live.data.LiveFansClubMember
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFansClubMemberAdapter constructor(
    private val fansClickListener: View.OnClickListener?,
    private val emptyRetryListener: View.OnClickListener?
) :
    BaseRecyclerViewAdapter() {

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (typeList[position]) {
            // A row is bound only when its item is a LiveFansClubMember and its holder is a
            // FansInfoHolder. If either cast fails, the row keeps whatever the view showed before.
            TYPE_FANS_INFO -> (itemList[position] as? LiveFansClubMember)?.let {
                (holder as? FansInfoHolder)?.bind(fansClickListener, it)
            }
            TYPE_EMPTY -> (holder as? EmptyHolder)?.bind(emptyRetryListener)
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type this adapter does not declare gets a bare View, so that row draws nothing.
        return when (viewType) {
            TYPE_FANS_INFO -> {
                val dataBinding =
                    ItemFansClubMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FansInfoHolder(dataBinding)
            }
            TYPE_EMPTY -> {
                val dataBinding =
                    ItemEmptyContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyHolder(dataBinding)
            }

            else -> KaraBaseViewHolder(View(parent.context))
        }
    }

    /**
     * These ids are set when the companion is first loaded, so their numbers depend on how many
     * types took ids from the shared counter before them.
     */
    companion object {
        // each view type takes the next free id from the base adapter's shared counter
        var TYPE_FANS_INFO = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_EMPTY = BaseRecyclerViewAdapter.viewTypeIndex++
    }

    class FansInfoHolder(val itemRoot: ItemFansClubMemberBinding) : KaraViewHolder<ItemFansClubMemberBinding>(itemRoot) {
        fun bind(listener: View.OnClickListener?, data: LiveFansClubMember) {
            // The same listener goes on every member row and receives only the root view that was
            // clicked.
            itemRoot.root.setOnClickListener(listener)
            itemRoot.userAvatar?.setAvatar(data.user?.avatarUrl, data.user?.avatarModifiers)
            itemRoot.userName?.text = data.user?.screenName ?: ""
            val stayDaysText =
                String.format(itemRoot.root.resources.getString(R.string.Fan_Member_Description1), data.stayDays ?: 0L)
            // The number is appended straight after the label, so a null totalAff gives the label
            // followed by "0".
            val totalIntimateText = itemRoot.root.resources.getString(R.string.fans_total_intimate) + (data.totalAff
                ?: 0L)
            itemRoot.userContent?.text = "$stayDaysText  /  $totalIntimateText"
            itemRoot.userIntimateCount?.text = "${data.monthAff ?: 0L}"
            itemRoot.userIntimateCount?.typeface = TypefaceManager.getNumberTypeface()
            // The label style is applied on every bind. Medal data is set, and the label shown,
            // only when a medal is present.
            itemRoot.userFansLabel.root?.let {
                it.style = LiveFansClubLabel.FansClubLabelStyle.DP16
                // Holders are reused, so visibility has to be reset on every bind. Otherwise a row
                // without a medal could keep the label from a previous row.
                it.visibility = if (data.medal != null) View.VISIBLE else View.GONE
                data.medal?.let { medal -> it.setData(medal, false) }
            }
        }
    }

    class EmptyHolder(val itemRoot: ItemEmptyContainerBinding) :
        KaraViewHolder<ItemEmptyContainerBinding>(itemRoot) {
        fun bind(listener: View.OnClickListener?) {
            // The retry listener is handed on to the empty view so it can reload.
            itemRoot.emptyView.loadEmpty(listener)
        }
    }
}
