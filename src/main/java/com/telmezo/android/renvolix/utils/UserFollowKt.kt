/*
 * Wires a view to follow or unfollow a user. The click listener picks a path from the user's
 * current relation. Both paths quit on a null user or uid. Both open login instead when no one is
 * logged in and anonymous follow is off. Follow calls the network directly, while unfollow first
 * goes through a confirmation dialog. Each path disables the view until an outcome arrives, then
 * writes the new relation back into the User, logs it, posts profile and follow-changed events,
 * and calls the caller's callback.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.login.LoginActivity
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker

fun View.setFollowClickListener(
    user: User?,
    extra: HashMap<String, String>? = null,
    refer: String? = null,
    followCallBack: ((Int?) -> Unit)? = null,
    unfollowCallBack: ((Int?) -> Unit)? = null
) {
    setOnClickListener {
        // The user's own relation wins, and extra.relation is read only when it is null.
        val relation = user?.relation ?: user?.extra?.relation
        // Relation 1 or 3: already following, so the click unfollows
        if (relation == 1 || relation == 3) {
            unfollowUser(this, user, extra,refer, true, unfollowCallBack)
        } else {
            // Any other value, including null, 0 or 2, takes the follow path.
            followUser(this, user, extra, refer, true, followCallBack)
        }
    }
}

/** setFollowClickListener with the follow and unfollow results named follow and unFollow. */
fun View.followUser(
    user: User?,
    refer: String? = null,
    extra: HashMap<String, String>? = null,
    follow: ((Int?) -> Unit)? = null,
    unFollow: ((Int?) -> Unit)? = null
) = setFollowClickListener(user, extra, refer, follow, unFollow)

fun followUser(
    view: View,
    user: User?,
    extra: HashMap<String, String>? = null,
    refer: String? = null,
    setFollowImage: Boolean = true,
    followCallBack: ((Int?) -> Unit)? = null
) {
    if (user == null) return
    val uid = user.uid ?: return
    // Login redirect applies only when both conditions hold, so anonymous follow lets logged-out
    // users reach the network call.
    if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
        // Extra is merged after action and t_uid, so it can override them. Trigger is written last
        // and always stays "follow_user".
        val fargs = HashMap<String, String>().apply {
            put("action", "user_follow")
            put("t_uid", uid)
            extra?.let {
                putAll(extra)
            }
            put("trigger", "follow_user")
        }
        LoginActivity.start(view.context, refer ?: "api_feed_recommend", extra = fargs, showSkip = false)
        return
    }
    // Blocks repeat taps during the request. Both success and error re-enable the view.
    view.isEnabled = false
    // Counted at request time, before the outcome is known.
    AnalyticsTracker.instance.trackFollowed()
    HttpManager.instance.api.followUsers2(uid)
        .unwrapOnMainThread()
        .subscribe({ result ->
            if (setFollowImage) {
                (view as? ImageView)?.setRelationIcon(result.relation)
            }
            view.isEnabled = true
            // Storing the returned relation lets the next click pick the unfollow branch when it
            // is 1 or 3.
            user.relation = result.relation
            // A fresh map, so logging never gets the caller's extra map itself.
            val f = HashMap<String, String>()
            extra?.let { f.putAll(extra) }
            VisitTracker.instance.logFollow(refer ?: "api_feed_recommend", uid, extra = f)
            EventBusHelper.post(ProfileUpdateEvent(uid))
            EventBusHelper.post(FollowChangedEvent(user, true))
            followCallBack?.invoke(result.relation)

            // Runs after the caller's callback, on every successful follow.
            showUninstallQuestionnaireWithDefaults(view.context)

            (view.context.findActivity() as? Activity)?.let { activity ->
                showPermissionGuideDialogWithDefaults(activity, "perm_type_1")
            }
        }, { e ->
            App.instance().toastErrorDefault(e)
            // On failure, user.relation and the icon keep their previous values.
            view.isEnabled = true
        })
    // Logged on every click that passes the login check, whether or not the request succeeds.
    UmengLogger.instance.logUmengLabel(refer ?: "api_feed_recommend", "click_user_follow")
}

fun unfollowUser(
    view: View,
    user: User?,
    extra: HashMap<String, String>? = null,
    refer: String? = null,
    setFollowImage: Boolean = true,
    unfollowCallBack: ((Int?) -> Unit)? = null
) {
    if (user == null) return
    val uid = user.uid ?: return
    // Same login redirect and extras as followUser, including action "user_follow".
    if (!AccountManager.instance.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
        val fargs = HashMap<String, String>().apply {
            put("action", "user_follow")
            put("t_uid", uid)
            extra?.let {
                putAll(extra)
            }
            put("trigger", "follow_user")
        }
        LoginActivity.start(view.context, refer ?: "api_feed_recommend", extra = fargs, showSkip = false)
        return
    }
    // Stays disabled until the dialog reports success, error or cancel, and each of the three
    // re-enables it.
    view.isEnabled = false
    FollowDialogs.showUnfollowDialog(
        view.context,
        user,
        onSuccess = { result ->
            if (setFollowImage) {
                (view as? ImageView)?.setRelationIcon(result.relation)
            }
            view.isEnabled = true
            user.relation = result.relation
            val f = HashMap<String, String>().apply {
                // The refer entry goes in before extra, so a "refer" key in extra overrides it.
                put("refer", refer ?: "")
                extra?.let {
                    putAll(extra)
                }
            }
            VisitTracker.instance.logUnfollow(refer ?: "api_feed_recommend", uid, extra = f)
            EventBusHelper.post(ProfileUpdateEvent(uid))
            EventBusHelper.post(FollowChangedEvent(user, false))
            unfollowCallBack?.invoke(result.relation)
        },
        onError = { e ->
            App.instance().toastErrorDefault(e)
            view.isEnabled = true
        },
        onCancel = {
            view.isEnabled = true
        }
    )
}
