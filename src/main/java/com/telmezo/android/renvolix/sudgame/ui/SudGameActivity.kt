/*
 * Hosts an interactive game room. start() checks login and packs the room and game settings into
 * intent extras. onCreate reads those extras into the activity-scoped SudGameViewModel, adds the
 * game fragment once, and then observes the view model. Two signals drive the screen: one that
 * finishes or leaves the room, and one that shows or hides a transparent dialog. The view model is
 * the state this activity shares with its callers, so initView must run before the observers are
 * attached.
 */
package com.telmezo.android.renvolix.sudgame.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import com.telmezo.android.renvolix.databinding.ActivityInteractiveGameBinding
import com.telmezo.android.renvolix.dialog.TransparentDialogFragment
import com.telmezo.android.renvolix.event.JumpSudGameHomeEvent
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.renlefen.mgp.wrapper.R

/**
 * 互动游戏
 */
@AndroidEntryPoint
class SudGameActivity : Hilt_SudGameActivity<ActivityInteractiveGameBinding>() {
    /**
     * Scoped to this activity, so getModel and this activity read and write the same instance.
     */
    private val mViewModel: SudGameViewModel by viewModels()

    /**
     * Re-read from the fragment manager on each dialog emission, so it follows whatever instance
     * is actually registered under the tag.
     */
    private var transparentDialogFragment: TransparentDialogFragment? = null

    companion object {
        /**
         * @param activity    启动的activity
         * @param roomId      房间号
         * @param gameId      游戏ID
         * @param gameMode    游戏模式
         * @param isCreateRoom 是否创建房间，创建房间true，加入房间传false
         * @param autoSeat    是否自动入座
         * @param refer       跳转来源
         * @param dismissToHome                   申请开麦后挂断电话时解散游戏房间为true，否则为false
         * @param logExtra                        上报其他字段数据
         */
        fun start(
            activity: Context,
            roomId: String,
            gameId: String? = null,
            gameMode: String? = null,
            isCreateRoom: Boolean = false,
            autoSeat: Boolean = false,
            refer: String,
            dismissToHome: Boolean = false,
            logExtra: HashMap<String, String>? = null
        ) {
            // 游戏需要校验登陆
            if (!AccountManager.instance.isLoggedIn()) {
                // When not logged in, only the login screen opens and none of the game arguments
                // are kept.
                LoginActivity.start(activity, "interactive_game")
            } else {
                val intent = Intent(activity, SudGameActivity::class.java)
                // These keys must match the ones initView reads back. room_id is later unwrapped
                // with !!, so it must be present.
                val extras = Bundle().apply {
                    putString("room_id", roomId)
                    putString("game_id", gameId)
                    putString("game_mode", gameMode)
                    putBoolean("is_create_room", isCreateRoom)
                    putBoolean("auto_seat", autoSeat)
                    putString("REFER", refer)
                    putBoolean("SUD_DISMISS_TO_HOME", dismissToHome)
                    // A null logExtra is stored as null and read back as null.
                    putSerializable("log_extra", logExtra)
                }
                intent.putExtras(extras)
                activity.startActivity(intent)
            }
        }
    }

    override fun bindingView() = ActivityInteractiveGameBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = null

    private fun addRootFragment() {
        // Checking the tag first stops a second fragment from being added when the activity is
        // recreated and the fragment manager has already restored the existing one.
        supportFragmentManager.findFragmentByTag("InteractiveGameFragment")
            ?: addFragment(
                fragment = SudGameFragment.newInstance(),
                containerViewId = R.id.root_container,
                addToBack = false,
                tag = "InteractiveGameFragment"
            )
    }

    fun getModel(): SudGameViewModel {
        return mViewModel
    }

    private fun initObserver() {
        // Only true acts, and false emissions are ignored. The room is left before any navigation
        // happens.
        mViewModel.finishActivityLiveData.observe(this) { value ->
            if (value) {
                mViewModel.leaveRoom()
                // 游戏退出回到首页
                if (mViewModel.dismissToHome()) {
                    // jumpGameHome never calls finish(). This activity closes only through
                    // FLAG_ACTIVITY_CLEAR_TOP, and only if a MainActivity already sits below it in
                    // the task.
                    jumpGameHome()
                } else {
                    finish()
                }
            }
        }
        launchAndRepeatWithVLF {
            // distinctUntilChanged drops repeats. For example, emissions true, true, false reach
            // updateDialog as just true, false: one show, then one dismiss.
            mViewModel.isDialogShowData.distinctUntilChanged().collect(TransparentDialogCollector(activity = this@SudGameActivity))
        }
    }

    // 调整UI隐藏显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputToggleEvent(e: VisibilityFlag) {
        // Called on the main thread because of ThreadMode.MAIN. The event is passed to the view
        // model unchanged.
        mViewModel.controlInputToggleEvent(e)
    }

    private fun initView() {
        // Lets the view model receive this activity's lifecycle callbacks.
        lifecycle.addObserver(mViewModel)
        // If the intent has no extras, initGameConfig is never called.
        intent.extras?.run {
            val roomId = this.getString("room_id")
            val gameId = this.getString("game_id")
            val gameMode = this.getString("game_mode")
            val isCreateRoom = this.getBoolean("is_create_room", false)
            val autoSeat = this.getBoolean("auto_seat", false)
            // Missing gameId, gameMode and refer all become empty strings before reaching the view
            // model.
            val refer = this.getString("REFER") ?: ""
            val dismissToHome =
                this.getBoolean("SUD_DISMISS_TO_HOME", false)
            // Written as HashMap<String, String> in start and read back as one.
            @Suppress("UNCHECKED_CAST")
            val logExtra =
                this.getSerializable("log_extra") as HashMap<String, String>?

            mViewModel.initGameConfig(
                roomId!!,
                gameId ?: "",
                gameMode ?: "",
                isCreateRoom,
                autoSeat,
                refer,
                dismissToHome,
                logExtra
            )
        }
    }

    private fun jumpGameHome() {
        // The event is posted before MainActivity is started.
        EventBusHelper.post(JumpSudGameHomeEvent())
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        this.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.backgroundDrawable = null
        // Keeps the screen on for as long as this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Game config is set before the fragment is added and before observation starts.
        initView()
        addRootFragment()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    // region Dialog

    inner class TransparentDialogCollector(private val activity: SudGameActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updateDialog(value)
        }

        private suspend fun updateDialog(value: Boolean) {
            // The lookup is by tag rather than by the cached field, since a restored or earlier
            // dialog may already be registered.
            var dialog = supportFragmentManager.findFragmentByTag("transparent_dialog")
            transparentDialogFragment = dialog as? TransparentDialogFragment
            if (value) {
                // show
                if (transparentDialogFragment?.isAdded == true) {
                    return
                } else {
                    // A dialog found under the tag but not yet added is left alone. A new one is
                    // created and shown only when none exists.
                    if (transparentDialogFragment == null) {
                        transparentDialogFragment = TransparentDialogFragment()
                        transparentDialogFragment?.show(
                            activity.supportFragmentManager,
                            "transparent_dialog"
                        )
                    }
                }
            } else {
                // dismiss
                if (transparentDialogFragment?.isAdded == true && !isActivityDestroyed(activity)) {
                    // Dismisses only an added dialog while the activity is alive. Allowing state
                    // loss lets the dismiss run even after state has been saved.
                    transparentDialogFragment?.dismissAllowingStateLoss()
                }
            }
        }
    }
    // endregion

}
