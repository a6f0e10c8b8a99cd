/*
 * Hosts the game panel by inflating a root layout with a rules icon and a game container, then
 * swapping the container's content for each game state. setState stops the current helper, empties
 * the container, inflates the binding for the new state, reuses or creates that state's helper
 * from the companion cache, and binds it to the binding and lifecycle owner. init runs from the
 * constructor and must finish before setState, since it assigns gameView. Because helpers are
 * cached and reused across calls and instances, onDestory is needed to unbind them and empty the
 * cache.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.databinding.LayoutGameResultStateViewBinding
import com.telmezo.android.renvolix.databinding.LayoutGameWaitStateViewBinding
import com.telmezo.android.renvolix.databinding.LayoutGamingStateViewBinding
import com.telmezo.android.renvolix.databinding.LayoutTransitionStateViewBinding
import com.telmezo.android.renvolix.databinding.LayoutWaitingStateViewBinding
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.PelsaBexStartStateViewHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.GameBuildStateViewHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.GameResultStateViewHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.GameStateViewHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.TransitionStateViewHelper
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper.WaitStateViewHelper
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.ToastUtils
import logging.Logger2

class PelsaBexRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Assigned in initView once the root layout is inflated; reading it earlier throws.
     */
    private lateinit var ivQuestion: ImageView
    private lateinit var gameView: ViewGroup
    /**
     * Only records the last state passed to setState; nothing here reads it back.
     */
    var stateType = PelsaBexState.GAME_START_WAIT_STATE_TYPE
    /**
     * The helper currently bound to the container's layout, or null before the first setState.
     */
    var stateViewHelper: GameStateViewHelper? = null


    init {
        init()
    }

    /**
     * Must run after inflation, because findViewById only finds children that inflate has already
     * added to this view.
     */
    private fun initView() {
        setViewBG()
        ivQuestion = findViewById(R.id.iv_ask)
        gameView = findViewById(R.id.fl_game)
        ivQuestion.setOnClickListener {
            showRoleDialog()
        }
    }

    private fun setViewBG() {
        // Decodes bg_dialog and wraps it with 12dp rounded corners; anti-aliasing smooths the
        // clipped edges.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_dialog)
        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        roundedBitmapDrawable.paint.isAntiAlias = true
        roundedBitmapDrawable.cornerRadius = DensityUtils2.dpIntToPx(12).toFloat()
        ViewBackgroundHelper.setBackgroundDrawable(this, roundedBitmapDrawable)
    }

    private fun showRoleDialog() {
        // If no FragmentActivity is found for this context, the let block is skipped and no dialog
        // appears; the title and body come from the sharkRush client config.
        ActivityUtils.getFragmentActivity(context)?.let { activity ->
            KaraTipDialog(
                    activity,
                    ClientConfigManager.xConfig.sharkRush.ruleContent,
                    ToastUtils.getAppString(R.string.i_got_it),
                    ClientConfigManager.xConfig.sharkRush.ruleTitle)
                    .apply { this.show() }
        }
    }


    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_game_root_view, this, true)
        initView()
    }

    fun onDestory() {
        Logger2.tag("esgtest").info("onDestory 销毁stateViewHelperCacheMap中的数据")
        // Unbinds every cached helper, including any in use by another instance. Clearing
        // afterwards means the next setState creates fresh helpers.
        stateViewHelperCacheMap.forEach(DestroyStateHelperAction)
        stateViewHelperCacheMap.clear()
    }

    fun setState(stateType: PelsaBexState, session: EscapeSharkSession, viewLifecycleOwner: LifecycleOwner) {
        this.stateType = stateType
        // Stop, not unbind: the helper stays cached and is bound again later to a newly inflated
        // binding.
        this.stateViewHelper?.stop()
        // Clearing first means only the new state's layout, which is inflated straight into
        // gameView, is shown.
        gameView.removeAllViews()
        // The when has no else branch, so it covers every PelsaBexState value and binding is always
        // set before bind.
        val binding: ViewBinding
        // Each branch inflates that state's layout, then takes its helper from the cache or
        // creates and caches one. For example, a first call with GAME_RESULT_STATE_TYPE creates a
        // GameResultStateViewHelper. A later call with the same type returns that same instance,
        // bound to a freshly inflated binding.
        stateViewHelper = when (stateType) {
            PelsaBexState.GAME_START_WAIT_STATE_TYPE -> {
                binding = LayoutGameWaitStateViewBinding.inflate(LayoutInflater.from(context), gameView, true)
                // apply returns the new helper, so it is cached and becomes the result in one
                // expression.
                if (stateViewHelperCacheMap[stateType] == null) {
                    WaitStateViewHelper(session).apply {
                        stateViewHelperCacheMap[stateType] = this
                    }
                } else {
                    stateViewHelperCacheMap[stateType]
                }

            }
            PelsaBexState.GAME_START_STATE_TYPE -> {
                binding = LayoutGamingStateViewBinding.inflate(LayoutInflater.from(context), gameView, true)
                if (stateViewHelperCacheMap[stateType] == null) {
                    PelsaBexStartStateViewHelper(session).apply {
                        stateViewHelperCacheMap[stateType] = this
                    }
                } else {
                    stateViewHelperCacheMap[stateType]
                }
            }
            PelsaBexState.GAME_TRANSITION_STATE_TYPE -> {
                binding = LayoutTransitionStateViewBinding.inflate(LayoutInflater.from(context), gameView, true)
                if (stateViewHelperCacheMap[stateType] == null) {
                    TransitionStateViewHelper(session).apply {
                        stateViewHelperCacheMap[stateType] = this
                    }
                } else {
                    stateViewHelperCacheMap[stateType]
                }
            }
            PelsaBexState.GAME_RESULT_STATE_TYPE -> {
                binding = LayoutGameResultStateViewBinding.inflate(LayoutInflater.from(context), gameView, true)
                if (stateViewHelperCacheMap[stateType] == null) {
                    GameResultStateViewHelper(session).apply {
                        stateViewHelperCacheMap[stateType] = this
                    }
                } else {
                    stateViewHelperCacheMap[stateType]
                }
            }
            // This state uses LayoutWaitingStateViewBinding with GameBuildStateViewHelper, while
            // GAME_START_WAIT_STATE_TYPE uses WaitStateViewHelper.
            PelsaBexState.GAME_WAITING_STATE_TYPE -> {
                binding = LayoutWaitingStateViewBinding.inflate(LayoutInflater.from(context), gameView, true)
                if (stateViewHelperCacheMap[stateType] == null) {
                    Logger2.tag("esgtest").info("setState 第一次创建ESGameBuildStateViewHelper")
                    GameBuildStateViewHelper(session).apply {
                        stateViewHelperCacheMap[stateType] = this
                    }
                } else {
                    Logger2.tag("esgtest").info("setState 已创建ESGameBuildStateViewHelper 从缓存里取")
                    stateViewHelperCacheMap[stateType]
                }
            }
        }
        // Safe call because the cache lookup branches have a nullable type; the helper receives
        // the binding inflated just above.
        stateViewHelper?.bind(binding, viewLifecycleOwner)
        Logger2.tag("esgtest").info("setState 开始展示游戏状态布局 type:$stateType")
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by all PelsaBexRootView instances and outlives any
         * one view until onDestory clears it.
         */
        val stateViewHelperCacheMap = HashMap<PelsaBexState, GameStateViewHelper>()

        /**
         * Returns the shared map itself, so callers can change the cache directly.
         */
        fun stateViewMap() = stateViewHelperCacheMap
    }
}
