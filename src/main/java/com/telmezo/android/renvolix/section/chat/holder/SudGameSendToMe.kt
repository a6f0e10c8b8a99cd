/*
 * Fills a game-invite chat row for the other party, in the same way as the current user's version.
 * It differs in using left-side views, taking avatar modifiers from the message, and binding the
 * card tap to matchInviteL. The decoded ConversationMsgSudGame is cached on the message after the
 * first decode. avatarChanged refreshes only the avatar image by calling setOtherAvatar without a
 * listener.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.databinding.ItemSudGameToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class SudGameSendToMe(val v: ItemSudGameToMeBinding) : ChatHolder<ItemSudGameToMeBinding>(v) {

    override fun avatarChanged(data: ConversationMsg) {
        // Passing null keeps the click listener set earlier, so an avatar update does not drop the
        // tap handler.
        setOtherAvatar(data, null)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // The raw JSON is parsed only when nothing is cached. A failed parse returns early without
        // touching the views.
        val game = (data.convertData as? ConversationMsgSudGame) ?: GsonUtils.getInstance()
            .fromJson(data.data ?: "", ConversationMsgSudGame::class.java) ?: return
        data.convertData = game
        v.sudGameTitleL.text = game.title.toString()
        v.sudGameDesL.text = game.content.toString()
        v.sudGameNameL.text = game.gameShowName.toString()
        v.sudGameOwnerNameL.text = game.gameShowMode.toString()
        if (game.imageUrl.isNullOrEmpty()) {
            v.sudGameIv.setVisibleOrGone(false)
            v.sudGameIvCount.setVisibleOrGone(false)
        } else {
            v.sudGameIv.setVisibleOrGone(true)
            v.sudGameIv.loadStaticImageWithDefaults(game.imageUrl)
            // A null count is treated as zero: cnt 0 hides the badge, and cnt 2 shows "x2".
            if ((game.cnt ?: 0) <= 0) {
                v.sudGameIvCount.setVisibleOrGone(false)
            } else {
                v.sudGameIvCount.setVisibleOrGone(true)
                v.sudGameIvCount.text = "x" + game.cnt
            }
        }
        v.sudGameCoverL.loadStaticImageWithDefaults(game.openUrl, 3)
        v.matchInviteL.setOnClickListener {
            clickListener.onSudGameClick(game)
        }
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        // Each argument is optional: a null message skips the image load, and a null listener
        // leaves the existing click handler in place.
        if (data != null) {
            v.sudGameAvatarL.loadStaticImage(
                createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers),
                0
            )
        }
        if (clickListener != null) {
            v.sudGameAvatarL.setOnClickListener {
                clickListener.onRefresh()
            }
        }
    }
}
