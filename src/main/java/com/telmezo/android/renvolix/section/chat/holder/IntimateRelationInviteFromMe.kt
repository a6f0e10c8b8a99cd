/*
 * Shows an intimate-relation invite card sent by the current user: a title with an optional color,
 * a description, a cover image and a status line. bind resolves the invite payload, caches it on
 * the message and fills the card. Both avatar methods load the right avatar with the modifiers
 * carried on the message.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.graphics.Color
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgIntimateRelationInvite
import com.telmezo.android.renvolix.databinding.ItemIntimateRelationInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.GsonUtils
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

internal class IntimateRelationInviteFromMe(val v: ItemIntimateRelationInviteFromMeBinding,
                                            isMine: Boolean)
    : ChatHolder<ItemIntimateRelationInviteFromMeBinding>(v, isMine) {

    override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
        val imageInfo = createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers)
        v.avatarRight.loadStaticImage(imageInfo, 0)
    }

    override fun avatarChanged(data: ConversationMsg) {
        v.avatarRight.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers), 0)
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        // Falls back to parsing the raw JSON; if that yields null, as Gson does for an empty
        // string, bind returns and the card keeps its previous contents.
        val obj: ConversationMsgIntimateRelationInvite = data.convertData as? ConversationMsgIntimateRelationInvite
                ?: GsonUtils.getInstance().fromJson(data.data
                        ?: "", ConversationMsgIntimateRelationInvite::class.java) ?: return
        // Storing the parsed object lets later binds of the same message skip parsing.
        data.convertData = obj
        v.tvTitle.text = obj.title
        val colorHex = obj.colorHex
        if (colorHex != null) {
            // Color.parseColor throws IllegalArgumentException if the normalized string is not a
            // valid color; a null colorHex leaves the title color unchanged.
            val colorInt = Color.parseColor(ColorNormalizer.normalizeColor(colorHex))
            v.tvTitle.textColor = colorInt
        }
        v.tvDesc.text = obj.content
        v.ivCover.loadStaticImageWithDefaults(obj.imageUrl)

        // Only statuses 0 to 3 set the status text; any other value keeps the text the view
        // already had.
        when (obj.status) {
            1 -> {
                v.tvStatus.text = v.root.context.getString(R.string.i_rv_btn_agree_already)
            }
            0 -> {
                v.tvStatus.text = v.root.context.getString(R.string.i_rv_btn_disagree_waiting)
            }
            2 -> {
                v.tvStatus.text = v.root.context.getString(R.string.i_rv_btn_waiting)
            }
            3 -> {
                v.tvStatus.text = v.root.context.getString(R.string.i_rv_btn_delay)
            }
        }
    }
}
