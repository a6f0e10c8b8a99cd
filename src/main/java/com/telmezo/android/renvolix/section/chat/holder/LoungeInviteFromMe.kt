/*
 * Renders a lounge invite message sent by the current user in the chat list. bind first lets
 * ChatHolder do its shared work. It then reads the invite payload, which is parsed from the
 * message JSON once and cached on the message. From that payload it fills the card, wires the tap
 * handlers and maps the invite status to the bottom state row. Send progress appears in the resend
 * and resending views: bind sets them through applySendState, and sendStateChanged updates them
 * later.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeInvite
import com.telmezo.android.renvolix.databinding.ItemChatMessageLoungeInviteFromMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

internal class LoungeInviteFromMe(val v: ItemChatMessageLoungeInviteFromMeBinding, isMine: Boolean) : ChatHolder<ItemChatMessageLoungeInviteFromMeBinding>(v, isMine) {
  override fun setMineAvatar(data: ConversationMsg, clickListener: ConversationListener) {
    // The own avatar is decorated with the modifiers PendantRepository currently reports, not with
    // modifiers carried on the message.
    v.loungeInviteAvatar.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, PendantRepository.getCurrentModifiers()))
    v.loungeInviteAvatar.setOnClickListener{clickListener.onLoadMore()}
  }

  override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
    super.bind(data, clickListener, position)
    // The parsed payload is stored in convertData, so rebinding the same message skips JSON
    // parsing. A missing data string is parsed as empty text. A null parse result ends bind with
    // only the base binding done.
    val payload = data.convertData as? ConversationMsgLoungeInvite ?: let {
      GsonUtils.instance.fromJson(data.data ?: "", ConversationMsgLoungeInvite::class.java).also {data.convertData = it}
    } ?: return
    v.loungeInviteOwnerImage.loadStaticImageWithDefaults(payload.avatar, 5)
    v.loungeInviteTitle.text = payload.title
    v.loungeInviteLoungeName.text = payload.name
    v.loungeInviteLoungeMemberCount.text = String.format(itemView.resources.getString(R.string.Family_PeopleNumber), payload.memberCnt)
    data.apply {
      applySendState(v.loungeInviteResend, v.loungeInviteResending, this)
    }
    // Listeners are set on every bind so a recycled view acts on the message it currently shows.
    v.loungeInviteResend.setOnClickListener {
      clickListener.onMsgRecall(data)
    }

    v.root.setOnClickListener {
      clickListener.onLoungeInviteBound(payload, false)
    }

    showStateBtn(payload.status)
  }

  private fun showStateBtn(status: Int?) {
    // Status 1, 2 and 3 show the state row with its label; 0, null and any other value hide the
    // whole row.
    when (status){
      0 -> v.loungeInviteBottomButtonGroup.setGone()
      1 -> {
        v.loungeInviteBottomButtonGroup.setVisible()
        v.loungeInviteState.text = App.getInstance().resources.getString(R.string.room_inviting)
      }
      2 -> {
        v.loungeInviteBottomButtonGroup.setVisible()
        v.loungeInviteState.text = App.getInstance().resources.getString(R.string.room_refuse)
      }
      3 -> {
        v.loungeInviteBottomButtonGroup.setVisible()
        v.loungeInviteState.text = App.getInstance().resources.getString(R.string.room_invite_end)
      }
      else -> v.loungeInviteBottomButtonGroup.setGone()
    }
  }

  // 0: sending, 1: sent, 2: failed (resend button shown)
  override fun sendStateChanged(state: Int) {
    // Values other than 0, 1 and 2 leave both views unchanged.
    when(state){
      0->{
        v.loungeInviteResend.visibility = View.GONE
        v.loungeInviteResending.visibility = View.VISIBLE
      }

      1->{
        v.loungeInviteResend.visibility = View.GONE
        v.loungeInviteResending.visibility = View.GONE
      }

      2->{
        v.loungeInviteResend.visibility = View.VISIBLE
        v.loungeInviteResending.visibility = View.GONE
      }
    }
  }
}
