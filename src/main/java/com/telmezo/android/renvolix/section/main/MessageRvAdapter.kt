/*
 * Shows an optional new-friends row at adapter position 0, followed by the rows of datas. Every
 * list index therefore shifts by headerCount() when it becomes an adapter position. Each item's
 * view type is chosen in a fixed priority order. Plain and pokeko rows set their common fields on
 * the main thread, then call a further bind in a coroutine on Dispatchers.Default in the given
 * scope. addDatas merges incremental updates through DiffUtil, while refreshDatas and
 * refreshNewFriend redraw everything. The recommended-live row creates one
 * MessageRecommendLiveAdapter and one MsgRecLivePlayerController on its first bind and keeps them
 * in recLiveAdapter and recLiveController for later binds.
 */
package com.telmezo.android.renvolix.section.main

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ConversationNewFriend
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeMeesageContentBinding
import com.telmezo.android.renvolix.databinding.ItemMessageContentBinding
import com.telmezo.android.renvolix.databinding.ItemMessageNewFriendsBinding
import com.telmezo.android.renvolix.databinding.ItemMessageRecommendLiveBinding
import com.telmezo.android.renvolix.databinding.ItemVipMeesageContentBinding
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.message.NewFriendMessageActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.formatChatTimestamp
import com.telmezo.android.renvolix.widget.KaraViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Conversation list of the messages tab (MessageFragment): the new friends' row on top while it holds any, then
 * plain, pokeko, VIP and family-notice conversations, and the row of recommended live rooms.
 */
class MessageRvAdapter(private val coroutineScope: CoroutineScope) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    /**
     * Holds conversation rows only; the new-friends row comes from newFriend, never from this
     * list.
     */
    private val datas = mutableListOf<ConversationItem>()
    private var newFriend: ConversationNewFriend? = null
    private var miniPlayerState: String? = null

    /**
     * Created on the first bind of a recommended-live row and reused afterwards; MessageFragment
     * releases it in onDestroyView.
     */
    var recLiveController: MsgRecLivePlayerController? = null
    var recLiveAdapter: MessageRecommendLiveAdapter? = null

    /**
     * Returns the backing list itself, so a caller sees later changes to it.
     */
    fun getDatas(): List<ConversationItem> = datas

    /** Replaces the whole list (delete events). */
    fun refreshDatas(list: List<ConversationItem>) {
        datas.clear()
        datas.addAll(list)
        // A full reset with no diff, so every row rebinds, the new-friends row included.
        notifyDataSetChanged()
    }

    /** Merges the event's items into the list: same cid replaces, new ones are appended. */
    fun addDatas(list: List<ConversationItem>) {
        // Works on a copy so that DiffUtil can compare the untouched old datas with the merged
        // target.
        val target = ArrayList(datas)
        list.forEach { item ->
            val index = target.indexOfFirst { it.cid == item.cid }
            if (index >= 0) target[index] = item else target.add(item)
        }
        // Calculated on the calling thread before datas is swapped, since the callback is given
        // both the old and the new list.
        val diffResult = DiffUtil.calculateDiff(ConversationItemDiffCallback(datas, target))
        datas.clear()
        datas.addAll(target)
        diffResult.dispatchUpdatesTo(object : ListUpdateCallback { // the list's positions come after the new friends' row
            // With the new-friends row shown, a diff insert at list index 2 becomes adapter
            // position 3.
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerCount(), count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerCount(), count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount())
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + headerCount(), count, payload)
        })
    }

    fun refreshNewFriend(newFriend: ConversationNewFriend?) {
        // Compares with ==, so an equal value skips the redraw. Any change redraws everything,
        // because the row may appear or vanish and shift every position.
        if (newFriend == this.newFriend) return
        this.newFriend = newFriend
        notifyDataSetChanged()
    }

    /** 1 while the new friends' row shows (someone that the user doesn't follow wrote), else 0. */
    private fun headerCount(): Int = if ((newFriend?.count ?: 0) > 0) 1 else 0

    suspend fun refreshMiniPlayerState(status: String?) {
        miniPlayerState = status
    }

    suspend fun startRecLivePlay() {
        // Does nothing until a recommended-live row has been bound and has created the controller.
        recLiveController?.startPlay()
    }

    /**
     * For example, 3 conversations plus a new-friends count of 2 give 4 rows, while a null or zero
     * count gives 3.
     */
    override fun getItemCount(): Int = headerCount() + datas.size

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the new-friends row only while headerCount() is 1.
        if (position < headerCount()) return TYPE_NEW_FRIENDS
        val item = datas[position - headerCount()]
        // The order breaks ties. An item with recommended-live entries gets that row even when it
        // is pokeko or of type 7. Pokeko beats types 7 and 3, and anything else is a plain
        // message.
        return when {
            !item.recLiveItems.isNullOrEmpty() -> TYPE_REC_LIVE
            item.pokeko -> TYPE_POKEKO
            item.type == 7 -> TYPE_FAMILY_NOTICE
            item.type == 3 -> TYPE_VIP
            else -> TYPE_MESSAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NEW_FRIENDS -> NewFriendsHolder(ItemMessageNewFriendsBinding.inflate(inflater, parent, false))
            TYPE_REC_LIVE -> RecommendLiveHolder(ItemMessageRecommendLiveBinding.inflate(inflater, parent, false))
            TYPE_POKEKO -> PokekoMessageHolder(ItemMessageContentBinding.inflate(inflater, parent, false))
            TYPE_FAMILY_NOTICE -> FamilyNoticeViewHolder(ItemFamilyNoticeMeesageContentBinding.inflate(inflater, parent, false))
            TYPE_VIP -> VipMessageViewHolder(ItemVipMeesageContentBinding.inflate(inflater, parent, false))
            else -> MessageViewHolder(ItemMessageContentBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        // The new-friends holder returns early, and it is left unbound if newFriend is null by
        // then.
        if (holder is NewFriendsHolder) return holder.bind(newFriend ?: return)
        // Subtracting headerCount() maps the adapter position back to the list index.
        val data = datas[position - headerCount()]
        // Every conversation row opens its chat (the recommended-live row has its own list).
        if (holder !is RecommendLiveHolder) holder.itemView.setOnClickListener {
            ActivityUtils.getActivity(it.context)?.apply {
                // The chat partner is the first uid that differs from the current user's; with no
                // such uid, an empty string is passed.
                val targetUid = data.uids?.firstOrNull { uid -> uid != AccountManager.getCurrentUid() } ?: ""
                // A missing unread count is passed as 0.
                ChatActivity.openChatWithOptions(this, targetUid, data.cid, type = data.type,
                        disableSend = data.disableSend, unread = data.unread ?: 0)
            }
        }
        when (holder) {
            is MessageViewHolder -> {
                bindRow(holder.v, data)
                // Runs after the common fields are set, off the main thread, within the scope
                // given to the adapter.
                coroutineScope.launch(Dispatchers.Default) { holder.bindMessage(data) }
            }
            is PokekoMessageHolder -> {
                bindRow(holder.itemRoot, data)
                coroutineScope.launch(Dispatchers.Default) { holder.bindPokekoMessage(data) }
            }
            is FamilyNoticeViewHolder -> {
                // Family-notice and VIP rows set their fields here rather than through bindRow,
                // since their layouts have views of their own.
                holder.v.itemFamilyNoticeContentTitle.text = data.title
                data.avatarUrl?.let { holder.v.itemFamilyNoticeContentAvatar.setAvatar(avatarImg = it) }
                showUnread(holder.v.itemFamilyNoticeContentNewCount, data.unread)
                data.timestamp?.let { holder.v.itemFamilyNoticeContentTime.text = formatChatTimestamp(it) }
                holder.v.itemFamilyTopImgSign.visibility = if (data.placeTop) View.VISIBLE else View.GONE
                coroutineScope.launch(Dispatchers.Default) { holder.bindFamilyNotice(data) }
            }
            is VipMessageViewHolder -> {
                holder.v.itemVipMessageContentTitle.text = data.title
                data.avatarUrl?.let { holder.v.itemVipMessageContentAvatar.setAvatar(avatarImg = it) }
                showUnread(holder.v.itemVipMessageContentNewCount, data.unread)
                data.timestamp?.let { holder.v.itemVipMessageContentTime.text = formatChatTimestamp(it) }
                holder.v.itemVipTopImgSign.visibility = if (data.placeTop) View.VISIBLE else View.GONE
                // A null truncated summary shows as empty text.
                holder.v.itemVipMessageContentContent.text = data.summary.truncateSummary() ?: ""
            }
            is RecommendLiveHolder -> holder.bind(data)
        }
    }

    private fun bindRow(v: ItemMessageContentBinding, data: ConversationItem) {
        // Null fields skip their view, so a recycled row keeps its previous avatar and time.
        data.avatarUrl?.let { v.itemMessageContentAvatar.setAvatar(avatarImg = it, decorationImgs = data.getAvatarModifiers()) }
        showUnread(v.itemMessageContentNewCount, data.unread)
        // The title is drawn as a User with the row's level, membership, KOL and pro fields at
        // size 17f; a null title shows as empty.
        v.itemMessageContentTitle.setData(User(screenName = data.title ?: "", memberLevel = data.memberLevel,
                membership = data.membership, kolType = data.kolType, proType = data.proType), 17f,
                platforms = data.getPlatformList())
        data.timestamp?.let { v.itemMessageContentTime.text = formatChatTimestamp(it) }
        // The send-failed mark shows for any positive failedCount, and null counts as 0.
        v.itemMessageSendFailed.visibility = if ((data.failedCount ?: 0) > 0) View.VISIBLE else View.GONE
        v.topImgSign.visibility = if (data.placeTop) View.VISIBLE else View.GONE
    }

    private fun showUnread(badge: MsgRedPointWidget, unread: Int?) {
        // A null, zero or negative unread count hides the badge.
        if ((unread ?: 0) <= 0) {
            badge.visibility = View.GONE
        } else {
            badge.visibility = View.VISIBLE
            badge.showNumberAirWithLevel(unread, 5)
        }
    }

    inner class MessageViewHolder(val v: ItemMessageContentBinding) : KaraViewHolder<ItemMessageContentBinding>(v)

    inner class PokekoMessageHolder(val itemRoot: ItemMessageContentBinding) : KaraViewHolder<ItemMessageContentBinding>(itemRoot)

    inner class FamilyNoticeViewHolder(val v: ItemFamilyNoticeMeesageContentBinding) : KaraViewHolder<ItemFamilyNoticeMeesageContentBinding>(v)

    inner class VipMessageViewHolder(val v: ItemVipMeesageContentBinding) : KaraViewHolder<ItemVipMeesageContentBinding>(v) {
        /** Summary text with the status icon after it (no icon: text only). */
        fun setTextAction(builder: SpannableStringBuilder, icon: Drawable?) {
            // With an icon, setVipMessageText lays out the text and icon. Without one, any
            // compound drawable left by a recycled row is cleared as well.
            if (icon != null) {
                setVipMessageText(builder, icon)
            } else {
                v.itemVipMessageContentContent.text = builder
                v.itemVipMessageContentContent.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    /** The new friends' row: the latest of their messages and their unread count; it opens their list. */
    inner class NewFriendsHolder(val v: ItemMessageNewFriendsBinding) : KaraViewHolder<ItemMessageNewFriendsBinding>(v) {
        fun bind(data: ConversationNewFriend) {
            v.itemMessageNewFriendsTitle.setData(User(screenName = data.title ?: ""), 17f)
            v.itemMessageNewFriendsContent.text = data.summary.truncateSummary() ?: ""
            data.avatarUrl?.let { v.itemMessageNewFriendsAvatar.setAvatar(avatarImg = it) }
            data.timestamp?.let { v.itemMessageNewFriendsTime.text = formatChatTimestamp(it) }
            showUnread(v.itemMessageNewFriendsCount, data.unread)
            v.root.setOnClickListener { NewFriendMessageActivity.start(it.context) }
        }
    }

    inner class RecommendLiveHolder(val itemRoot: ItemMessageRecommendLiveBinding) : KaraViewHolder<ItemMessageRecommendLiveBinding>(itemRoot) {
        fun bind(data: ConversationItem) {
            itemRoot.itemRecLiveContentTitle.text = data.title
            itemRoot.itemRecLiveContentContent.text = data.summary.truncateSummary() ?: ""
            // Both objects are reused across binds, so they follow whichever recommended-live row
            // was bound last.
            val adapter = recLiveAdapter ?: MessageRecommendLiveAdapter().also { recLiveAdapter = it }
            val controller = recLiveController ?: MsgRecLivePlayerController(object : MsgRecLivePlayerController.PositionListener {
                override fun onPositionChanged(previousPos: Int, currentPos: Int) {
                    // Both the previous and the current card redraw whenever the controller
                    // reports a change of position.
                    adapter.notifyItemChanged(previousPos)
                    adapter.notifyItemChanged(currentPos)
                }
            }, coroutineScope, itemRoot.root.context).also { recLiveController = it }
            adapter.bindController(controller)
            // Cleared before refilling so that rebinding does not add the cards twice.
            adapter.clearData()
            // At most MAX_ITEM_COUNT cards are added. The controller gets the full list next, then
            // the capped card count through setStreamCount.
            data.recLiveItems?.take(MessageRecommendLiveAdapter.MAX_ITEM_COUNT)?.forEach {
                adapter.addElement(it, MessageRecommendLiveAdapter.TYPE_REC_LIVE)
            }
            controller.setRecLiveItems(data.recLiveItems)
            controller.setStreamCount(adapter.itemCount)
            // Builds a new horizontal layout manager on each bind and hands the same one to the
            // scroll listener.
            val layoutManager = LinearLayoutManager(itemRoot.root.context, LinearLayoutManager.HORIZONTAL, false)
            itemRoot.itemRecLiveList.layoutManager = layoutManager
            itemRoot.itemRecLiveList.adapter = adapter
            // Old listeners are removed first, so each bind leaves exactly one
            // RecLiveScrollListener on the list.
            itemRoot.itemRecLiveList.clearOnScrollListeners()
            itemRoot.itemRecLiveList.addOnScrollListener(RecLiveScrollListener(this@MessageRvAdapter, layoutManager, this))
        }
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_MESSAGE = 0
        private const val TYPE_POKEKO = 1
        private const val TYPE_VIP = 2
        private const val TYPE_FAMILY_NOTICE = 3
        private const val TYPE_REC_LIVE = 4
        private const val TYPE_NEW_FRIENDS = 5
    }
}
