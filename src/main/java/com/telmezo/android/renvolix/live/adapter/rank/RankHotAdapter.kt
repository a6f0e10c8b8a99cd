/*
 * Binds the hot-ranking list held in the base class's dataList: RankingHot entries become ranking
 * rows, and any other entry becomes a footer row. Each ranking row shows the rank, avatar, name,
 * hot value and a follow button, plus a live indicator unless isAnchor is set. Tapping follow
 * sends a logged-out user to login; otherwise it logs an analytics event and opens the follow
 * dialog. The dialog's result updates the row's relation and its icon, and is posted to the view
 * model when the followed user is the room owner.
 */
package com.telmezo.android.renvolix.live.adapter.rank

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.RankingHot
import com.telmezo.android.renvolix.databinding.ItemRankEmptyBinding
import com.telmezo.android.renvolix.databinding.ItemRankHotBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

import io.reactivex.functions.Consumer

class RankHotAdapter(
        var onItemClickListener: OnItemClickListener? = null,
        var isAnchor: Boolean = false,
        var source: String? = "",
        var roomId: String? = "",
        var viewModel: LiveViewModel? = null
) : BaseRankAdapter<RecyclerView.ViewHolder>() {

    /**
     * Rank 1 and 2 get their own drawables and every other value falls to the third; it is only
     * called for ranks of 3 or below.
     */
    private fun getRankResource(position: Int): Int {
        return when (position) {
            1 -> R.drawable.feed_hot_rank_1
            2 -> R.drawable.feed_hot_rank_2
            else -> R.drawable.feed_hot_rank_3
        }
    }

    // 17: ranking row, 273: trailing empty/footer row
    override fun getItemViewType(position: Int): Int {
        // The type follows the runtime class of the entry, not its position, so a footer can sit
        // anywhere in dataList.
        return when (dataList[position]) {
            is RankingHot -> 17
            else -> 273
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.onBindViewHolder(position)
        } else if (holder is EmptyViewHolder) {
            // The size counts the footer entry itself, so 99 ranking rows plus the footer already
            // gives true.
            holder.bind(dataList.size >= 100)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every view type other than 273 gets a ranking-row holder.
            273 -> EmptyViewHolder(ItemRankEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> return ViewHolder(ItemRankHotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    inner class ViewHolder(val root: ItemRankHotBinding) : KaraViewHolder<ItemRankHotBinding>(root) {
        fun onBindViewHolder(position: Int): Unit = root.run {
            // Returns without binding when the entry is not a RankingHot.
            val item = dataList[position] as? RankingHot ?: return
            // For example, rank 2 shows the second drawable and rank 4 shows the text "4".
            val showIcon = item.rank <= 3
            // Copies the row's relation onto its user, because the follow dialog and the isFollow
            // check below read the user.
            item.user?.relation = item.relation
            imgRank.setVisibleOrGone(showIcon)
            txtRank.setVisibleOrGone(!showIcon)
            if (!showIcon) {
                txtRank.text = item.rank.toString()
            } else {
                imgRank.setImageResource(getRankResource(item.rank))
            }
            avatarView.setAvatar(item.user?.avatarUrl, item.user?.avatarModifiers)
            name.controlShowItem(showLabel = false)
            name.setData(item.user, nameColor = com.mbridge.msdk.R.color.white)
            txtHot.text = item.hot.toString()
            imgFollow.setVisibleOrGone(AccountManager.instance.isDifferentUser(item.user))
            imgFollow.setImageResource(getFollowResId(item.relation))
            imgFollow.setOnClickListener {
                if (!AccountManager.instance.isLoggedIn()) {
                    LoginActivity.launch(root.context, "room_hot_ranking")
                } else {
                    // Read at tap time, so a null user or a null isFollow logs "follow".
                    val eventName = if (item.user?.isFollow == true) { "unfollow" } else {"follow"}
                    val logStr = viewModel?.owner?.value?.uid
                    AnalyticsTracker.logEvent("user", eventName, mapOf("room_id" to roomId.toString(),
                    "room_owner_id" to logStr.toString(), "to_uid" to item.user?.uid.toString(),
                    "site" to "room_hot_ranking"))
                    // With a null user, nothing happens after the analytics event.
                    item.user?.run user@{
                        // The same consumer is passed as both dialog callbacks. A result with a
                        // null relation leaves the row unchanged.
                        val consumer = Consumer<FollowResult> { r ->
                            r.relation?.run {
                                item.relation = this
                                this@user.relation = this
                                imgFollow.setImageResource(getFollowResId(item.relation))
                                if (TextUtils.equals(uid, viewModel?.owner?.value?.uid)) {
                                    viewModel?.followOwnerState?.postValueIfChanged(this)
                                }
                            }
                        }

                        FollowDialogs.showFollowDialog(root.context, this, consumer, consumer,
                                source = source, roomId = roomId)
                    }
                }
            }

            // Passes the position captured at bind time together with the item.
            avatarView.setOnClickListener {
                onItemClickListener?.onClickItem(it, position, item)
            }

            if (isAnchor) {
                lottieView.setGone()
                txtLiving.setGone()
            } else {
                lottieView.setVisible()
                txtLiving.setVisible()
                // A liveMode of 0 selects the pk background and animation, and any other value
                // selects solo.
                txtLiving.setBackgroundResource(if (item.liveMode == 0) {
                    R.drawable.feed_bg_room_item_pk
                } else {
                    R.drawable.feed_bg_room_item_solo
                })
                lottieView.run{
                    // The image folder is set before the animation is loaded so that it can find
                    // its images; the animation restarts and loops on every bind.
                    imageAssetsFolder = "feed_ktv_live_room_enter/"
                    setAnimation(if (item.liveMode == 0) R.raw.feed_ktv_live_room_enter_pk else R.raw.feed_ktv_live_room_enter_solo)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }
    }
}
