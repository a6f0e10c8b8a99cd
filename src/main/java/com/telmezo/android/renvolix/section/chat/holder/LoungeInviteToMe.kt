/*
 * Renders a lounge invite received from another user, with reject and join buttons. bind parses
 * and caches the invite payload the same way the sent-side holder does, then fills the card.
 * Tapping the owner image, title or name opens the invite. Each decision logs a click event before
 * it is passed to the listener, which answers through a callback; only a result of 1 swaps the
 * decision buttons for a fixed state label. The message status picks the starting layout: 0 shows
 * the buttons, 4 hides the whole bottom area, and anything else shows a status label.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.text.TextUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgLoungeInvite
import com.telmezo.android.renvolix.databinding.ItemChatMessageLoungeInviteToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults
import org.json.JSONObject

internal class LoungeInviteToMe(val v: ItemChatMessageLoungeInviteToMeBinding) : ChatHolder<ItemChatMessageLoungeInviteToMeBinding>(v) {
  override fun avatarChanged(data: ConversationMsg) {
    super.avatarChanged(data)
    // Reloads only the image; passing a null listener keeps the existing avatar click handler.
    setOtherAvatar(data, null)
  }

  override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
    data?.let {
      // Unlike the sender's avatar, this one uses the modifiers stored on the message itself.
      v.loungeInviteAvatar.loadStaticImage(createPendantImageInfoWithDefaults(data.avatarUrl, data.avatarModifiers))
    }
    clickListener?.let { v.loungeInviteAvatar.setOnClickListener{clickListener.onRefresh()} }
  }

  override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
    super.bind(data, clickListener, position)
    // Same caching as the sent-side holder: convertData is reused when already parsed, and a null
    // parse ends bind after the base binding.
    val msg = data.convertData as? ConversationMsgLoungeInvite ?: GsonUtils.instance.fromJson(data.data ?: "", ConversationMsgLoungeInvite::class.java).also { data.convertData = it } ?: return
    v.loungeInviteOwnerImage.loadStaticImageWithDefaults(msg.avatar, 5)
    v.loungeInviteTitle.text = msg.title
    v.loungeInviteLoungeName.text = msg.name
    v.loungeInviteLoungeMemberCount.text = String.format(itemView.resources.getString(R.string.Family_PeopleNumber), msg.memberCnt)

    v.loungeInviteOwnerImage.setOnClickListener {
      clickListener.onLoungeInviteBound(msg, false)
    }

    v.loungeInviteTitle.setOnClickListener {
      clickListener.onLoungeInviteBound(msg, false)
    }

    v.loungeInviteLoungeName.setOnClickListener {
      clickListener.onLoungeInviteBound(msg, false)
    }

    v.loungeInviteRejectBtn.setOnClickListener {
      logClickEvent(msg.extraJson.toString(), "reject")
      // The view changes only when the listener reports 1; any other result leaves the decision
      // buttons showing.
      clickListener.onLoungeInviteConfirm(msg, position) {
        if (it == 1) {
          v.loungeInviteBottomDecisionButtonGroup.setGone()
          v.loungeInviteSplitLine.setVisible()
          v.loungeInviteState.setVisible()
          v.loungeInviteState.text = itemView.resources.getString(R.string.room_refuse)
        }
      }
    }

    v.loungeInviteJoinBtn.setOnClickListener {
      logClickEvent(msg.extraJson.toString(), "join")
      clickListener.onLoungeInviteHandled(msg, position) {
        if (it == 1) {
          v.loungeInviteBottomDecisionButtonGroup.setGone()
          v.loungeInviteSplitLine.setVisible()
          v.loungeInviteState.setVisible()
          v.loungeInviteState.text = itemView.resources.getString(R.string.room_inviting)
        }
      }
    }

    // For example, status 2 falls to showStateBtn, which hides the buttons and shows the refused
    // label.
    when (msg.status) {
      0->{
        hideStateBtn(msg.status)
      }

      4->{
        hideStateBtn(msg.status)
      }

      else->{
        showStateBtn(msg.status)
      }
    }
  }

  private fun hideStateBtn(status: Int?){
    when(status){
      0->{
        v.loungeInviteState.setGone()
        v.loungeInviteSplitLine.setVisible()
        v.loungeInviteBottomDecisionButtonGroup.setVisible()
      }
      4->{
        v.loungeInviteState.setGone()
        v.loungeInviteSplitLine.setGone()
        v.loungeInviteBottomDecisionButtonGroup.setGone()
      }
    }
  }

  private fun logClickEvent(extraJsonStr: String, btnName: String){
    try {
      // Each key of the extra JSON becomes a string property. btn_name is added afterwards, so it
      // replaces any extra key of that name. A parse failure is caught and printed, and no event
      // is logged.
      val extra = if(!TextUtils.isEmpty(extraJsonStr)) JSONObject(extraJsonStr) else JSONObject()
      val eventProperties = HashMap<String, String>()
      extra.keys().forEach {
        eventProperties[it] = extra[it].toString()
      }
      eventProperties["btn_name"] = btnName
      AnalyticsTracker.logEvent("chat", "ktv_invite_msg_click", eventProperties)
    }catch (e: Exception){
      e.printStackTrace()
    }
  }


  private fun showStateBtn(status: Int?){
    when(status){
      // Statuses other than 1, 2 and 3 still show the label row but keep whatever text the view
      // already holds.
      1-> v.loungeInviteState.text = App.getInstance().resources.getString(R.string.room_inviting)
      2-> v.loungeInviteState.text = App.getInstance().resources.getString(R.string.room_refuse)
      3-> v.loungeInviteState.text = App.getInstance().resources.getString(R.string.room_invite_end)
    }
    v.loungeInviteBottomDecisionButtonGroup.setGone()
    v.loungeInviteSplitLine.setVisible()
    v.loungeInviteState.setVisible()
  }
}
