/*
 * Binds a QiHua invite card received from the other user. It shows the same title, start time,
 * collapsible content and cover as the sent card, plus an action button. bind parses the
 * ConversationQiHuaBook once and keeps it in convertData, so expandState persists across binds. It
 * then styles the action button from the book's status through updateState. A tap on the button
 * passes both user ids, the book and the adapter position to onQiHuaBookClick. setOtherAvatar
 * draws the sender's avatar, and avatarChanged reuses it without a listener, so only the image
 * refreshes.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.graphics.Typeface
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationQiHuaBook
import com.telmezo.android.renvolix.databinding.ItemQihuaInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfo
import image.loadStaticImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QiHuaInviteSendToMe(val v: ItemQihuaInviteToMeBinding) : ChatHolder<ItemQihuaInviteToMeBinding>(v) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        val book = data.convertData as? ConversationQiHuaBook
                ?: GsonUtils.getInstance().fromJson(data.data
                        ?: "", ConversationQiHuaBook::class.java) ?: return
        // Later binds take the convertData branch above and reuse this same book, including its
        // expandState.
        data.convertData = book

        v.qiHuaRemind11.text = book.title.toString()
        // startTime is given in seconds
        val date = Date((book.startTime ?: 0L) * 1000)
        // A null startTime gives Date(0); otherwise seconds become milliseconds, so 60 becomes
        // 60000, shown in the default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN)
        val dateStr = simpleDateFormat.format(date)
        v.qiHuaRemind21.text = dateStr
        v.qiHuaRemind31.text = book.content.toString()
        // Reset on every bind because a recycled view may carry another message's line limit.
        v.qiHuaRemind31.maxLines = if (book.expandState) Integer.MAX_VALUE else 2
        v.qiHuaRemind31More.setImageResource(if (book.expandState) R.drawable.ic_expand_less_white_24dp else R.drawable.ic_expand_more_white_24dp)
        v.qiHuaRemindShare.loadStaticImage(book.image, 3)

        // Show the expand arrow when the text is expanded or its last line is ellipsized
        v.qiHuaRemind31.postDelayed({
            // The 100 ms delay lets the TextView lay out first. Only the last visible line is
            // checked, which is index 1 when two lines show.
            val ellipsisCount = v.qiHuaRemind31.layout.getEllipsisCount(v.qiHuaRemind31.layout.lineCount - 1)
            v.qiHuaRemind31More.setVisibleOrGone(book.expandState || ellipsisCount > 0)
        }, 100)

        v.qiHuaRemind31More.setOnClickListener {
            val os = v.qiHuaRemind31More
            if (book.expandState) {
                v.qiHuaRemind31.maxLines = 2
                os.setImageResource(R.drawable.ic_expand_more_white_24dp)
            } else {
                v.qiHuaRemind31.maxLines = Integer.MAX_VALUE
                os.setImageResource(R.drawable.ic_expand_less_white_24dp)
            }
            // Toggled after the view changes, so the branch above always reads the state from
            // before the tap.
            book.expandState = !book.expandState
        }

        // Called on every bind, so a recycled button never keeps an earlier message's label, alpha
        // or typeface.
        updateState(book.status)

        v.qihuaInviteLook.setOnClickListener {
            // Missing ids are sent as empty strings, and position lets the listener refer back to
            // this row.
            clickListener.onQiHuaBookClick(data.fromUid ?: "", data.toUid ?: "", book, position)
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.run {
            v.qihuaInviteAvatarL.loadStaticImage(createPendantImageInfo(this.avatarUrl, this.avatarModifiers), 0)
        }
        clickListener?.run {
            // Attached only when a listener is given, so avatarChanged leaves the existing handler
            // in place.
            v.qihuaInviteAvatarL.setOnClickListener {
                this.onRefresh()
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }

    /**
     * Maps status to the button's look. Statuses 0 and 2 are fully opaque and bold, 1 and 3 are
     * half transparent and regular, and each has its own label. Null or any other value hides the
     * button. Every visible branch sets alpha, label and typeface, so no style from an earlier
     * status carries over.
     */
    fun updateState(status: Int?) {
        if (status == 3) {
            v.qihuaInviteLook.alpha = 0.5f
            v.qihuaInviteLook.text = v.qihuaInviteLook.context.getString(R.string.qihua_cancel_label)
            v.qihuaInviteLook.typeface = Typeface.DEFAULT
            v.qihuaInviteLook.setVisibleOrGone(true)
        } else if (status == 2) {
            v.qihuaInviteLook.alpha = 1f
            v.qihuaInviteLook.text = v.qihuaInviteLook.context.getString(R.string.qihua_agree_label1)
            v.qihuaInviteLook.typeface = Typeface.DEFAULT_BOLD
            v.qihuaInviteLook.setVisibleOrGone(true)
        } else if (status == 1) {
            v.qihuaInviteLook.alpha = 0.5f
            v.qihuaInviteLook.text = v.qihuaInviteLook.context.getString(R.string.qihua_agree_label3)
            v.qihuaInviteLook.typeface = Typeface.DEFAULT
            v.qihuaInviteLook.setVisibleOrGone(true)
        } else if (status == 0) {
            v.qihuaInviteLook.alpha = 1f
            v.qihuaInviteLook.typeface = Typeface.DEFAULT_BOLD
            v.qihuaInviteLook.text = v.qihuaInviteLook.context.getString(R.string.qihua_agree_label)
            v.qihuaInviteLook.setVisibleOrGone(true)
        } else {
            v.qihuaInviteLook.setVisibleOrGone(false)
        }
    }
}
