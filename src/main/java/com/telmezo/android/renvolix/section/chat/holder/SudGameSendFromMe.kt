/*
 * Fills a game-invite chat row on the current user's side from a ConversationMsg. bind uses the
 * ConversationMsgSudGame cached on the message, or decodes it from the JSON payload and caches it.
 * It then sets the four text fields, the optional picture with its count badge, and the cover, and
 * makes a card tap hand the decoded game to the listener. setMineAvatar draws the avatar from the
 * message URL plus the modifiers that PendantRepository returns for the current user.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgSudGame
import com.telmezo.android.renvolix.databinding.ItemSudGameFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class SudGameSendFromMe(val v: ItemSudGameFromMeBinding, isMine: Boolean) : ChatHolder<ItemSudGameFromMeBinding>(v, isMine) {

    @SuppressLint("SetTextI18n")
    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // The cached object is checked first, so rebinding a recycled row skips JSON parsing. If
        // neither source yields a game, bind returns early and the row keeps whatever the earlier
        // bind set.
        val game = (data.convertData as? ConversationMsgSudGame) ?: GsonUtils.getInstance()
            .fromJson(data.data ?: "", ConversationMsgSudGame::class.java) ?: return
        data.convertData = game
        v.sudGameTitleR.text = game.title.toString()
        v.sudGameDesR.text = game.content.toString()
        v.sudGameNameR.text = game.gameShowName.toString()
        v.sudGameOwnerNameR.text = game.gameShowMode.toString()
        if (game.imageUrl.isNullOrEmpty()) {
            v.sudGameIv.setVisibleOrGone(false)
            v.sudGameIvCount.setVisibleOrGone(false)
        } else {
            v.sudGameIv.setVisibleOrGone(true)
            v.sudGameIv.loadStaticImageWithDefaults(game.imageUrl)
            // A null count is treated as zero, so the badge shows only for positive counts: cnt 3
            // gives "x3". With no picture, the badge is hidden whatever the count.
            if ((game.cnt ?: 0) <= 0) {
                v.sudGameIvCount.setVisibleOrGone(false)
            } else {
                v.sudGameIvCount.setVisibleOrGone(true)
                v.sudGameIvCount.text = "x" + game.cnt
            }
        }
        v.sudGameCoverR.loadStaticImageWithDefaults(game.openUrl, 3)
        // The listener is replaced on every bind, so a tap reports the game of the message
        // currently bound.
        v.sudGameR.setOnClickListener {
            clickListener.onSudGameClick(game)
        }
    }

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        v.sudGameAvatarR.loadStaticImage(
            createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getMyAvatarModifiers()),
            0
        )
        v.sudGameAvatarR.setOnClickListener {
            clickListener.onLoadMore()
        }
    }
}
