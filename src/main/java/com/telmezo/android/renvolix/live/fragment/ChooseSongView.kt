package com.telmezo.android.renvolix.live.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.splash.SplashActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.toastString
import logging.Logger2

/**
 * The song list's side of booking in a live room: ordering and singing songs, the fans orders
 * (order, cancel, the anchor's accept and refuse) and the list loads, as ChooseSongTabFragment
 * implements it.
 */
interface ChooseSongView {

    /** The load log of the song lists, shared by every list. */
    val refreshManager: ChooseSongRefreshLog
        get() = ChooseSongRefreshLog

    fun startSing(song: Song, adapterPosition: Int, removeData: Boolean)

    fun orderSong(song: Song, adapterPosition: Int, removeData: Boolean)

    fun isFragmentAlive(): Boolean

    /** A list load ended; lastTag null marks a first or forced load. */
    fun afterLoading(lastTag: String?, result: Result<List<Song>>)

    /** Someone (chosenBy) ordered song; tip is the message's middle part. */
    fun orderMessage(song: Song, adapterPosition: Int, chosenBy: String, tip: String)

    fun addSong(song: Song, removeData: Boolean)

    fun fansOrder(songId: String, songStatus: String)

    fun fansOrderCancel(songId: String, position: Int, opRelationId: String, song: Song)

    fun startSingDownload(song: Song, position: Int)

    fun fansOrderAccept(songId: String, position: Int, opRelationId: String, song: Song)

    fun refuseFansOrder(songId: String, position: Int, opRelationId: String, song: Song)

    fun clearCacheData()

    fun loadCacheOrDefault()
}

/**
 * Loads the song list of one booking source (the room's reservations for the anchor).
 */
abstract class AnchorBookerTemplate {

    /**
     * Reloads the list, at most margin ms from now; returns the songs held until the reload ends.
     * cacheMsg says why (for the log).
     */
    abstract fun loadForce(margin: Long = 0, showLoading: Boolean = true, cacheMsg: String? = null): List<Song>

    fun loadForceWithMaxDelay(maxDelay: Long, showLoading: Boolean = true, cacheMsg: String? = null): List<Song> =
        loadForce(maxDelay, showLoading, cacheMsg)

    /** Books the song with this id; callback gets (booked, null) or (null, the error). */
    abstract fun addSong(id: Long, callback: (Boolean?, Result.NetError?) -> Unit)
}

/** A load's outcome: the data, or the server's error. */
sealed class Result<out T> {

    class Success<out T>(val data: T) : Result<T>()

    /**
     * error is the server's code (0 or less: no error); isServerError tells a server answer from a
     * transport failure.
     */
    class NetError(val error: Int, val message: String? = null, val isServerError: Boolean = true) : Result<Nothing>() {

        /** The session is not valid any more (HTTP 401). */
        fun maybeUnauthorizedError(block: () -> Unit) {
            if (error == CODE_UNAUTHORIZED) block()
        }

        /** The account signed in elsewhere (the server's 998, as AccountManager.forceLogout reads it). */
        fun maybeKickout(block: () -> Unit) {
            if (error == CODE_KICKOUT) block()
        }

        /** The account may not do this (HTTP 403). */
        fun maybeForbidden(block: () -> Unit) {
            if (error == CODE_FORBIDDEN) block()
        }

        companion object {
            const val CODE_UNAUTHORIZED = 401
            const val CODE_FORBIDDEN = 403
            const val CODE_KICKOUT = 998
        }
    }
}

/** The song lists' load log: the last load of each list, and the refresh reasons. */
object ChooseSongRefreshLog {

    private val lastLoads = LinkedHashMap<String, String>()

    fun handleLoad(key: String, name: String, result: Result<List<Song>>) {
        lastLoads[key] = when (result) {
            is Result.Success -> "$name: ${result.data.size} songs"
            is Result.NetError -> "$name: error ${result.error} ${result.message.orEmpty()}"
        }
    }

    fun refreshLog(key: String): String = "$key ${lastLoads.entries.joinToString { "${it.key}=${it.value}" }}"

    /** Hands block the info and error loggers of the song lists. */
    fun fetchFinished(block: (logInfo: (String) -> Unit, logError: (String) -> Unit) -> Unit) {
        block({ DebugLog.i(Logger2.tag(TAG), it) }, { Logger2.tag(TAG).e(it) })
    }

    private const val TAG = "choose_song_refresh"
}

/** Keys of the song lists' load log (each holds its own name). */
object Tracker {
    object Lr {
        const val LR_ST_SONG_LIST = "LR_ST_SONG_LIST"
        const val LR_ANCHOR_LOAD_SONG_LIST = "LR_ANCHOR_LOAD_SONG_LIST"
        const val LR_ANCHOR_LOAD_SONG_LIST_FILE = "LR_ANCHOR_LOAD_SONG_LIST_FILE"
        const val LR_ANCHOR_LOAD_FORCE = "LR_ANCHOR_LOAD_FORCE"
        const val LR_ANCHOR_LOAD_BUTTON = "LR_ANCHOR_LOAD_BUTTON"
    }
}

/**
 * Song list types and the fans-order states of a song (its fans_order_status); the values other
 * than the tab ids are placeholders.
 */
object LiveConstants {
    const val HOT = "hot"
    const val RESERVATION = "reservation"

    /** The longest wait, in ms, before a forced reload of the room's list. */
    const val ROOM_REFRESH_TIME = 3000L

    const val SONG_STATUS_FANS_ORDER = 1
    const val SONG_STATUS_ANCHOR_AGREE = 2
    const val SONG_STATUS_ANCHOR_REFUSE = 3
}

/** The reservation list stands on top: an order there reloads at once, without asking. */
fun String.isToTop(): Boolean = this == LiveConstants.RESERVATION

val Song.isAnchorAgree: Boolean
    get() = songStatusInLiveForAudience == LiveConstants.SONG_STATUS_ANCHOR_AGREE

val Song.isAnchorRefuse: Boolean
    get() = songStatusInLiveForAudience == LiveConstants.SONG_STATUS_ANCHOR_REFUSE

/** Room switches of the song lists. canFansOrder set: fans ordering is closed in this room. */
object Config {
    @Volatile
    var canFansOrder: Boolean = false
}

/**
 * An activity that sends the fans orders of its room (order, cancel, the anchor's accept and
 * refuse); each ends in onSuccess or onError.
 */
interface BaseLiveActivity {
    fun fansOrder(songId: String, onSuccess: () -> Unit, onError: () -> Unit, songStatus: String)

    fun cancelFansOrder(songId: String, position: Int, opRelationId: String, song: Song, onSuccess: () -> Unit, onError: () -> Unit)

    fun acceptFansOrder(songId: String, position: Int, opRelationId: String, song: Song, onSuccess: () -> Unit, onError: () -> Unit)

    fun refuseFansOrder(songId: String, position: Int, opRelationId: String, onSuccess: () -> Unit, onError: () -> Unit)
}

/** The app's start screen, where a forbidden anchor is sent. */
typealias PokeTvActivity = SplashActivity

internal fun String.i() {
    DebugLog.i(Logger2.tag("choose_song"), this)
}

/** Runs a logging step; a failure in it is logged, never thrown. */
internal inline fun tryLogInfo(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Logger2.tag("choose_song").e("log step failed: ${e.message}")
    }
}

/** Runs block for a valid position (0 or more) when condition holds. */
internal inline fun musts(position: Int, condition: Boolean, block: () -> Unit) {
    if (position >= 0 && condition) block()
}

internal fun String.toast() {
    App.appContext.toastString(this)
}

/** The blocking loading dialog over the fragment's activity (dismissDialog closes it). */
internal fun Fragment.holdDialog() {
    LoadingDialog.showSafely(activity, cancelable = false)
}

/** A dialog's OK; by default it only closes the dialog. */
open class DefaultDialogCallback {
    open fun onDialogSureClick(dialog: DialogInterface) {
        dialog.dismiss()
    }
}

internal fun Fragment.showDialogMessage(content: String, callback: DefaultDialogCallback = DefaultDialogCallback()) {
    val ctx = context ?: return
    AlertDialog.Builder(ctx)
        .setMessage(content)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> callback.onDialogSureClick(dialog) }
        .show()
}

internal fun showAlertDialog(context: Context, title: String? = null, content: String) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

internal inline fun <reified T : Activity> Fragment.startAct() {
    val ctx = activity ?: return
    ctx.startActivity(Intent(ctx, T::class.java))
}

/** The signed-in account is dropped on this device (a forced logout). */
fun AccountManager.removeUserAccount() = forceLogout()
