package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.utils.awaitUnwrapData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The room's wheel-of-fortune game (the "lucky_turn" popup): its config, the daily open count and
 * the states the room view model hands over before the wheel dialog runs. The records live in
 * TipRecordPrefs; the in-room states (public room, fan club, check result) are kept for the
 * running app only.
 */
object TipWheelOfFortuneGameUseCase {

    // Times the wheel game may be opened from a room on one day.
    private const val DAILY_TIMES = 1

    /** The wheel's config: the lucky-turn bean the popup opens with. */
    class WheelConfig(val bean: LuckyTurnBean) {
        // A wheel without a page to open can't run.
        fun isValid(): Boolean = !bean.openUrl.isNullOrBlank()

        // The config carries a confirm button (the game starts once it was confirmed).
        fun isBtnConfirm(): Boolean = !bean.btnText.isNullOrBlank()
    }

    var inPublicRoom: Boolean = false
        private set
    var leftScore: Boolean = false
        private set
    var checkResult: Boolean = false
        private set

    /** The lucky-turn config: the one RoomPopupManager holds, else fetched; null when none. */
    suspend fun getWheelConfig(): WheelConfig? {
        val bean = RoomPopupManager.luckyTurn ?: runCatching {
            HttpManager.instance.api.getGuideLuckyTurn(null).awaitUnwrapData()
        }.getOrNull()
        return bean?.let { WheelConfig(it) }
    }

    /** The times the wheel may still be opened today. */
    fun getDailyTimes(): Int = (DAILY_TIMES - getOpenCount()).coerceAtLeast(0)

    /** The times the wheel was opened today. */
    fun getOpenCount(): Int {
        val prefs = TipRecordPrefs.prefs
        if (prefs.getString(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_OPEN_DAY, null) != today()) return 0
        return prefs.getInt(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_OPEN_COUNT, 0)
    }

    /** Counts one more opening today. */
    fun setOpenCount() {
        val count = getOpenCount() + 1
        TipRecordPrefs.prefs.edit {
            putString(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_OPEN_DAY, today())
            putInt(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_OPEN_COUNT, count)
        }
    }

    fun setInPublicRoom(inPublicRoom: Boolean) {
        this.inPublicRoom = inPublicRoom
    }

    fun setLeftScore(leftScore: Boolean) {
        this.leftScore = leftScore
    }

    /** The game was started (true) or is over (false): the open flag the room reads back. */
    fun setGameResult(open: Boolean) {
        TipRecordPrefs.prefs.edit {
            putBoolean(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_GAME_IS_OPEN, open)
        }
    }

    fun setCheckResult(result: Boolean) {
        checkResult = result
    }

    /** The winning count of the game, from the mood phrases of the song sung in it (0 for none). */
    fun refreshWinningCount(song: Song?) {
        TipRecordPrefs.prefs.edit {
            putInt(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_WINNING_COUNT, song?.moods ?: 0)
        }
    }

    fun setPendingFinishedDialogState(show: Boolean) {
        TipRecordPrefs.prefs.edit {
            putBoolean(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_PENDING_FINISHED_DIALOG, show)
        }
    }

    fun setPendingNeedShow(show: Boolean) {
        TipRecordPrefs.prefs.edit {
            putBoolean(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_IS_PENDING_NEED_SHOW, show)
        }
    }

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
