/*
 * Renders an incoming generic invite card. The message payload is parsed into a
 * ConversationMsgCommonInvite once and cached on the message. The card then fills its title,
 * description and cover, and uses the status code to choose between accept/reject buttons and a
 * status label. Button taps report the chosen action through ConversationListener, and avatar
 * updates reuse setOtherAvatar without replacing its click handler.
 */
package com.telmezo.android.renvolix.section.chat.holder

import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgCommonInvite
import com.telmezo.android.renvolix.databinding.ItemChatMessageCommonInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import image.createPendantImageInfo
import image.loadStaticImageWithDefaults

class CommonInviteToMe(val v: ItemChatMessageCommonInviteToMeBinding) :
        ChatHolder<ItemChatMessageCommonInviteToMeBinding>(v) {
    /**
     * Both arguments are handled separately: null data skips the image load, and a null listener
     * keeps whatever click handler the avatar already had.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.apply {
            val avatar = createPendantImageInfo(avatarUrl, avatarModifiers)
            v.avatarView.loadStaticImage(avatar, 0)
        }
        clickListener?.apply {
            v.avatarView.setOnClickListener { onRefresh() }
        }
    }

    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        v.apply {
            // The base binding runs before parsing, so it still applies when the payload cannot be
            // parsed and bind returns early.
            super.bind(data, clickListener, position)
            // The parsed object is cached in data.convertData, so rebinding the same message skips
            // the Gson parse. When data.data is null or parses to null, the card keeps its
            // previous texts and listeners.
            val convertData = data.convertData as? ConversationMsgCommonInvite
                    ?: GsonUtils.getInstance().fromJson(data.data
                                    ?: "", ConversationMsgCommonInvite::class.java) ?: return
            data.convertData = convertData
            tvTitle.text = convertData.title
            tvDesc.text = convertData.content
            ivCover.loadStaticImageWithDefaults(convertData.imageUrl)
            // 2: accepted, 3: rejected, 4: expired, anything else: still pending
            when (convertData.status) {
                2 -> {
                    groupBtns.gone()
                    tvStatus.visible()
                    tvStatus.text = convertData.singleButton?.receiveText ?: ""
                }
                3 -> {
                    groupBtns.gone()
                    tvStatus.visible()
                    tvStatus.text = convertData.singleButton?.rejectText ?: ""
                }
                4 -> {
                    groupBtns.gone()
                    tvStatus.visible()
                    tvStatus.text = convertData.singleButton?.expireText ?: ""
                }
                else -> {
                    // In the pending state both buttons show and the status label is hidden; a
                    // missing button config gives blank button text.
                    groupBtns.visible()
                    tvAgree.text = convertData.receiveButton?.text ?: ""
                    tvRefuse.text = convertData.rejectButton?.text ?: ""
                    tvStatus.gone()
                }
            }

            clickArea.setOnClickListener {
                WebViewLauncher.open(clickArea.context, convertData.openUrl)
            }
            tvAgree.setOnClickListener {
                // The action code sent here matches the accepted status code 2 in the when above,
                // as the reject tap below sends 3. With no receiveButton or requestUrl the tap
                // does nothing.
                convertData.receiveButton?.requestUrl?.let { url ->
                    clickListener.onRequestAction(position, url, convertData.receiveButton.params, 2)
                }
            }
            tvRefuse.setOnClickListener {
                convertData.rejectButton?.requestUrl?.let { url ->
                    clickListener.onRequestAction(position, url, convertData.rejectButton.params, 3)
                }
            }
        }
    }

    override fun avatarChanged(data: ConversationMsg) {
        // Passes a null listener, so only the image is refreshed and the existing avatar click
        // handler stays in place.
        setOtherAvatar(data, null)
    }



}
