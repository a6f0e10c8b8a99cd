/*
 * Shows an incoming account-deletion notice in the chat list: bind parses the message payload,
 * fills the title, image, text and an optional button, and forwards taps on the card to the
 * listener. The sender's avatar carries a Pro or KOL badge, and avatarChanged reloads it without
 * touching its click handler.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgAccountDelete
import com.telmezo.android.renvolix.databinding.ItemChatMessageAccountDeleteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone

import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

class AccountDeleteToMe(val v:ItemChatMessageAccountDeleteToMeBinding) : ChatHolder<ItemChatMessageAccountDeleteToMeBinding>(v) {

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)

        // The parsed bean is cached in convertData so rebinding the same message skips JSON
        // parsing; if parsing yields null, bind returns and the views keep what they showed
        // before.
        val accountDelete: ConversationMsgAccountDelete =
                (data.convertData as? ConversationMsgAccountDelete) ?: GsonUtils.instance.fromJson(
                        data.data
                                ?: "", ConversationMsgAccountDelete::class.java
                ) ?: return
        data.convertData = accountDelete

        v.apply {
            accountDeleteTitleL.text = accountDelete.title
            accountDeleteImageL.loadStaticImageWithDefaults(accountDelete.image, 2)
            accountDeleteContentL.text = accountDelete.content

            // A null or empty buttonText hides the detail button entirely rather than showing a
            // blank one.
            if (accountDelete.buttonText.isNullOrEmpty()) {
                accountDeleteDetailBtnL.setGone()
            } else {
                accountDeleteDetailBtnL.text = accountDelete.buttonText
                accountDeleteDetailBtnL.setVisible()
            }

            root.setOnClickListener {
                clickListener.onAccountDelete(accountDelete)
            }
        }

    }

    override fun avatarChanged(data: ConversationMsg) {
        super.avatarChanged(data)
        // Passing a null listener keeps whatever avatar click handler was set earlier.
        setOtherAvatar(data, null)
    }

    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.accountDeleteAvatarL.loadStaticImage(createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers), 0)
            // The badge shows for either flag; when both are set the Pro mark wins because it is
            // checked first.
            v.accountDeleteAvatarLOfficial.setVisibleOrGone(
                it.isKolAccount || it.isProAccount
            )
            if (it.isProAccount) {
                v.accountDeleteAvatarLOfficial.setImageResource(R.drawable.ic_pro_mark_30dp)
            } else if (it.isKolAccount) {
                v.accountDeleteAvatarLOfficial.setImageResource(R.drawable.ic_kol_mark_30dp)
            }
        }

        clickListener?.apply {
            v.accountDeleteAvatarL.setOnClickListener { onRefresh() }
        }
    }
}
