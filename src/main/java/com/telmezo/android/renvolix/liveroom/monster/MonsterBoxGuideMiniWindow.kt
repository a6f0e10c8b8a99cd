/*
 * Shows a floating monster box promotion that polls for data and appears only when the data and
 * the screen state allow it. On attach it drives its own lifecycle, gets a view model from the
 * view tree and observes its guide data. While the window is visible, the lifecycle is started so
 * observation runs. A call to showMonsterBoxGuide posts a self-repeating task that asks the view
 * model for fresh data at a fixed interval. The observer then shows or hides the window and uses
 * an event bus to keep the live room guide from showing at the same time.
 */
package com.telmezo.android.renvolix.liveroom.monster

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MonsterBoxResponseContent
import com.telmezo.android.renvolix.databinding.ViewMonsterBoxGuideMiniWindowBinding
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterBoxGuideViewModel
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomGuideMiniWindow
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import analytics.AnalyticsTracker as EventBus
import image.loadStaticImageWithDefaults
import timber.log.Timber

class MonsterBoxGuideMiniWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * getLifecycle returns this registry, and its state is set by attach, detach and window
     * visibility, so the observer gets updates only while the window is started.
     */
    private val mRegistry = LifecycleRegistry(this)

    private var viewModel: MonsterBoxGuideViewModel? = null
    /**
     * Poll period in milliseconds. The init block replaces it with the config value in seconds,
     * raised to at least 5: a config of 3 gives 5000 and 12 gives 12000.
     */
    private var loopInterval = 5000L
    private val getMonsterBoxInfoTask: MonsterBoxLoopTask
    /**
     * Set while the loop task keeps rescheduling itself, so getMonsterBoxInfo does not start a
     * second loop.
     */
    private var isLooping = false
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this FrameLayout.
     */
    private val mViewBinding: ViewMonsterBoxGuideMiniWindowBinding =
        ViewMonsterBoxGuideMiniWindowBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        val TAG = "MonsterBoxGuide"
        // Only show and hide write this shared flag, so it follows the window's own visibility.
        var showMonsterBoxGuide = false
            private set

        // Whether the guide shows now, under the names the home screens ask by.
        fun isShowing(): Boolean = showMonsterBoxGuide

        // Returns the same flag as isShowing.
        fun isShown(): Boolean = showMonsterBoxGuide

        /** Whether the monster box guide shows (the mini player's close then raises no room guide). */
        fun shouldShowGuide(): Boolean = showMonsterBoxGuide
    }

    init {
        mViewBinding.let {
            // Starts the window gone, with the flag false, until the observer sees data it can
            // display.
            hide()
            // 请求源接口在config上
            val requestInterval = ClientConfigManager.getClientConfig().monsterBoxRequestThresholdTime ?: 5
            // 至少5秒
            val realRequestInterval = requestInterval.coerceAtLeast(5)
            // A missing config value falls back to 5, which gives 5000 ms.
            loopInterval = realRequestInterval * 1000L
            getMonsterBoxInfoTask = MonsterBoxLoopTask()
            initView()
        }
    }

    /**
     * Starts the poll loop unless one is already running.
     */
    private fun getMonsterBoxInfo() {
        if (isLooping) {
            DebugLog.log(Timber.tag(TAG), "getMonsterBoxInfo isLooping = true")
            return
        }
        DebugLog.log(Timber.tag(TAG), "getMonsterBoxInfo isLooping = false")
        // Removing the task before posting keeps at most one pending copy of it when this is
        // called repeatedly.
        mViewBinding.clContent?.removeCallbacks(getMonsterBoxInfoTask)
        mViewBinding.clContent?.post(getMonsterBoxInfoTask)
    }

    /**
     * The window shows only when data is non-null and has openUrl, roomType and level. The mini
     * live player must not be showing, which is checked only when the context is MainActivity. The
     * traffic entrance must also not be started.
     */
    private fun initObserver() {
        viewModel?.monsterBoxGuideData?.observe(this) { data ->
            val isMiniPlayerShow =
                if ((context as? MainActivity) != null) (context as? MainActivity)?.isMiniLivePlayerShowing()
                    ?: false else false
            val shouldDisplay = !isMiniPlayerShow && data != null &&
                !data.openUrl.isNullOrEmpty() && data.roomType != null && data.level != null &&
                !TrafficEntranceManager.isStarted()
            if (shouldDisplay) {
                // The show event is logged only when the window goes from hidden to visible, so
                // repeated polls with visible data log it once.
                if (!isVisible) {
                    show()
                    AnalyticsTracker.logEvent(
                        "monster", "outer_advertising_box_show",
                        hashMapOf(
                            "monster_level" to data!!.level.toString(),
                            "box_target" to data?.roomType.toString()
                        )
                    )
                }
                // Text and colour are refreshed on every emission, even when the window is already
                // visible.
                refreshUI(data!!)
                // 外层浮层与小窗插屏的处于互斥状态，通过EventBus来传递是否显示房间插屏。
                if (LiveRoomGuideMiniWindow.miniPlayerVisableChange.value == true) {
                    DebugLog.log(Timber.tag(TAG), "post EVENT_SHOW_LIVE_ROOM_GUIDE_VIEW = false")
                    EventBus.post("event_show_live_room_guide_view", false)
                }
            } else {
                DebugLog.log(Timber.tag(TAG), "observe hide")
                hide()
                // On hide, the room guide is re-enabled only when it is wanted, its mini player is
                // not shown and the traffic entrance is not started.
                if (LiveRoomGuideMiniWindow.showLiveRoomGuide && !LiveRoomGuideMiniWindow.miniPlayerShow && !TrafficEntranceManager.isStarted()) {
                    DebugLog.log(Timber.tag(TAG), "post EVENT_SHOW_LIVE_ROOM_GUIDE_VIEW = true")
                    EventBus.post("event_show_live_room_guide_view", true)
                }
            }
        }
    }

    private fun initView() {
        // Loaded once from remote config; a null URL keeps the layout's own image.
        val url = ClientConfigManager.xConfig.monster?.promotion?.boxImage
        url?.let {
            mViewBinding.ivMonsterBox.loadStaticImageWithDefaults(it)
        }
        mViewBinding.ivClose.setOnClickListener {
            hide()
            // Records the close in GuideShowTimer, which the loop task consults before each poll.
            GuideShowTimer.markMonsterBoxGuideShown()
        }
        mViewBinding.clContent.setOnClickListener {
            // When checkLogin returns true, the click ends here without hiding the window.
            if (AccountManager.checkLogin(context, showGuide = false)) {
                return@setOnClickListener
            }
            hide()
            // If no data has arrived yet, the window is hidden and nothing opens.
            val value = viewModel?.monsterBoxGuideData?.value ?: return@setOnClickListener
            AnalyticsTracker.logEvent(
                "monster", "outer_advertising_box_click",
                hashMapOf(
                    "monster_level" to value.level.toString(),
                    "box_target" to value.roomType.toString()
                )
            )
            val urlParams = hashMapOf(
                "visit_source" to "32",
                "monster_level" to "${value.level}"
            )
            // The level and the fixed visit source are passed to the web page as refer parameters.
            WebViewLauncher.launch(context, value.openUrl, refer = urlParams)
            // 记录点击外层浮层后访问过的房间id
            value.roomId?.let { viewModel!!.reportMonsterEnterRoomRecord(it) }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun refreshUI(data: MonsterBoxResponseContent) {
        // Maps roomType to a tip: 0 gives pk, 1 gives singing, 2 gives shuffle, and any other
        // value falls back to pk.
        val boxBoxText = when (data.roomType) {
            0 -> {
                R.string.monster_box_guide_tip_pk
            }

            1 -> {
                R.string.monster_box_guide_tip_singing
            }

            2 -> {
                R.string.monster_box_guide_tip_shuffle
            }

            else -> R.string.monster_box_guide_tip_pk
        }
        mViewBinding.tvMonsterBoxName.text = context.getString(boxBoxText)
        val titleBackgroundColor =
            ClientConfigManager.xConfig.monster?.promotion?.bannerTitleBackColor
        // A null or blank config colour keeps the layout's default background.
        if (!titleBackgroundColor.isNullOrBlank()) {
            (context.resources.getDrawable(R.drawable.shape_monster_guide_tip_bg) as GradientDrawable?)?.let {
                it.setColor(Color.parseColor(titleBackgroundColor))
                mViewBinding.tvMonsterBoxName.background = it
            }
        }
    }

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    private fun show() {
        showMonsterBoxGuide = true
        this.setVisible()
        DebugLog.log(Timber.tag(TAG), "show")
    }

    fun hide() {
        showMonsterBoxGuide = false
        this.setGone()
        DebugLog.log(Timber.tag(TAG), "hide")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An observer added while the state is only CREATED receives nothing until the state
        // reaches STARTED through window visibility.
        mRegistry.currentState = Lifecycle.State.CREATED
        // This is null when no ViewModelStoreOwner is found in the view tree, and then the
        // observer and poll calls do nothing.
        viewModel = ViewTreeViewModelStoreOwner.get(this)?.let {
            ViewModelProvider(it).get(MonsterBoxGuideViewModel::class.java)
        }
        initObserver()
        DebugLog.log(Timber.tag(TAG), "创建-------")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED removes the observer, and the loop task stops at its next run because it
        // checks this state.
        mRegistry.currentState = Lifecycle.State.DESTROYED
        DebugLog.log(Timber.tag(TAG), "销毁-------")
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // VISIBLE moves the lifecycle to resumed. INVISIBLE or GONE moves it back to stopped,
        // which pauses the data observation.
        when (visibility) {
            VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                DebugLog.log(Timber.tag(TAG), "显示-------")
            }

            INVISIBLE, GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                DebugLog.log(Timber.tag(TAG), "隐藏-------")
            }
        }
    }

    /**
     * Public entry that starts polling; calling it while a loop is already running has no effect.
     */
    fun showMonsterBoxGuide() {
        getMonsterBoxInfo()
    }

    inner class MonsterBoxLoopTask : Runnable {
        override fun run() {
            // A context that is not MainActivity counts as resumed.
            val isInResumeState = (context as? MainActivity)?.isResume() ?: true
            if (GuideShowTimer.shouldShowMonsterBoxGuide()
                && mRegistry.currentState != Lifecycle.State.DESTROYED && isInResumeState
            ) {
                // 控制该功能
                val shouldDisplay =
                    ClientConfigManager.getClientConfig().shouldDisplayMonsterBox ?: 0 > 0
                if (shouldDisplay) {
                    DebugLog.log(Timber.tag(TAG), "isLooping = true")
                    isLooping = true
                    viewModel?.getMonsterBoxInfo()
                    // The task reschedules itself, so polling goes on until one of the checks
                    // fails.
                    mViewBinding.clContent?.postDelayed(this, loopInterval)
                    return
                }
            }
            // Any failed check ends the loop and hides the window; a later showMonsterBoxGuide can
            // start it again.
            isLooping = false
            hide()
            DebugLog.log(Timber.tag(TAG), "isLooping = false")
        }
    }
}
