/*
 * Success callback for a follow request: it redraws the follow button from the returned relation,
 * stores that relation on the user and the MV extra, logs the follow with song and MV ids, posts
 * profile and follow-change events, then may show a questionnaire and a permission guide. Local
 * state is updated before the events go out, so the posted User already carries the new relation.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvExtra
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults

internal class FollowResultHandler(private val view: ImageView, private val extra: MvExtra?, private val user: User, private val mv: MV?, private val adapter: RecommendRvAdapter, private val uid: String) : (FollowResult) -> Unit {
    override fun invoke(ret: FollowResult) {
        view.setImageResource(
            when (ret.relation) {
                3 -> R.drawable.me_ic_followed_eachother
                1 -> R.drawable.me_ic_followed
                else -> {
                    view.setColorFilter(ContextCompat.getColor(view.context, com.telmezo.basic.R.color.color_1), PorterDuff.Mode.SRC_IN)
                    R.drawable.me_ic_plus
                }
        
            }
        )
        // Re-enabled here as on failure, so the button works again after either outcome.
        view.isEnabled = true
        extra?.relation = ret.relation
        user.relation = ret.relation
        val params = hashMapOf<String, String>()
        mv?.run {
            params["song_id"] = songId.toString()
            params["mv_id"] = mvIdStr.toString()
        }
        // A null refer falls back to api_feed_recommend as the log source.
        adapter.refer.let {
            VisitTracker.logFollow(
                it ?: "api_feed_recommend",
                uid, params = params
            )
        }
        with(EventBusHelper) {
            post(ProfileUpdateEvent(uid))
            post(FollowChangedEvent(user, true))
        }

        showUninstallQuestionnaireWithDefaults(view.context)

        (view.context.findActivity() as? Activity)?.let {
            showPermissionGuideDialogWithDefaults(it, type = "perm_type_1")
        }
    }

}
