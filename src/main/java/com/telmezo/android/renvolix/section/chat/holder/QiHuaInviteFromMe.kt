/*
 * Binds a QiHua invite card sent by the current user, showing a title, start time, collapsible
 * content text and a cover image. bind parses the ConversationQiHuaBook once and stores it back in
 * convertData, so later binds of the same message reuse that object and keep its expandState. The
 * content is held to two lines unless expandState is set. A delayed check after layout decides
 * whether the expand arrow shows, and tapping the arrow flips both the line limit and expandState.
 * setMineAvatar draws the user's own avatar with the current pendant modifiers.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.databinding.ItemQihuaInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QiHuaInviteFromMe(val v: ItemQihuaInviteFromMeBinding, isMine: Boolean) : ChatHolder<ItemQihuaInviteFromMeBinding>(v, isMine) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        val book = data.convertData as? ConversationQiHuaBook
                ?: GsonUtils.getInstance().fromJson(data.data
                        ?: "", ConversationQiHuaBook::class.java) ?: return
        // Storing the parsed book lets expandState survive view recycling; without it, each bind
        // would start from a freshly parsed book.
        data.convertData = book

        v.qiHuaRemind11.text = book.title.toString()
        // startTime is given in seconds
        val date = Date((book.startTime ?: 0L) * 1000)
        // A null startTime gives Date(0). Otherwise seconds are scaled to milliseconds, so 90
        // becomes Date(90000), formatted in the default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN)
        val dateStr = simpleDateFormat.format(date)
        v.qiHuaRemind21.text = dateStr
        v.qiHuaRemind31.text = book.content.toString()
        // Reapplied from the book on each bind, so a recycled view does not keep the previous
        // message's line limit.
        v.qiHuaRemind31.maxLines = if (book.expandState) Integer.MAX_VALUE else 2
        v.qiHuaRemind31More.setImageResource(if (book.expandState) R.drawable.ic_expand_less_white_24dp else R.drawable.ic_expand_more_white_24dp)
        v.qiHuaRemindShare.loadStaticImage(book.image, 3)

        // Show the expand arrow when the text is expanded or its last line is ellipsized
        v.qiHuaRemind31.postDelayed({
            val ellipsisCount = v.qiHuaRemind31.layout.getEllipsisCount(v.qiHuaRemind31.layout.lineCount - 1)
            v.qiHuaRemind31More.setVisibleOrGone(book.expandState || ellipsisCount > 0)
        }, 100)

        v.qiHuaRemind31More.setOnClickListener {
            val os = v.qiHuaRemind31More
            // The state before the tap decides the new look; expandState is flipped only after the
            // view is updated.
            if (book.expandState) {
                v.qiHuaRemind31.maxLines = 2
                os.setImageResource(R.drawable.ic_expand_more_white_24dp)
            } else {
                v.qiHuaRemind31.maxLines = Integer.MAX_VALUE
                os.setImageResource(R.drawable.ic_expand_less_white_24dp)
            }
            book.expandState = !book.expandState
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        // The own avatar takes its modifiers from PendantRepository, not from the message, and a
        // tap on it calls onLoadMore.
        v.qihuaInviteAvatarR.loadStaticImage(createPendantImageInfo(data.avatarUrl, PendantRepository.getCurrentModifiers()), 0)
        v.qihuaInviteAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
