/*
 * Decides whether a song's MV may be shared, using the share count and maximum held in memory and
 * refreshed by requestShareCount. A share is allowed if the MV meets the minimum duration, the
 * song is already shared or the quota has room, and any existing share belongs to the current
 * user. The is*Allowed methods return only a Boolean, while the check*State methods show a toast
 * and return a reason code. Share events go to collectors of shareEvents, and the daily hint's
 * last show time is kept in default prefs.
 */
package com.telmezo.android.renvolix.section.save.share

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongLimitShareEvent
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.TimeUtils
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber
import java.util.Calendar
import java.util.Date

object LimitShareHelper {

    private var shareCount = 0  // 用户当前已分享的词曲个数
    /**
     * Stays at 10 until updateShareCount receives a non-null max.
     */
    private var maxShareCount = 10
    /**
     * Read only by shouldShowShareHint, which needs shareCount to equal this value exactly.
     */
    private var targetShareCount = 4
    /**
     * Used only in the toast text; the duration checks fall back to their own literal 20L.
     */
    private var defaultMvDurationLimit = 20L

    /**
     * Each read wraps the same mutableShareEvents, so all collectors see one stream.
     */
    val shareEvents: SharedFlow<SongLimitShareEvent>
        get() = mutableShareEvents.asSharedFlow()

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val mutableShareEvents = MutableSharedFlow<SongLimitShareEvent>()

    /**
     * A null max leaves the previous maximum in place.
     */
    fun updateShareCount(current: Int, max: Int? = null) {
        shareCount = current
        max?.let {
            maxShareCount = max
        }
    }

    private fun canShareMore(): Boolean {
        // For example, shareCount 10 with maxShareCount 10 gives false.
        return shareCount < maxShareCount
    }

    private fun getLastShowTime(): Long {
        // With nothing stored, the fallback is the current time minus TimeUtils.ONE_DAY * 1000 ms.
        return StoragePrefs.getDefaultPrefs()
                .getLong("one_day_show_history_limit_share_hint",
                        System.currentTimeMillis() - TimeUtils.ONE_DAY * 1000)
    }

    /**
     * 判断是否大于 20s 或 acc 之后是否大于 20s
     */
    private fun exceedsMvDurationLimit(localSong: LocalSong): Boolean {
        val configLimit = ConfigManager.singFuncConfig?.mvDurationLimit ?: 20L

        // The configured limit is in seconds, so 20 becomes 20,000 ms. A 15,000 ms MV fails the
        // first test, but with localAccRate 150 it scales to 22,500 and passes.
        val limit = configLimit * 1000
        return localSong.localMvDuration >= limit ||
                (localSong.localMvDuration * (localSong.localAccRate / 100f)).toLong() >= limit
    }

    private fun exceedsMvDurationLimit(song: Song): Boolean {
        val configLimit = ConfigManager.singFuncConfig?.mvDurationLimit ?: 20L

        val limit = configLimit * 1000
        return song.localMvDuration >= limit ||
                (song.localMvDuration * (song.localAccRate / 100f)).toLong() >= limit
    }

    /**
     * After this call, shouldShowShareHint returns false until the calendar day changes.
     */
    fun markShareHintShown() {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putLong("one_day_show_history_limit_share_hint", System.currentTimeMillis())
        editor.apply()
    }

    fun postShareEvent(event: SongLimitShareEvent) = setShareState(event)

    @JvmName("shareEventsOf")
    fun getShareEvents(): SharedFlow<SongLimitShareEvent> = shareEvents

    /** checkShareState under the name the save screen calls it by. */
    fun checkShareLimit(song: Song): Int = checkShareState(song)

    /**
     * The fail_type logged when the share panel can't open: the reason code of checkShareState
     * (1 too short, 2 share count full, 3 shared by another user), 0 when logged out.
     */
    fun getFailType(code: Int): String = code.toString()

    fun setShareState(event: SongLimitShareEvent) {
        // emit suspends, so it runs in a coroutine and the caller returns before any collector
        // receives the event.
        launchCorByMain {
            mutableShareEvents.emit(event)
        }
    }

    fun isLocalShareAllowed(localSong: LocalSong): Boolean {
        if (!exceedsMvDurationLimit(localSong)) {
            return false
        }

        // An already-shared song takes no new slot, so the quota is checked only for unshared
        // songs.
        if (!hasLocalShare(localSong)) {
            if (!canShareMore()) {
                return false
            }

        }

        // Unlike checkLocalShareState, this owner check also runs for unshared songs that fit the
        // quota.
        if (!isSharedByCurrentUser(localSong)) {
            return false
        }

        return true
    }

    fun isShareAllowed(song: Song): Boolean {
        if (!exceedsMvDurationLimit(song)) {
            return false
        }

        if (!hasShare(song)) {
            if (!canShareMore()) {
                return false
            }

        }

        if (!isSharedByCurrentUser(song)) {
            return false
        }

        return true
    }


    /**
     * 提示不能上传的原因，返回原因代码：-1 可上传，1 时长不足，2 分享数已满，3 非本人分享
     */
    fun checkLocalShareState(localSong: LocalSong): Int {
        //如果时长不支持
        if (!exceedsMvDurationLimit(localSong)) {
            // The toast shows the configured limit, or defaultMvDurationLimit when there is no
            // config.
            toastMessageDefault(App.context, String.format(App.context.getString(R.string.Sing_ReleaseFail), ConfigManager.singFuncConfig?.mvDurationLimit ?: defaultMvDurationLimit))
            return 1
        }

        // The early -1 for an unshared song with quota left skips the owner check.
        if (!hasLocalShare(localSong)) {
            if (!canShareMore()) {
                toastResourceDefault(App.context, R.string.tip_limit_share_share_full)
                return 2
            }
            //如果可以继续分享（这个歌曲本身没有被分享，数量还没满）
            return -1
        }


        if (!isSharedByCurrentUser(localSong)) {
            // The sharer's name becomes empty when limitShare or sourceUserName is missing.
            toastMessageDefault(App.context, String.format(App.context.getString(R.string.LimitShare_Limit3), localSong.limitShare?.sourceUserName ?: ""))
            return 3
        }


        return -1
    }

    /**
     * 提示不能上传的原因，返回原因代码：-1 可上传，1 时长不足，2 分享数已满，3 非本人分享
     */
    fun checkShareState(song: Song): Int {
        //如果时长不支持
        if (!exceedsMvDurationLimit(song)) {
            // Follows the same steps and codes as checkLocalShareState, but for Song.
            toastMessageDefault(App.context, String.format(App.context.getString(R.string.Sing_ReleaseFail), ConfigManager.singFuncConfig?.mvDurationLimit ?: defaultMvDurationLimit))
            return 1
        }

        if (!hasShare(song)) {
            if (!canShareMore()) {
                toastResourceDefault(App.context, R.string.tip_limit_share_share_full)
                return 2
            }
            //如果可以继续分享（这个歌曲本身没有被分享，数量还没满）
            return -1
        }


        if (!isSharedByCurrentUser(song)) {
            toastMessageDefault(App.context, String.format(App.context.getString(R.string.LimitShare_Limit3), song.limitShare?.sourceUserName ?: ""))
            return 3
        }


        return -1


    }

    fun shouldShowShareHint(): Boolean {
        val fromDayCalendar = Calendar.getInstance().apply {
            time = Date(getLastShowTime())
        }
        val fromDayOfYear = fromDayCalendar[Calendar.DAY_OF_YEAR]


        val toDayCalendar = Calendar.getInstance().apply {
            time = Date(System.currentTimeMillis())
        }
        val toDayOfYear = toDayCalendar[Calendar.DAY_OF_YEAR]

        // Any later year counts as one day apart; otherwise the day-of-year numbers are
        // subtracted. For example, 365 in one year to 1 in the next gives 1, and day 100 to day
        // 100 gives 0.
        val diff = if (toDayCalendar[Calendar.YEAR] > fromDayCalendar[Calendar.YEAR]) 1 else toDayOfYear - fromDayOfYear

        // The hint shows only when shareCount is exactly targetShareCount and the stored show time
        // falls on an earlier day.
        return (shareCount == targetShareCount) && (diff >= 1)
    }


    @SuppressLint("CheckResult")
    fun deleteShareMv(mvIds: String, callback: (() -> Unit)? = null): Disposable {
        DebugLog.logTagged(Timber.tag("LimitShare"), "delete mv: $mvIds")
        // All ids go as one string under "mv_ids".
        val params = hashMapOf(
                "mv_ids" to mvIds
        )
        // The callback runs only on success; a failure only shows an error toast. The returned
        // Disposable lets the caller cancel.
        return HttpManager.api
                .deleteLimitShareMv(params)
                .unwrapOnMainThread()
                .subscribe({
                    callback?.invoke()
                }, { throwable ->
                    toastErrorDefault(App.context, throwable)
                })
    }

    // 0 未登录，1 时长不足，2 分享数已满
    fun getFailReasonKey(reason: Int): String {
        // Code 3 (another user's share) also maps to "others".
        return when (reason) {
            0 -> "not_logged_in"
            1 -> "less_than_20_seconds"
            2 -> "more_than_10_times_limit"
            else -> "others"
        }
    }

    fun hasLocalShare(localSong: LocalSong): Boolean {
        val limitShare = localSong.limitShare
        // Only hasShare == 1 counts; a null limitShare means not shared.
        return limitShare != null && limitShare.hasShare == 1
    }

    fun hasShare(song: Song): Boolean {
        val limitShare = song.limitShare
        return limitShare != null && limitShare.hasShare == 1
    }

    fun isSharedByCurrentUser(localSong: LocalSong): Boolean {
        // A missing or empty sourceUid counts as the current user, so a song without limitShare
        // passes.
        return localSong.limitShare?.sourceUid.isNullOrEmpty() || localSong.limitShare?.sourceUid == AccountManager.getCurrentUidOrFallback()
    }

    fun isSharedByCurrentUser(song: Song): Boolean {
        return song.limitShare?.sourceUid.isNullOrEmpty() || song.limitShare?.sourceUid == AccountManager.getCurrentUidOrFallback()
    }

    fun hasMvId(localSong: LocalSong): Boolean {
        val limitShare = localSong.limitShare
        return limitShare != null && !limitShare.mvIdStr.isNullOrEmpty()
    }

    fun hasMvId(song: Song): Boolean {
        val limitShare = song.limitShare
        return limitShare != null && !limitShare.mvIdStr.isNullOrEmpty()
    }

    /**
     * Returns 0 for a null song, a missing or empty id, or an id that toLong cannot parse, which
     * is caught and logged.
     */
    fun parseMvId(song: Song?): Long {
        if (song == null) {
            return 0L
        }
        try {
            if (!song.limitShare?.mvIdStr.isNullOrEmpty()) {
                return song.limitShare?.mvIdStr?.toLong() ?: 0L
            }
        } catch (throwable: Throwable) {
            Timber.d(throwable)
        }
        return 0L
    }

    fun needsReComposer(song: Song): Boolean {
        val limitShare = song.limitShare
        return limitShare != null && limitShare.needReComposer == 1
    }

    fun needsRePublish(song: Song): Boolean {
        val limitShare = song.limitShare
        return limitShare != null && limitShare.needRePublish == 1
    }

    @SuppressLint("CheckResult")
    fun requestShareCount(callback: (() -> Unit)?) {
        DebugLog.logTagged(Timber.tag("LimitShare"), "requestShareCount")
        // Errors are ignored, so the stored counts stay as they were and the callback is not
        // invoked.
        HttpManager.api
                .getLimitShareCount()
                .unwrapOnMainThread()
                .subscribe({ data ->
                    updateShareCount(data.shareCount, data.maxCount)
                    callback?.invoke()
                }, {_ ->
                })

    }
}
