/*
 * Serves as the shared base for game preparation screens. It links taps on the screen and on the
 * recommended-user list to SudPrepareViewModel, logs each action under the interactive_game
 * category, and opens game rooms, rankings, profiles or login. Creating and matching rooms is
 * asynchronous. Click handlers call sudGameCreateRoom or sudGameMatch, and the observers
 * registered in initObserver then open SudGameActivity or toast the error. Subclasses must call
 * initObserver for those results to have any effect. Every AppLog event here starts from the
 * game_type map built by baseLogExtra.
 */
package com.telmezo.android.renvolix.sudgame.ui.prepare

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.NortaVikModel
import com.telmezo.android.renvolix.data.bean.NortaVikPlayer
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.SudGameHelper
import com.telmezo.android.renvolix.sudgame.SudGameRecordActivity
import com.telmezo.android.renvolix.sudgame.dialog.SudGameSelectPlayModePopupView
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.sudgame.ui.SudGameStepDescDialogs
import com.telmezo.android.renvolix.sudgame.ui.SudLikeActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.toastError
import app.nortavik.view.NortaVikViewFactory

/**
 * Generic over the screen's view binding so each subclass supplies its own layout. It also
 * implements the adapter's UserClickListener, so follow and avatar taps in the list arrive at
 * clickItemFollow and clickItemAvatar below.
 */
abstract class SudGameBasePrepareActivity<V : ViewBinding> : KaraActivity<V>(),
    SudPrepareRecUserAdapter.UserClickListener {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes; the observers in initObserver listen to its results.
     */
    protected val viewModel: SudPrepareViewModel by viewModels()

    /**
     * Starts at 0 and is set to 1 by clickUpdateNewGamePlayer just before a new batch of players
     * is requested.
     */
    protected var newRecPlayer: Int = 0

    /**
     * Built on first access rather than when the activity is constructed.
     */
    protected val modeEnterViewFactory: NortaVikViewFactory by lazy {
        NortaVikViewFactory()
    }

    /**
     * Receives this activity, which implements the adapter's click listener; it is created lazily
     * on first use.
     */
    protected val adapter: SudPrepareRecUserAdapter by lazy {
        SudPrepareRecUserAdapter(this)
    }

    /**
     * Returns a fresh map on each call, so callers can add keys such as open_url or t_uid without
     * affecting other events.
     */
    fun baseLogExtra(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        params["game_type"] = viewModel.gameName
        return params
    }


    open fun initView() {
        // The key includes the game type, so each game tracks its own flag in the tip_record
        // preferences.
        val key: String = "sud_desc_show_" + viewModel.gameType
        // A missing key reads as 0, so a game never seen before shows the dialog; the !! throws if
        // the preferences object is null.
        val flag: Int = StoragePrefs.getPrefs("tip_record")!!.getInt(key, 0)
        if (flag != 1) {
            SudGameStepDescDialogs.showStepDescDialog(viewModel.gameType, this)
            // The flag is written right after showStepDescDialog returns, so later visits to this
            // game skip the dialog; clickGameIllustrate can still show it on demand.
            StoragePrefs.getPrefs("tip_record")!!.edit().apply {
                this.putInt("sud_desc_show_" + viewModel.gameType, 1)
                this.apply()
            }
        }
    }

    open fun initObserver() {

        // Hands each user whose follow status changed to the adapter so the list shows the new
        // state.
        viewModel.newFollowStatusUser.observe(this) { user ->
            adapter.refreshUserFollowStatus(user)
        }

        viewModel.createRoomResult.observe(this) { data ->
            val roomMeta = data.room?.roomMeta
            // A result without room metadata is ignored silently. Missing ids or mode fall back to
            // empty strings instead of blocking the launch, and both boolean flags are true here.
            if (roomMeta != null) {
                SudGameActivity.start(
                    this,
                    roomMeta.roomId ?: "",
                    roomMeta.gameId ?: "",
                    roomMeta.gameMode ?: "",
                    true,
                    true,
                    refer = "invite_friend",
                    logExtra = hashMapOf(
                        "refer" to "invite_friend",
                    )
                )
            }
        }

        // Creation errors appear as a toast using the application context, so the toast does not
        // hold this activity.
        viewModel.createRoomError.observe(this) { errorMsg ->
            toastError(this.applicationContext, errorMsg)
        }

        viewModel.matchRoomResult.observe(this) { data ->
            val roomMeta = data.room?.roomMeta
            // Same launch as for a created room, except that the first flag is false and refer and
            // logExtra carry game_match.
            if (roomMeta != null) {
                SudGameActivity.start(
                    this,
                    roomMeta.roomId ?: "",
                    roomMeta.gameId ?: "",
                    roomMeta.gameMode ?: "",
                    false,
                    true,
                    refer = "game_match",
                    logExtra = hashMapOf(
                        "refer" to "game_match",
                    )
                )
            }
        }

        viewModel.matchRoomError.observe(this) { errorMsg ->
            toastError(this.applicationContext, errorMsg)
        }
    }

    open fun initIntent() {
    }

    open fun clickLikeRank() {
        SudLikeActivity.start(this)
        AppLog.logEvent("interactive_game", "like_btn_click", baseLogExtra())
    }

    open fun clickRank() {
        val url = viewModel.rankOpenUrl
        // The open_url entry is logged even when nothing opened; a null url is logged as an empty
        // string.
        if (!url.isNullOrEmpty()) {
            WebViewLauncher.openUrl(this, url)
        }
        val params = baseLogExtra()
        params["open_url"] = url ?: ""
        AppLog.logEvent("interactive_game", "rank_btn_click", params)
    }

    open fun clickVictoryRank() {
        AppLog.logEvent("interactive_game", "win_times_btn_click", baseLogExtra())
        SudGameRecordActivity.start(this, viewModel.gameType)
    }

    open fun clickGameIllustrate() {
        SudGameStepDescDialogs.showStepDescDialog(viewModel.gameType, this)

        AppLog.logEvent("interactive_game", "game_explanation_btn_click", baseLogExtra())
    }

    open fun clickUpdateNewGamePlayer() {
        newRecPlayer = 1
        // Requests player info with the argument 1 after marking newRecPlayer.
        viewModel.getGameNortaVikInfo(1)

        AppLog.logEvent("interactive_game", "change_batch_btn_click", baseLogExtra())
    }

    /**
     * 新玩法入口按钮事件点击
     */
    open fun clickNewModeGameEnter() {
    }

    open fun clickInviteFriendGame(num: Int) {
        // Spy and draw-guess games create a room directly in classic mode, and UNO first lets the
        // user pick a mode. Any other game type only logs the click.
        if (viewModel.isSpyGmae || viewModel.isDrawGuessGame) {
            viewModel.sudGameCreateRoom("classic")
        } else if (viewModel.isUNOGame) {
            val playModes = viewModel.playModels.value
            // With no play modes loaded, or an empty list, no picker opens and only the event is
            // logged.
            if (!playModes.isNullOrEmpty()) {
                // Modes whose gameMode is "new" are left out of the picker; entries with a null
                // gameMode still pass this filter.
                val models = playModes.filter {
                    it.gameMode != "new"
                }
                val selectPlayPopupView = SudGameSelectPlayModePopupView(this, models)
                selectPlayPopupView.setOnItemClickListener(object :
                    SudGameSelectPlayModePopupView.OnItemClickListener {
                    override fun onItemClick(item: NortaVikModel) {
                        // The second argument here is 0, whereas clickUNOCoinGame passes 1; an
                        // item whose num is null uses 100.
                        SudGameHelper.showCostDialogIfNeeded(
                            this@SudGameBasePrepareActivity,
                            0,
                            item.num ?: 100,
                            baseLogExtra(),
                        ) {
                            // The room is created in the callback only when the chosen mode is
                            // non-null; a null mode makes the confirmation do nothing.
                            item.gameMode?.apply {
                                viewModel.sudGameCreateRoom(this)
                            }
                        }

                    }
                })
                val builder = XPopup.Builder(this)
                builder.n(AppResourceCache.getMaxLines() - DisplayUtils.dpFloatToPx(88f).toInt())
                (builder.f(true).g(false).j(true)
                    .c(selectPlayPopupView)).show()
            }
        }

        // Logged for every game type, including the cases where no picker was shown.
        AppLog.logEvent("interactive_game", "invite_friend_btn_click", baseLogExtra())
    }

    open fun clickNormalClassicGame() {
        viewModel.sudGameMatch("classic")
    }

    open fun clickUNOCoinGame(num: Int = 100) {
        SudGameHelper.showCostDialogIfNeeded(
            this@SudGameBasePrepareActivity,
            1,
            num,
            baseLogExtra(),
        ) {
            // Spy games match in classic mode even from this coin entry; every other game matches
            // in coin mode.
            val gameMode = if (viewModel.isSpyGmae) "classic" else "coin"
            viewModel.sudGameMatch(gameMode)
        }

    }

    open fun clickUNOLightStickGame(num: Int = 100, gameMode: String?) {
        // A null mode returns before the cost dialog, so nothing is shown and nothing is logged.
        if (gameMode == null) return
        SudGameHelper.showCostDialogIfNeeded(
            this@SudGameBasePrepareActivity,
            0,
            num,
            baseLogExtra(),
        ) {
            viewModel.sudGameMatch(gameMode)
        }
    }

    open fun clickMineAvatar() {
        // toProfile returns quietly if this value is null.
        val uid = AccountManager.getCurrentUidOrFallback()
        toProfile(uid)

    }

    open fun clickMonthRank() {
        val url = viewModel.rankMonthOpenUrl
        if (!url.isNullOrEmpty()) {
            WebViewLauncher.openUrl(this, url)
        }
        val params = baseLogExtra()
        params["open_url"] = url ?: ""
        AppLog.logEvent("interactive_game", "this_month_rank_btn_click", params)
    }

    open fun clickTodayRank() {
        val url = viewModel.rankTodayOpenUrl
        if (!url.isNullOrEmpty()) {
            WebViewLauncher.openUrl(this, url)
        }
        val params = baseLogExtra()
        params["open_url"] = url ?: ""
        AppLog.logEvent("interactive_game", "today_rank_btn_click", params)

    }

    private fun toProfile(toUid: String?) {
        if (toUid == null) return
        // The source tag joins the game type to a prefix; a gameType of 2 yields "sud_game_2".
        ProfileActivity.openProfileByUid(toUid, this, "sud_game_" + viewModel.gameType)
    }

    override fun clickItemFollow(data: NortaVikPlayer) {
        // Players without a user object are ignored, and no event is logged.
        val user = data.user ?: return
        // Guests are sent to login only when anonymous follow is disabled. The target uid, or an
        // empty string, is passed along with the follow action.
        if (!AccountManager.isLoggedIn() && !ConfigManager.isAnonymousFollow()
        ) {
            LoginActivity.start(
                this@SudGameBasePrepareActivity, "TODO_REFER", hashMapOf(
                    "action" to "follow",
                    "trigger" to "follow_user",
                    "uid" to (user.uid ?: "")
                ),
                autoFinish = false
            )
            return
        }

        // This map goes only to followUser; the unFollowUser call takes no log parameters.
        val specifiedLogMap: HashMap<String, String> = HashMap()
        specifiedLogMap["uid_current_room_type"] =
            data.roomInfo?.getCurrentRoomType() ?: "no_room"
        specifiedLogMap["refer"] = "rec_module"
        specifiedLogMap["rec_reason"] = data.reasonType.toString()

        // Relation values 1 and 3 lead to unfollow; any other value, or a missing extra, leads to
        // follow.
        if (user.extra?.relation == 1 || user.extra?.relation == 3) {
            viewModel.unFollowUser(
                user,
                this@SudGameBasePrepareActivity
            )

        } else {
            viewModel.followUser(
                user, this, specifiedLogMap
            )
        }
        // Logged for both follow and unfollow. Its parameters come from getRecPlayerLogExtra
        // rather than from specifiedLogMap.
        AppLog.logEvent("interactive_game", "user_follow_btn_click", getRecPlayerLogExtra(data))
    }

    /**
     * Adds the target uid, room type and recommendation reason to baseLogExtra, and a null player
     * yields only game_type. For example, a player in a game_room with gameType 2 gives game_uno,
     * one in an lg_room gives ktv_room, one without roomInfo gives no_room, and any other type
     * gives an empty string.
     */
    fun getRecPlayerLogExtra(data: NortaVikPlayer?): HashMap<String, String> {
        if (data == null) {
            return baseLogExtra()
        }
        val params = baseLogExtra()
        params["t_uid"] = data.user?.uid ?: ""
        val currentRoomType = when {
            data.roomInfo == null -> {
                "no_room"
            }

            data.roomInfo?.type == "lg_room" -> {
                "ktv_room"
            }

            data.roomInfo?.type == "game_room" -> {
                when (data.roomInfo?.gameRoom?.gameType) {
                    1 -> "game_whoisspy"
                    2 -> "game_uno"
                    3 -> "game_drawguess"
                    else -> ""
                }
            }

            else -> ""
        }
        params["uid_current_room_type"] = currentRoomType
        val recReason = data.reasonType?.toString() ?: ""
        params["rec_reason"] = recReason
        return params
    }

    override fun clickItemAvatar(data: NortaVikPlayer) {
        // Players who are not in a room open their profile; players who are in a room are taken
        // into that room.
        if (data.roomInfo == null) {
            toProfile(data.user?.uid)
        } else {
            enterUserOwnerRoom(data)
        }
        AppLog.logEvent("interactive_game", "user_avatar_click", getRecPlayerLogExtra(data))
    }


    private fun enterUserOwnerRoom(data: NortaVikPlayer) {
        // The elvis return exits when roomInfo or its type is null. Types other than lg_room and
        // game_room do nothing.
        when (data.roomInfo?.type ?: return) {
            "lg_room" -> {
                // Inside apply, this is the possibly null room, so every access is null-safe and
                // falls back to an empty room id.
                data.roomInfo?.lgRoom.apply {
                    InteractiveGameLog.logDevEvent(
                        "ktv_room",
                        this?.roomId.toString(),
                        referAction = "game_second_page_rec",
                    )
                    LiveRoomActivity.start(
                        this@SudGameBasePrepareActivity,
                        roomId = this?.roomId ?: "",
                        referMap = hashMapOf(
                            "interactive_game_refer" to "game_second_page_rec",
                        )
                    )
                }
            }

            "game_room" -> {
                data.roomInfo?.gameRoom.apply {
                    // The dev log records the room's mode and status, and the same values feed
                    // logExtra for SudGameActivity.
                    InteractiveGameLog.logDevEvent(
                        "interactive_game",
                        this?.roomId,
                        this?.roomName,
                        referAction = "rec_module",
                        gameMode = this?.gameMode,
                        gameStatus = this?.gameStatus,
                    )
                    // Passes false as the first flag, as the match observer does, and leaves the
                    // second flag unset, unlike both observers. bottom_avatar_num is the size of
                    // topUsers.
                    SudGameActivity.start(
                        this@SudGameBasePrepareActivity,
                        this?.roomId ?: "",
                        this?.gameId ?: "",
                        this?.gameMode ?: "",
                        false,
                        refer = "rec_module",
                        logExtra = hashMapOf(
                            "refer" to "rec_module",
                            "game_type" to (this?.getGameNameStat() ?: ""),
                            "room_user_num" to (this?.userCount?.toString() ?: ""),
                            "room_status" to (this?.gameStatus ?: ""),
                            "game_mode" to (this?.gameMode ?: ""),
                            "bottom_avatar_num" to (this?.topUsers?.size?.toString() ?: "")
                        ),
                    )
                }
            }
        }
    }
}
