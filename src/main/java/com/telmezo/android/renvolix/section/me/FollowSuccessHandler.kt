/*
 * Applies a successful follow to the profile screen. It stores the new relation on the user and
 * activity, hides the daily follow guide and logs the follow with the current room type. It then
 * posts update events, bumps the displayed fan count and triggers follow-up dialogs. The fan-count
 * step and everything after it run in a try block, so a failure there silently skips the remaining
 * prompts.
 */
package com.telmezo.android.renvolix.section.me

import androidx.core.view.isVisible
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker

class FollowSuccessHandler(
    private val user: User,
    private val activity: ProfileActivity,
    private val uid: String,
) : (FollowResult) -> Unit {
    override fun invoke(it: FollowResult) {
        user.relation = it.relation
        activity.mRelation = it.relation
        activity.mViewBinding.itemProfileRightLayout.isEnabled = true
        activity.mViewStubFollowGuideViewBinding?.apply {
            val followGuide = itemProfileDailyFollowGuideContent
            // A tip click is logged only when the guide was actually visible, and the guide is
            // then hidden.
            if (followGuide?.isVisible == true) {
                AnalyticsTracker.logEvent("tip", "click", mutableMapOf("type" to "follow"))
                itemProfileDailyFollowGuideContent?.setGone()
            }
        }

        activity.mViewBinding.itemProfileBottomContainer.layoutParams?.height = DisplayUtils.dp2px(activity, 75).toInt()

        // uiType 0 to 3 map to ktv, live, radio and game; a null lounge or any other value gives
        // no_room.
        val roomName = when (activity.lounge?.uiType) {
            0 -> "ktv_room"
            1 -> "live_room"
            2 -> "radio_room"
            3 -> "game_room"

            else -> "no_room"
        }

        activity.viewModel.extra["uid_current_room_type"] = roomName
        // The room type is written into the shared extra map before logFollow reads it.
        VisitTracker.instance.logFollow("profile", uid, extra = activity.viewModel.extra)
        // 发送关注事件
        EventBusHelper.instance.post(
            ProfileUpdateEvent(
                user.uid,
                1, isFromProfile = true
            )
        )
        EventBusHelper.instance.post(FollowChangedEvent(user, true))

        try {
            // The count is parsed from the displayed text, so "12" becomes "13"; non-numeric text
            // throws and skips the steps below.
            val fansCount = activity.mViewBinding.itemProfileFansCount.text.toString().toInt()+1
            activity.mViewBinding.itemProfileFansCount.text = fansCount.toString()
            activity.hasFollow = true
            showUninstallQuestionnaire(activity)
            showPermissionGuideDialogWithDefaults(activity, "perm_type_1")
            activity.checkShowRecommendWindow()
        } catch (e: Exception) {
        }
    }
}
