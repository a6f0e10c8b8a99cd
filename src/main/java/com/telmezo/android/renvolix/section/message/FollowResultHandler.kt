/*
 * Applies a successful follow result to a message row: it marks the message as followed, stores
 * the returned relation, logs the follow, and posts a profile update event and a follow-change
 * event.
 */
package com.telmezo.android.renvolix.section.message

import android.view.View
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.data.bean.MessageUser
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults

internal class FollowResultHandler(private val view: View,
                                   private val message: Message,
                                   private val uid: String,
                                   private val user: MessageUser) : (FollowResult) -> Unit {

    override fun invoke(result: FollowResult) {
        // Re-enabled first, so the view accepts taps again even if a later step throws.
        view.isEnabled = true
        message.isFollowing = true
        message.relation = result.relation
        VisitTracker.instance.logFollow("gift_msg", uid)
        EventBusHelper.instance.post(ProfileUpdateEvent(uid))
        // The follow-change event carries a new user object converted from the message user, given
        // the same relation as the message.
        user.toUser().also {
            it.relation = result.relation
            EventBusHelper.instance.post(FollowChangedEvent(it, true))
        }
        view.context.showUninstallQuestionnaireWithDefaults()
    }
}
