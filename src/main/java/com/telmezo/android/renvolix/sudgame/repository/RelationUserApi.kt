package com.telmezo.android.renvolix.sudgame.repository

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Where a follow was made from, as the server's follow source names it. */
object FollowRefer {
    const val SUD_GAME = "sud_game"
}

/** App-wide scope for the game room's fire-and-forget emits. */
object DefaultEventScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)

@SuppressLint("CheckResult")
object RelationUserApi {

    /**
     * Follows uid. refer is the follow source sent to the server; followRefer and source are the
     * screen's own tags and travel only in the logs.
     */
    fun follow(
        uid: String,
        refer: String,
        followRefer: String,
        source: String,
        success: (FollowResult) -> Unit,
        error: (Throwable) -> Unit,
    ) {
        HttpManager.api.followUsers2(uid = uid, source = refer)
            .unwrapOnMainThread()
            .subscribe(success, error)
    }
}
