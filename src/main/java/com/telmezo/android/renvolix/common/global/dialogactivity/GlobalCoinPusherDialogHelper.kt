/*
 * Shows a popup for one CoinPusherEvent by adding its view straight to the host activity's
 * WindowManager at the top of the screen. The constructor inflates the layout and wires the
 * buttons. show attaches the view, starts a one-second countdown that updates the close label, and
 * logs a pop event, and dismiss detaches the view and cancels the timer. Each tick writes the
 * remaining time back into the shared event's closeTime, so another activity can rebuild the popup
 * with that time. Both buttons set it to zero. The start button shows a game, either in-place or
 * through GameActivity, then opens web pages with query parameters built from the host activity.
 */
package com.telmezo.android.renvolix.common.global.dialogactivity

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.WindowManager
import com.telmezo.android.renvolix.common.global.GlobalDialogLifecycleCallbacks
import com.telmezo.android.renvolix.common.global.dialogactivity.event.CoinPusherEvent
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.DialogGlobalCoinPusherBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setThrottledClick
import logging.Logger2

class GlobalCoinPusherDialogHelper(
    val activity: Activity,
    private val coinPusherData: CoinPusherEvent
) {
    /**
     * The layout is inflated with the host activity's inflater, so the view belongs to that
     * activity.
     */
    private val binding = DialogGlobalCoinPusherBinding.inflate(activity.layoutInflater)
    private var windowManager: WindowManager? = null
    /**
     * The handler is bound to the main looper, so the countdown ticks and label updates run on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The simple class name is compared by name against screen classes; subclasses therefore do
     * not match.
     */
    private val activityName: String = activity.javaClass.simpleName
    /**
     * Set true after addView and false at the start of dismiss; callers check it before
     * dismissing.
     */
    var isAttached = false
        private set

    fun show() {
        launchCoroutine {
            // The view is attached before the countdown starts, because a zero countdown makes
            // scheduleCountdown dismiss at once.
            addDialogViewToWindow()
            scheduleCountdown()
            reportPopView()
        }
    }

    fun dismiss() {
        launchCoroutine {
            try {
                isAttached = false
                // WindowManager.removeView throws if the view is not attached; such exceptions are
                // logged here instead of thrown.
                windowManager?.removeView(binding.rootView)
                cancelCountdown()
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this is set before
     * initView reads it; a null closeTime gives 0.
     */
    private var countdown: Int = coinPusherData.closeTime ?: 0

    init {
        initView()
    }

    fun initView() {
        binding.tvTitle.text = coinPusherData.content
        binding.tvClose.text = Html.fromHtml("<u>${getAppString(2131886644).format(countdown)}</u>")
        binding.tvClose.setOnClickListener {
            // Zeroing the shared closeTime as well as the local counter stops the lifecycle
            // callbacks from rebuilding the popup elsewhere.
            countdown = 0
            coinPusherData.closeTime = 0
            dismiss()
            reportButtonClick(1)
        }
        binding.tvStartGame.setThrottledClick {
            countdown = 0
            coinPusherData.closeTime = 0
            dismiss()
            // Live, live-room and playback screens show the game through the flow in place.
            // Elsewhere, GameActivity starts only if no game screen, game dialog or reserved
            // browser is open and the host is not GameActivity itself.
            if (isLiveOrRoomOrPlayback()) {
                launchCoroutine { GameDialogFragment.showGameDialogFlow.emit(true) }
            } else {
                if (!GlobalDialogLifecycleCallbacks.isGameActivityOpen() && !GlobalDialogLifecycleCallbacks.hasGameDialogOpen() && !GlobalDialogLifecycleCallbacks.isReservedBrowserOpen() && activityName != GameActivity::class.java.simpleName) {
                    GameActivity.start(activity)
                }
            }
            val queryParams = buildQueryParams(coinPusherData.gameId.orEmpty())
            // The subscribe URL opens only when no reserved browser is open; the coin-pusher URL
            // always opens.
            if (!GlobalDialogLifecycleCallbacks.isReservedBrowserOpen()) WebViewLauncher.open(
                context = activity,
                url = coinPusherData.subscribeUrl,
                refer = queryParams
            )
            WebViewLauncher.open(
                context = activity,
                url = coinPusherData.coinPusherUrl,
                refer = queryParams
            )
            reportButtonClick(0)
        }
    }

    private fun addDialogViewToWindow() {
        // Full width with content height at the top of the screen; FLAG_NOT_FOCUSABLE leaves key
        // focus with the activity beneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSPARENT
        ).apply {
            gravity = Gravity.TOP
        }
        windowManager = activity.windowManager
        windowManager?.addView(binding.rootView, params)
        isAttached = true
    }

    fun isLiveOrRoomOrPlayback(): Boolean {
        return activityName == LiveActivity::class.java.simpleName ||
                activityName == LiveRoomActivity::class.java.simpleName ||
                activityName == PlaybackActivity::class.java.simpleName
    }

    private fun scheduleCountdown() {
        // Each tick lowers countdown and stores countdown - 1 in closeTime. Starting at 3, the
        // ticks give countdown 2, 1, 0 and closeTime 1, 0, -1, and the next call sees 0 and
        // dismisses.
        if (countdown > 0) {
            handler.postDelayed({
                countdown--
                coinPusherData.closeTime = countdown - 1
                binding.tvClose.text =
                    Html.fromHtml("<u>${getAppString(2131886644).format(countdown)}</u>")
                scheduleCountdown()
            }, 1000)
        } else {
            dismiss()
        }
    }

    fun cancelCountdown() {
        // The handler is private to this helper, so clearing all its messages only stops this
        // popup's countdown.
        handler.removeCallbacksAndMessages(null)
    }

    private fun reportPopView() {
        AnalyticsTracker.logUserAction(
            "popup",
            "pop",
            HashMap<String, String>().apply {
                put("popup_name", "coin_pusher_reserve")
            }
        )
    }

    /**
     * A type of 0 is logged as start; any other value is logged as close.
     */
    private fun reportButtonClick(type: Int) {
        AnalyticsTracker.logUserAction(
            "popup",
            "click",
            HashMap<String, String>().apply {
                put("popup_name", "coin_pusher_reserve")
                put("btn_name", if (type == 0) "start" else "close")
            }
        )
    }

    fun buildQueryParams(gameId: String): HashMap<String, String?> {
        // Live screens pass game id, source id and game source, while live room and playback also
        // add is_first_open. Any other host sends game_center and an empty source id with no game
        // id.
        return when (activity) {
            is LiveActivity -> HashMap<String, String?>().apply {
                put("webview_query_game_id", gameId)
                put("webview_query_source_id", activity.getSourceId())
                put("webview_query_game_source", activity.getGameSource())
            }

            is LiveRoomActivity -> HashMap<String, String?>().apply {
                put("webview_query_game_id", gameId)
                put("webview_query_source_id", activity.getSourceId())
                put("webview_query_game_source", activity.getGameSource())
                put("is_first_open", activity.getFirstOpen(gameId))
            }

            is PlaybackActivity -> HashMap<String, String?>().apply {
                put("webview_query_game_id", gameId)
                put("webview_query_source_id", activity.getSourceId())
                put("webview_query_game_source", activity.getGameSource())
                put("is_first_open", activity.getFirstOpen(gameId))
            }

            else -> HashMap<String, String?>().apply {
                put("webview_query_game_source", "game_center")
                put("webview_query_source_id", "")
            }
        }
    }
}
