package com.telmezo.android.renvolix.utils

import android.content.Context
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import io.reactivex.functions.Consumer

/**
 * The form of [FollowDialogs.showUnfollowDialog] that screens call as unfollowUser(context, user, onNext[, onError]):
 * the user confirms in a dialog, then onNext gets the new relation; without onError the dialog's own
 * error handler runs.
 */
@JvmName("unfollowUserWithDialog")
fun unfollowUser(context: Context?, user: User?, unFollowOnNext: Consumer<FollowResult>, error: Consumer<Throwable>? = null) {
    if (error != null) {
        FollowDialogs.showUnfollowDialog(context, user, unFollowOnNext, error)
    } else {
        FollowDialogs.showUnfollowDialog(context, user, unFollowOnNext)
    }
}
