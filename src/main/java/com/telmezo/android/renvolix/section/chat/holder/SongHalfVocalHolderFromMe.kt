/*
 * Binds a chat row for a song collaboration message sent by the current user. bind decodes the
 * message payload into a ConversationMsgMV once and caches it on the message's convertData, so
 * later binds skip parsing. It then fills the cover, title and count line, and makes the card and
 * join taps build an MV and pass it to the listener. sendStateChanged switches the resend views by
 * an integer state, and setMineAvatar draws the user's own avatar and official badge.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemChatMessageSongHalfVocaFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.google.gson.JsonObject
import image.createPendantImageInfoWithDefaults
import image.loadImageWithOptions

class SongHalfVocalHolderFromMe(val v: ItemChatMessageSongHalfVocaFromMeBinding, isMine: Boolean): ChatHolder<ItemChatMessageSongHalfVocaFromMeBinding>(v, isMine) {
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Uses the cached convertData when it is already a ConversationMsgMV, otherwise parses the
        // data JSON with null data treated as an empty string. mv can therefore be null, which is
        // why every later use is null-safe.
        val mv = data.convertData as? ConversationMsgMV ?: GsonUtils.gson.fromJson<ConversationMsgMV>(data.data?: "", ConversationMsgMV::class.java)
        // Caches the result on the message, so rebinding the same message skips parsing; a null
        // result is cached as null and parsed again next time.
        data.convertData = mv
        v.songHalfVocalCoverR.loadImageWithOptions(
            mv?.coverUrl,
            2
        )
        v.songHalfVocalNameR.text = mv?.title
        // Only a non-null mv with a count of exactly zero gets the fixed invite text. Any other
        // count is interpolated, e.g. vocalCount 3 gives "3回コラボされました"; a null mv lands here too
        // and prints "null".
        if (mv != null && mv.vocalCount == 0) {
            v.songHalfVocalNumR.text = "コラボ招待が届きました"
        } else {
            v.songHalfVocalNumR.text = "${mv?.vocalCount}回コラボされました"
        }
        v.songHalfVocalResendR.setOnClickListener {
            clickListener.onMsgRecall(data)
        }
        applySendState(v.songHalfVocalResendR, v.songHalfVocalResendingR, data)

        // Does nothing unless mvIdStr parses as a Long, e.g. null or "abc" produces no call; a
        // null screenName becomes an empty string on the copied user.
        v.songHalfVocalR.setOnClickListener {
            mv?.apply {
                mvIdStr?.toLongOrNull()?.let {
                    val mv2 = MV(it).also {
                        it.z = mv.z
                        it.title = mv.title
                        it.user = User(screenName = mv.screenName?: "")
                        it.coverUrl = mv.coverUrl
                        it.vocalType = mv.vocalType
                    }
                    // Sets the app-wide H5ExtraToPublish before onMvClick so it is in place when
                    // the listener runs; an extraJson that is not a JsonObject stores null.
                    App.H5ExtraToPublish = mv.extraJson as? JsonObject
                    clickListener.onMvClick(mv2)
                }
            }
        }
        v.songHalfVocalJoinR.setOnClickListener {
            // Logged before the id check, so the label is recorded even when the tap ends up doing
            // nothing.
            UmengLogger.logUmengLabel("message", "click_chat_invite_sing")
            mv?.apply {
                mvIdStr?.toLongOrNull()?.let {
                    val mv2 = MV(it).also {
                        it.z = mv.z
                        it.title = mv.title
                        it.user = User(screenName = mv.screenName?: "")
                        it.coverUrl = mv.coverUrl
                        it.vocalType = mv.vocalType
                    }
                    App.H5ExtraToPublish = mv.extraJson as? JsonObject
                    clickListener.onMvClick(mv2)
                }
            }
        }
    }

    /**
     * State 0 shows only songHalfVocalResendingR, 1 hides both views, 2 shows only
     * songHalfVocalResendR; any other value leaves visibility unchanged.
     */
    override fun sendStateChanged(state: Int) {
        val view = itemRoot
        when (state) {
            0 -> {
                view.songHalfVocalResendR.visibility = View.GONE
                view.songHalfVocalResendingR.visibility = View.VISIBLE
            }
            1 -> {
                view.songHalfVocalResendR.visibility = View.GONE
                view.songHalfVocalResendingR.visibility = View.GONE
            }
            2 -> {
                view.songHalfVocalResendR.visibility = View.VISIBLE
                view.songHalfVocalResendingR.visibility = View.GONE
            }
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        // Uses the repository's current pendant modifiers rather than any stored on the message.
        v.songHalfVocalUserAvatarR.loadStaticImage(
            createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()),
            0
        )
        setVisibleOrGone(v.songHalfVocalAvatarROfficial, data.isKolAccount || data.isProAccount)
        // If both flags are set, the pro badge wins because its branch is checked first.
        when {
            data.isProAccount ->{
                v.songHalfVocalAvatarROfficial.setImageResource(R.drawable.ic_offical_staff)
            }
            data.isKolAccount ->{
                v.songHalfVocalAvatarROfficial.setImageResource(R.drawable.ic_offical)
            }
        }

        v.songHalfVocalUserAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
