@file:JvmName("FollowButtonKt")

package com.telmezo.android.renvolix.utils

import android.view.View
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.login.LoginActivity

/**
 * Makes the view a follow button for newTarget. A tap by a logged-out user opens login (with the
 * properties as its extras); otherwise a user not yet followed is followed at once (the follow is
 * logged with followProperties, whose "refer" is the source) and relationCallback gets the new
 * relation; a followed user is unfollowed after the confirm dialog and retryCallback gets the new
 * relation. Failures are toasted.
 */
fun View.setupFollowButton(
    newTarget: User?,
    followProperties: HashMap<String, String>? = null,
    relationCallback: ((Int?) -> Unit)? = null,
    retryCallback: ((Int?) -> Unit)? = null
) {
    setOnClickListener { view ->
        val user = newTarget ?: return@setOnClickListener
        val uid = user.uid ?: return@setOnClickListener
        val refer = followProperties?.get("refer")
        if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(view.context, refer, followProperties)
            return@setOnClickListener
        }
        if (!user.isFollow) {
            view.isEnabled = false
            HttpManager.api.followUsers2(uid, source = refer).unwrapOnMainThread().subscribe({ result ->
                view.isEnabled = true
                user.relation = result.relation
                VisitTracker.instance.logFollow(refer = refer ?: "", toUid = uid, extras = followProperties)
                relationCallback?.invoke(result.relation)
            }, { e ->
                view.isEnabled = true
                toastErrorDefault(view.context, e)
            })
        } else {
            FollowDialogs.showUnfollowDialog(view.context, user, onSuccess = { result ->
                user.relation = result.relation
                retryCallback?.invoke(result.relation)
            })
        }
    }
}
