/*
 * Shows a live room's gift senders in a RecyclerView, one row each with avatar, name, a span-built
 * gift-count line and a follow button. resetData replaces the list and avatar callback and rebinds
 * every row, while setRoomId only stores the room id that later binds pass into the follow click.
 * GiftVH.bind fills a row and builds the gift line in a coroutine, then writes it on the main
 * thread only if the holder still shows the same item. checkRelation sends a payload rebind that
 * repaints only the follow button background, and follow or unfollow success posts change events.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemLiveRoomGiftMixItemBinding
import com.telmezo.android.renvolix.liveroom.adapter.LiveRoomChatAdapter
import com.telmezo.android.renvolix.liveroom.data.LiveRoomGiftUserItem
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.ImageRecyclable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import app.event.FollowChangedEvent
import app.event.FollowChangedEvent2
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import image.clearImage
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned list, changed only by resetData; positions index straight into it in both bind paths.
     */
    private val data = mutableListOf<LiveRoomGiftUserItem>()
    /**
     * Null until setRoomId is called; binds then pass an empty string.
     */
    private var roomId: String? = null
    /**
     * No-op until resetData supplies a callback.
     */
    private var onClickAvatar: (User) -> Unit = {}

    override fun getItemCount(): Int = data.size

    /**
     * Holders that are not GiftVH are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GiftVH)?.bind(data[position], roomId.orEmpty(), onClickAvatar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLiveRoomGiftMixItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftVH(binding)
    }

    /**
     * Releases the avatar image through GiftVH.clearImage before the holder is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ImageRecyclable)?.clearImage()
        super.onViewRecycled(holder)
    }

    /**
     * The callback is swapped before the rebind so every row gets the new one.
     */
    fun resetData(data: List<LiveRoomGiftUserItem>, onClickAvatar: (User) -> Unit) {
        this.onClickAvatar = onClickAvatar
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Triggers no rebind, so click handlers already bound keep the old id until their row binds
     * again.
     */
    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    class GiftVH(val view: ItemLiveRoomGiftMixItemBinding) : KaraViewHolder<ItemLiveRoomGiftMixItemBinding>(view) {
        /**
         * Lets the async gift text check that this holder has not been rebound to another item
         * meanwhile.
         */
        private var boundItem: LiveRoomGiftUserItem? = null

        /**
         * Sets all click listeners afresh, so a reused holder never acts on the previous item.
         */
        fun bind(item: LiveRoomGiftUserItem, roomId: String, onClickAvatar: (User) -> Unit) {
            boundItem = item
            view.itemGiftAvatar.loadStaticImageWithDefaults(item.user?.avatarUrl)
            view.itemGiftAvatar.setOnClickListener {
                item.user?.let { onClickAvatar(it) }
            }
            view.itemGiftUserName.text = item.user?.screenName.orEmpty()
            val gifts: Map<Int, Int>? = item.gifts
            // A null or empty map hides the count line at once, with no coroutine.
            if (gifts?.isNotEmpty() == true) {
                launchCoroutine {
                    // An absent key counts as 0; a present key whose value is null makes
                    // checkNotNull throw. Example: {6001: 2, 1000: 5} gives "[img] 2 + [img] 5".
                    val ssb = SpannableStringBuilder()
                    // a key that is present must hold a count
                    val luckyGift = if (gifts.containsKey(6001)) checkNotNull(gifts[6001]) { 0 } else 0
                    val cupidGift = if (gifts.containsKey(4000)) checkNotNull(gifts[4000]) { 0 } else 0
                    val ballonGift = if (gifts.containsKey(1000)) checkNotNull(gifts[1000]) { 0 } else 0
                    // A separator follows only if a later kind still has a positive count, so the
                    // text never ends with " + ".
                    if (luckyGift > 0) {
                        ssb.appendWithSpan("img", GiftManager.createGiftSpan(6001L))
                        ssb.append(" $luckyGift")
                        if (cupidGift > 0 || ballonGift > 0) {
                            ssb.append(" + ")
                        }
                    }
                    if (cupidGift > 0) {
                        ssb.appendWithSpan("img", GiftManager.createGiftSpan(4000L))
                        ssb.append(" $cupidGift")
                        if (ballonGift > 0) {
                            ssb.append(" + ")
                        }
                    }
                    if (ballonGift > 0) {
                        ssb.appendWithSpan("img", GiftManager.createGiftSpan(1000L))
                        ssb.append(" $ballonGift")
                    }
                    // TextView writes are done on the main thread whatever context the builder ran
                    // on.
                    withContext(Dispatchers.Main) {
                        // Drops the result if the holder now shows another item or its activity is
                        // destroyed, which prevents stale text after fast scrolling.
                        if (boundItem === item && !view.itemGiftCount.context.isActivityDestroyed()) {
                            view.itemGiftCount.text = ssb
                            view.itemGiftCount.setVisible()
                        }
                    }
                }
            } else {
                view.itemGiftCount.setGone()
            }
            // Copies the item's relation onto the user so the follow click's isFollow check reads
            // the same state.
            item.user?.relation = item.relation
            changeRelation(item.relation)
            (item.user)?.apply {
                // With a user present, relation is null here only when item.relation was null, so
                // a lookup is requested just then.
                if (relation == null) {
                    LiveRoomChatAdapter.requestRelation(uid)
                }
            }
            // Branches on the user's current isFollow; only the follow path logs the analytics
            // label.
            view.itemGiftFollow.setOnClickListener {
                if (item.user?.isFollow == true) {
                    unfollowUser(item.user)
                } else {
                    followUser(item.user, roomId)
                    UmengLogger.logUmengLabel("ktv_room", "receive_card_click_follow")
                }
            }
        }

        /**
         * Relation 3 and 1 each pick their own drawable; null or any other value falls back to the
         * default shape.
         */
        fun changeRelation(relation: Int?) {
            view.itemGiftFollow.setBackgroundResource(
                when (relation) {
                    3 -> R.drawable.shape_gift_follow_both
                    1 -> R.drawable.shape_gift_follow_follow_you
                    else -> R.drawable.shape_gift_follow_default
                }
            )
        }

        /**
         * Skipped for a null user or a blank uid; otherwise the result is handled on the main
         * thread.
         */
        private fun followUser(user: User?, roomId: String) {
            user?.uid?.takeUnless { it.isBlank() }?.let { uid ->
                HttpManager.api.followUsers2(uid, "lounge", roomId = roomId)
                        .unwrapOnMainThread()
                        .subscribe(
                                {
                                    // Stores the server relation on the shared User, then posts
                                    // three events, with 0 standing in for a null relation in
                                    // FollowChangedEvent2.
                                    user.relation = it.relation
                                    EventBusHelper.post(FollowChangedEvent(user, true))
                                    EventBusHelper.post(FollowChangedEvent2(uid, it.relation ?: 0))
                                    EventBusHelper.post(ProfileUpdateEvent(uid))
                                },
                                {
                                    // On failure shows the default error toast and re-enables the
                                    // row root.
                                    toastErrorDefault(App.getInstance(), it)
                                    view.root.isEnabled = true
                                }
                        )
            }
        }

        /**
         * Unfollow runs through a dialog with success, error and third callbacks; blank or missing
         * uids do nothing.
         */
        private fun unfollowUser(user: User?) {
            user?.uid?.takeUnless { it.isBlank() }?.let { uid ->
                FollowDialogs.showUnfollowDialog(view.root.context, user,
                        { data ->
                            user.relation = data.relation
                            EventBusHelper.post(FollowChangedEvent(user, false))
                            EventBusHelper.post(FollowChangedEvent2(uid, data.relation ?: 0))
                            EventBusHelper.post(ProfileUpdateEvent(uid))
                        },
                        {
                            toastErrorDefault(App.getInstance(), it)
                            view.root.isEnabled = true
                        },
                        {
                            // The third callback only re-enables the row root.
                            view.root.isEnabled = true
                        })
            }
        }

        /**
         * The visitSource argument is ignored; only the avatar is cleared.
         */
        override fun clearImage(visitSource: String?) {
            view.itemGiftAvatar.clearImage()
        }
    }

    /**
     * Queues one payload change per row; the payload override below handles it without a full
     * rebind.
     */
    fun checkRelation() {
        data.indices.forEach {
            notifyItemChanged(it, "payload_refresh_relation")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Only a GiftVH with the relation payload gets the light update, reading the relation
            // from the adapter's list; all other cases go to super, which does the full bind.
            if (holder is GiftVH && payloads.contains("payload_refresh_relation")) {
                holder.changeRelation(data[position].relation)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
