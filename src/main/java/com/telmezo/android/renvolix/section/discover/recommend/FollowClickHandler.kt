/*
 * Success callback for a follow request on a recommended MV item: it swaps the follow icon to
 * match the returned relation, stores that relation on the extra and user, logs the follow, posts
 * profile and follow-change events, then shows the uninstall questionnaire and a permission guide.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvExtra
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker

private class FollowClickHandler(private val view: ImageView, private val extra: MvExtra?, private val user: User, private val mv: MV?, private val holder: BaseMVViewHolder<*>, private val uid: String) : (FollowResult) -> Unit {
    override fun invoke(result: FollowResult) {
        // Relation 3 gives the two-way icon and 1 the followed icon; any other value falls to the
        // plain follow icon.
        val resId = when(result.relation) {
            3 -> {//互相关注
                R.mipmap.icon_follow_two_way
            }
            1 -> {//关注
                R.mipmap.icon_follow_followed
            }
            else -> {
                view.setColorFilter(ContextCompat.getColor(view.context, com.telmezo.basic.R.color.color_1), PorterDuff.Mode.SRC_IN)
                R.mipmap.icon_follow_follow
            }
        }
        view.setImageResource(resId)
        view.isEnabled = true
        // Extra may be null and is then skipped, but user always receives the new relation.
        extra?.relation = result.relation
        user.relation = result.relation
        val map = HashMap<String, String>()
        mv?.let {
            map["song_id"] = it.songId.toString()
            map["mv_id"] = it.mvIdStr.toString()
        }
        // Falls back to the feed-recommend referrer when the holder has none; the map stays empty
        // when mv is null.
        VisitTracker.logFollow(if (holder.refer != null) holder.refer!! else "api_feed_recommend", uid, extras = map)
        EventBusHelper.post(ProfileUpdateEvent(uid))
        EventBusHelper.post(FollowChangedEvent(user, true))
        showUninstallQuestionnaire(view.context)
        (view.context.findActivity() as? Activity)?.let {
            showPermissionGuideDialog(it, "perm_type_1")
        }
    }
}
