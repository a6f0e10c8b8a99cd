/*
 * Follows a single user that was stored beforehand through the companion's setCurrentUser. On a
 * successful response for a user not yet followed, it updates that user and the icon, then
 * broadcasts and logs the follow. After that it clears the stored user, so the next call needs a
 * new setCurrentUser.
 */
package com.telmezo.android.renvolix.common.follow

import android.widget.ImageView
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.FollowChangedEvent
import app.stats.VisitTracker
import app.eventbus.EventBusHelper

class AnonymousFollowHelper {

    fun follow(iv: ImageView?, followRes: Int?, refer: String, extra: HashMap<String, String>?) {
        // Captured once, so clearing the stored user later does not affect this request.
        val curUser = currentUser ?: return

        HttpManager.api.followUsers(curUser.uid)
            .unwrapOnMainThread()
            .subscribe({ result: FollowResult ->
                if (!curUser.isFollow) {
                    curUser.toggleFollowTarget(true)
                    if (followRes != null) iv?.setImageResource(followRes)
                    val relation = result.relation
                    curUser.relation = relation
                    EventBusHelper.post(FollowChangedEvent(curUser, true))
                    AnalyticsTracker.trackFollowed()
                    VisitTracker.logFollow(refer, curUser.uid, extra = extra)
                    // 关注成功以后记得置空新增的关注
                    setCurrentUser(null)
                }
            }, { e: Throwable ->
                DebugLog.logInfo("AnonymousFollowHelper " + e.message)
            })
    }

    companion object {

        private var currentUser: User? = null

        fun setCurrentUser(user: User?) {
            currentUser = user
        }
    }
}
