/*
 * Runs after a follow request succeeds. It gathers tracking extras from the model's referMap, the
 * room id and the user's site, then logs the follow and broadcasts the new relation on the event
 * bus. Next it forwards the result to the caller's callback. When the followed user is the room
 * owner, it also publishes the relation to followOwnerState.
 */
package com.telmezo.android.renvolix.live.viewmodels

import app.event.FollowChangedEvent2
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.User
import kotlinx.coroutines.CoroutineScope

class FollowSuccessCallback(
    private val model: LiveViewModel,
    private val user: User?,
    private val scope: CoroutineScope,
    private val successCallBack: ((FollowResult) -> Unit)?
) : (FollowResult) -> Unit {
    override fun invoke(it: FollowResult) {
        val extra = HashMap<String, String>()
        model.referMap?.let { extra.putAll(it) }
        // A null room id is stored as the text "null".
        extra["room_id"] = model.roomIdData.value.toString()
        user?.site?.let {
            extra["site"] = it
        }
        VisitTracker.logFollow(model.referForData, user?.uid, null, null, extra)
        // A missing uid is sent as an empty string and a missing relation as -1.
        EventBusHelper.post(FollowChangedEvent2(user?.uid ?: "", it.relation ?: -1))
        successCallBack?.invoke(it)
        // Kotlin's nullable equals is true when both uids are null, so a null user also updates
        // the owner state when the owner has no uid.
        if (user?.uid.equals(model.owner.value?.uid)) {
            model.followOwnerState.postValue(it.relation ?: -1)
        }
    }
}
