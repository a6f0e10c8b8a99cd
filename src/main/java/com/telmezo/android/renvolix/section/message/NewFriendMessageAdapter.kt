package com.telmezo.android.renvolix.section.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.ConversationItem
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ItemNewFriendMessageBinding
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.utils.applyColorSpan
import com.telmezo.android.renvolix.utils.formatChatTimestamp
import com.telmezo.android.renvolix.utils.getFragmentActivity
import com.telmezo.android.renvolix.utils.setBadgeCount
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.setTextWithMemberLevel
import image.createPendantImageInfoWithDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewFriendMessageAdapter(
    val datas: MutableList<ConversationItem>,
    val coroutineScope: CoroutineScope
) :
    RecyclerView.Adapter<NewFriendMessageAdapter.ViewHolder>() {

    /**
     * Replaces the whole backing list, then lets the diff result post the item notifications. The
     * diff must be computed from the old contents to this list, or the notified positions won't
     * match datas.
     */
    fun addDatas(list: List<ConversationItem>, diffResult: DiffUtil.DiffResult) {
        datas.clear()
        datas.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = datas.size

    /**
     * Same contract as addDatas: clear, refill, then dispatch the precomputed diff.
     */
    fun refreshDatas(list: List<ConversationItem>, diffResult: DiffUtil.DiffResult) {
        datas.clear()
        datas.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Positions outside 0 until size, such as -1, are ignored and nothing is notified.
     */
    fun removeData(pos: Int) {
        if (pos >= 0 && pos < datas.size) {
            datas.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            ItemNewFriendMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(val view: ItemNewFriendMessageBinding) :
        KaraViewHolder<ItemNewFriendMessageBinding>(view) {

        /**
         * Returns null when unread is null, and the badge view is then left untouched.
         */
        fun bind(data: ConversationItem): Unit? {
            view.root.setOnClickListener {
                it.context.getFragmentActivity()?.let { activity ->
                    val uid = AccountManager.currentUser?.uid
                    // Without a current uid the partner can't be told apart from the user, so the
                    // tap does nothing.
                    if (uid.isNullOrEmpty()) return@let
                    // the chat partner is the first uid that is not the current user
                    ChatActivity.openChatWithOptions(
                        activity,
                        data.uids?.firstOrNull { text ->
                            text.isNotEmpty() && text != uid
                        }.toString(),
                        data.cid,
                        unread = data.unread ?: 0
                    )
                }
            }

            // A null timestamp leaves the time text unchanged.
            data.timestamp?.let {
                view.itemNewFriendMessageTime.text =
                    formatChatTimestamp(it.toLong())
            }

            view.itemNewFriendMessageTitle.setTextWithMemberLevel(
                data.title ?: "",
                data.memberLevel,
                data.membership
            )

            data.avatarUrl?.let {
                view.itemNewFriendMessageAvatar.loadStaticImage(
                    createPendantImageInfoWithDefaults(
                        ImageInfo(
                            type = 0,
                            urlList = listOf(it),
                        ),
                        data.avatarModifiers
                    ),
                    0
                )
            }

            // The typeface is set before the summary is built, because emoji sizing reads this
            // view's paint.
            EmojiManager.typeface?.let {
                view.itemNewFriendMessageContent.typeface = it
            }
            // Emoji spans are built on Dispatchers.Default and applied on Main. The job belongs to
            // the adapter's coroutineScope, so cancelling that scope drops pending updates.
            data.summary?.let { content ->
                coroutineScope.launch(Dispatchers.Default) {
                    val spanableText =
                        applyColorSpan(
                            EmojiManager.buildSpannableWithEmoji(
                                view.itemNewFriendMessageContent.paint,
                                content
                            ),
                            com.telmezo.basic.R.color.color_5
                        )
                    withContext(Dispatchers.Main) {
                        view.itemNewFriendMessageContent.setText(spanableText)
                    }
                }
            }

            // Zero or negative counts hide the badge, and any positive count shows it.
            return data.unread?.let {
                if (it <= 0) {
                    view.itemNewFriendMessageNewCount.visibility = View.GONE
                } else if (it > 99) {
                    view.itemNewFriendMessageNewCount.visibility = View.VISIBLE
                    view.itemNewFriendMessageNewCount.setBadgeCount(it)
                } else {
                    view.itemNewFriendMessageNewCount.visibility = View.VISIBLE
                    view.itemNewFriendMessageNewCount.setBadgeCount(it)
                }
            }
        }
    }
}
