/*
 * Draws the interaction entries as a horizontal list inside one feed row. bind hands the entries
 * to an inner adapter. The inner classes reach the holder's isShown, so each cell decides at bind
 * time whether its animation plays. Unread state is cleared on the data item itself, so a tapped
 * entry stays without a dot after rebinding.
 */
package com.telmezo.android.renvolix.section.discover.moment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.MomentUserInteraction
import com.telmezo.android.renvolix.data.bean.MomentUserInteractionData
import com.telmezo.android.renvolix.databinding.ItemMomentUserInteractionDataBinding
import com.telmezo.android.renvolix.databinding.MomentUserInteractionBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImage

/**
 * The moments feed's row of interaction entries (who visited, liked, is singing in a room...):
 * each shows its image, text and second text, a dot while unread, the in-room mark when the entry
 * carries a KTV room box status, and plays its animation when it has an effect; a tap clears the
 * dot and opens the entry's link. The animation runs only while the feed's lifecycle owner is
 * resumed.
 */
class MomentUserInteractionViewHolder(
    val mViewBinding: MomentUserInteractionBinding,
    private val lifecycle: LifecycleOwner?,
    private val shownRootTargetView: View?
) : KaraViewHolder<MomentUserInteractionBinding>(mViewBinding) {

    private val adapter = EntryAdapter()

    init {
        mViewBinding.userInteractionRecycler.layoutManager =
            LinearLayoutManager(mViewBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.userInteractionRecycler.adapter = adapter
    }

    fun bind(data: MomentUserInteraction) {
        // A null list shows nothing, and null entries are dropped.
        adapter.items = data.list.orEmpty().filterNotNull()
        adapter.notifyDataSetChanged()
    }

    private fun isShown(): Boolean {
        // With no lifecycle owner the page counts as resumed.
        val resumed = lifecycle?.lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) ?: true
        // With no target view only the lifecycle is checked; e.g. an owner in STARTED gives false
        // and the animation is skipped.
        return resumed && (shownRootTargetView?.isShown ?: true)
    }

    private inner class EntryAdapter : RecyclerView.Adapter<EntryHolder>() {
        var items: List<MomentUserInteractionData> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EntryHolder(
            ItemMomentUserInteractionDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: EntryHolder, position: Int) = holder.bind(items[position])
    }

    private inner class EntryHolder(val cell: ItemMomentUserInteractionDataBinding) : RecyclerView.ViewHolder(cell.root) {
        fun bind(item: MomentUserInteractionData) {
            cell.userInteractionAvatar.loadStaticImage(item.img)
            cell.userInteractionName.text = item.text ?: ""
            cell.userInteractionSubText.text = item.textSecond ?: ""
            // A missing or empty second text collapses its line.
            cell.userInteractionSubText.visibility = if (item.textSecond.isNullOrEmpty()) View.GONE else View.VISIBLE
            cell.userInteractionLabel.visibility = View.GONE
            cell.userInteractionPoint.visibility = if (item.unread > 0) View.VISIBLE else View.GONE
            // The in-room mark shows for any non-empty box status.
            cell.userInteractionInRoom.visibility =
                if (item.extra?.ktvRoomMemberBoxStatus.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Checked only at bind, so an entry bound while hidden stays still until it is bound
            // again.
            if ((item.effect ?: 0) > 0 && isShown()) {
                cell.userInteractionLottie.visibility = View.VISIBLE
                cell.userInteractionLottie.playAnimation()
            } else {
                // Cancelling stops an animation left over from the entry this recycled cell showed
                // before.
                cell.userInteractionLottie.cancelAnimation()
                cell.userInteractionLottie.visibility = View.GONE
            }
            cell.root.setOnClickListener {
                // Cleared on the item as well, so a later bind keeps the dot hidden.
                item.unread = 0
                cell.userInteractionPoint.visibility = View.GONE
                WebViewLauncher.open(it.context, item.openUrl)
            }
        }
    }
}
