/*
 * Success callback for a follow made from a gift message. It restyles the button and updates the
 * message's follow state. It tells other screens through the event bus, stores the relation in the
 * adapter's view model and redraws the list.
 */
package com.telmezo.android.renvolix.section.message

import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.data.bean.MessageUser
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker

internal class ReturnGiftFollowCallback(
  private val message: Message,
  private val view: View,
  private val uid: String,
  private val user: MessageUser,
  private val adapter: GiftMsgRvAdapter
) : Function1<FollowResult, Unit> {

  override fun invoke(it: FollowResult) {
    // Relation 3 picks the mutual-follow look and 1 the followed look. Any other value, null
    // included, falls back to the not-followed look.
    view.setBackgroundResource(when (it.relation) {
      3 -> R.drawable.gift_msg_mutual_follow_selector
      1 -> R.drawable.gift_msg_followed_selector
      else -> R.drawable.gift_msg_not_follow_selector
    })

    view.isEnabled = true
    // following is set to true whatever relation comes back, while relation copies the result as
    // given.
    message.following = true
    message.relation = it.relation
    VisitTracker.logFollow("gift_msg", uid)
    EventBusHelper.post(ProfileUpdateEvent(uid))
    EventBusHelper.post(FollowChangedEvent(user.toUser().apply {
      relation = it.relation
    }, true))
    view.context.findActivity()?.showUninstallQuestionnaireWithDefaults()

    // A null relation skips the map update, but the list is still redrawn below.
    it.relation?.let { relation ->
      adapter.viewModel?.userRelationMap?.put(uid, relation)
    }
    adapter.notifyDataSetChanged()
  }
}
