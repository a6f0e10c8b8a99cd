/*
 * Holds the signed-in user's sing-level and wealth-level popup state and sends level settings and
 * popup reports to the server. Network results come back through callbacks and are pushed into
 * state flows on a background coroutine, which the UI collects. The pending sing-level model in
 * singerFirstUpState works with singerFirstUpPending and a "shown" preference: requestSingLevel
 * fills them, reportSingLevel and the clear methods reset them, and canShowSingerFirstUp reads
 * them. Every network method returns early when no user is logged in.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.annotation.SuppressLint
import androidx.lifecycle.withResumed
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FriendReturnTaskBean
import com.telmezo.android.renvolix.data.bean.LevelHomeShowBody
import com.telmezo.android.renvolix.data.bean.PersonalModifyUserLevelRequestBody
import com.telmezo.android.renvolix.data.bean.ReportSingerFirstUpBody
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Personal center data holder
 */
class PersonalRepository {
    /**
     * Set before getSingerFirstUp is called and reset in both callbacks, so overlapping
     * requestSingLevel calls send only one request.
     */
    private var requestInFlight = false
    /**
     * Records whether the current sing-level model came from a publish request; it is sent as 1 or
     * 0 with the level and report calls.
     */
    private var singerFirstUpPending = false

    /**
     * Has no replay, so an error emitted while nothing collects is dropped, and emit waits for any
     * active collectors.
     */
    private val errorEvents = MutableSharedFlow<Triple<String?, Int?, Throwable>>()
    private val errorEventsFlow: SharedFlow<Triple<String?, Int?, Throwable>> = errorEvents

    private val singerFirstUpState = MutableStateFlow<SingerFirstUpResponse?>(null)
    val singerFirstUpStateFlow: StateFlow<SingerFirstUpResponse?> = singerFirstUpState

    private val singVisibleState = MutableStateFlow<Boolean?>(null)
    val singVisibleStateFlow: StateFlow<Boolean?> = singVisibleState

    /**
     * The pair holds the sing and social hide flags; (-1, -1) means unknown and is also what a
     * failed request sets.
     */
    private val hideStatusState = MutableStateFlow(Pair(-1, -1))
    val hideStatusStateFlow: StateFlow<Pair<Int, Int>> = hideStatusState

    private val friendReturnTaskEvents = MutableSharedFlow<FriendReturnTaskBean>()
    var friendReturnTaskFlow: SharedFlow<FriendReturnTaskBean> = friendReturnTaskEvents
        private set

    suspend fun openSingLevel(open: Boolean) {
        if (!AccountManager.instance.isLoggedIn()) return

        // The level is sent as 1 or 0 from open, and the last flag from singerFirstUpPending; both
        // callbacks ignore the result.
        HttpManager.instance.api.modifyUserLevel(
                PersonalModifyUserLevelRequestBody(
                        "singer",
                        (if (open) 1 else 0),
                        (if (singerFirstUpPending) 1 else 0))
        )
                .unwrapWithCallbacks({ }, { })
    }

    /**
     * 上报唱歌等级弹窗
     */
    suspend fun reportSingLevel(type: Int) {
        if (!AccountManager.instance.isLoggedIn()) return

        // type 为 4 或 5 时, 记录已展示并清除当前弹窗数据
        if (type == 4 || type == 5) {
            // Shares the same preference key with requestSingLevel and canShowSingerFirstUp, so
            // after this the moment check relies only on the held model.
            StoragePrefs.tipRecordPrefs.edit()
                    .putBoolean("tip_record_has_show_sing_level_first_up", true)
                    .apply()
            // This resets singerFirstUpPending before the report below, so types 4 and 5 always
            // send 0 as the pending flag.
            clearSingerFirstUpAsync()
            AnalyticsTracker.logEvent("popup", "pop", mapOf("popup_name" to "sing_level_5"))
        }
        HttpManager
                .instance
                .api
                .reportSingerFirstUp(
                        (if (singerFirstUpPending) 1 else 0),
                        ReportSingerFirstUpBody(
                                type = type
                        )
                )
                .unwrapWithCallbacks({ }, { })
    }

    /** After an MV is published (its length in s): the sing level is asked again, as requestSingLevel does for a publish. */
    suspend fun onMvPublished(durationSeconds: Long, isPublish: Boolean) = requestSingLevel(durationSeconds, isPublish)

    /**
     * Defaults make this a plain query: duration 0 and isPublish false.
     */
    suspend fun requestSingLevel(duration: Long = 0L, isPublish: Boolean = false) {
        if (!AccountManager.instance.isLoggedIn()) return

        // 发布动态后, 需要重新请求接口
        if (singerFirstUpState.value != null && !isPublish) return
        if (requestInFlight) return

        requestInFlight = true
        HttpManager.instance.api.getSingerFirstUp(duration, "singer", (if (isPublish) 1 else 0))
                .unwrapWithCallbacks({ model ->
                    requestInFlight = false
                    // Only types 1 to 5 are kept; a null model or any other type leaves the
                    // current state and the pending flag as they were.
                    launchCoroutineDefault {
                        val type = model?.type ?: 0
                        if (type in 1..5) {
                            singerFirstUpPending = isPublish
                            singerFirstUpState.emit(model)
                        }
                    }
                    // After a publish the popup is marked as shown, even when the model's type was
                    // outside 1 to 5.
                    if (isPublish) {
                        StoragePrefs.tipRecordPrefs.edit()
                                .putBoolean("tip_record_has_show_sing_level_first_up", true)
                                .apply()
                    }
                }, {
                    requestInFlight = false
                    launchCoroutineDefault {
                        errorEvents.emit(Triple(null, null, it))
                    }
                })
    }

    /**
     * 获取唱歌等级和社交等级的隐藏状态
     */
    @SuppressLint("CheckResult")
    suspend fun requestSingLevelStatus() {
        if (!AccountManager.instance.isLoggedIn()) return

        // The result is delivered on the main thread and then re-emitted from a background
        // coroutine.
        HttpManager.instance.api.getUserLevel("singer")
                .unwrapOnMainThread()
                .subscribe({ model ->
                    launchCoroutineDefault {
                        // A StateFlow skips a value equal to its current one, so the same flags
                        // twice notify collectors once.
                        hideStatusState.emit(Pair(model.isHideSing, model.isHideSocaial))
                    }
                }, {
                    launchCoroutineDefault {
                        hideStatusState.emit(Pair(-1, -1))
                    }
                })
    }

    suspend fun requestWealthLevel(
            targetLevel: Int,
            retry: Boolean = false,
            listener: PersonalLevelUpDialog.DismissListener? = null
    ) {
        if (!AccountManager.instance.isLoggedIn()) return

        // Asks the same endpoint in "wealth" mode with no duration or publish flag; only a type 6
        // reply is handled.
        HttpManager.instance.api.getSingerFirstUp(null, "wealth", null)
                .unwrapWithCallbacks({ model ->
                    if (model != null && model.type == 6) {
                        launchCoroutineDefault {
                            // A null currentLevel counts as 0. For example, with targetLevel 10
                            // and level 9 on the first call, it waits 2000 ms and asks once more
                            // with retry set; if the level is still 9, it stops without showing
                            // anything.
                            if ((model.currentLevel ?: 0) >= targetLevel) {
                                withContext(Dispatchers.Main) {
                                    // With no current activity, the dialog is not shown and
                                    // nothing is logged.
                                    val activity = CurrentActivityHolder.instance.appCompatActivity
                                            ?: return@withContext
                                    try {
                                        // The dialog waits until the activity is resumed; if the
                                        // lifecycle is destroyed first, the wait is cancelled and
                                        // the catch below logs the level instead.
                                        activity.lifecycle.withResumed {
                                            PersonalLevelUpDialog.show(activity, model, listener)
                                        }
                                    } catch (e: CancellationException) {
                                        AnalyticsTracker.logEvent("popup", "show_level_up_when_cancel", mapOf("level" to model.currentLevel.toString()))
                                    }
                                }

                            } else if (retry) {
                                return@launchCoroutineDefault
                            } else {
                                delay(2000L)
                                // Runs inside the launched coroutine, so the nested request keeps
                                // the same listener and cannot loop more than once.
                                requestWealthLevel(targetLevel, true, listener)
                            }
                        }
                    }
                }, {
                    launchCoroutineDefault {
                        errorEvents.emit(Triple(null, null, it))
                    }
                })
    }

    suspend fun emitFriendReturnTask(task: FriendReturnTaskBean) {
        friendReturnTaskEvents.emit(task)
    }

    /**
     * Resets the sing popup model, its pending flag and the visibility flag, but leaves the hide
     * status pair unchanged.
     */
    suspend fun clearData() {
        singerFirstUpPending = false
        singerFirstUpState.emit(null)
        singVisibleState.emit(null)
    }

    suspend fun clearSingerFirstUpAsync() {
        singerFirstUpPending = false
        singerFirstUpState.emit(null)
    }

    /**
     * Sets the value directly without suspending; unlike the other clears, it leaves
     * singerFirstUpPending unchanged.
     */
    fun clearSingerFirstUpValue() {
        singerFirstUpState.value = null
    }

    suspend fun getUserLevelSwitch() {
        if (!AccountManager.instance.isLoggedIn()) return

        HttpManager.instance.api.getUserLevel("singer")
                .unwrapOnMainThread()
                .subscribe({ model ->
                    launchCoroutineDefault {
                        // Visible only when the server's hide flag is exactly 0; on error the last
                        // value stays.
                        singVisibleState.emit(model.isHideSing == 0)
                    }
                }, { })
    }

    fun canShowSingerFirstUp(isMoment: Boolean = false): Boolean {
        // Outside a moment, hasShownOnce is fixed at true, so the result then depends only on a
        // held model. In a moment, a user who has never seen the popup also qualifies when no
        // model is held.
        val hasShownOnce = if (isMoment) {
            StoragePrefs.tipRecordPrefs
                    .getBoolean("tip_record_has_show_sing_level_first_up", false)
        } else {
            true
        }
        return AccountManager.instance.isLoggedIn() && (singerFirstUpState.value != null || !hasShownOnce)
    }

    fun setLevelHomeShow(show: Boolean) {
        if (!AccountManager.instance.isLoggedIn()) return

        // Level type 1 is fixed here; show maps to "show" and anything else to "hide", and the
        // reply is ignored.
        HttpManager.instance.api.changeLevelHomeShow(
                LevelHomeShowBody(
                        levelType = 1,
                        action = if (show)
                            "show"
                        else
                            "hide"
                )
        )
                .unwrapOnMainThread().subscribe({ }, { })
    }
}
