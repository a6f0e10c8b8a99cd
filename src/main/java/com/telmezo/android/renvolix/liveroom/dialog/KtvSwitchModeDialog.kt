/*
 * Bottom sheet that lets a live room manager pick the room's play mode: 0 for multiplayer, 1 for
 * match game and 3 for avatar. onCreate sets up the window and content, then initView decides
 * which optional entries show and attaches their click handlers, and initData highlights the
 * current type. Every click goes through realChangeToNewType, which asks for confirmation in a
 * KaraVerticalConfirmDialog. Only after the user confirms does it pass the new type to callback
 * and dismiss. The dialog never changes the mode itself; the avatar path must first pass a config
 * gate and a readiness check.
 */
package com.telmezo.android.renvolix.liveroom.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.openAvatarEntry
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraVerticalConfirmDialog
import com.telmezo.android.renvolix.databinding.DialogLiveMatchGameSwitchModeBinding
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.setThrottledClick
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import logging.Logger2

/**
 *  直播间模式自由切换
 */
class KtvSwitchModeDialog : BottomSheetDialog {

    /**
     * Receives the chosen type only after the user confirms; create sets it.
     */
    var callback: ((type: Int) -> Unit)? = null

    /**
     * The room's current mode, used both for the highlight and to reject picking the same mode
     * again.
     */
    val type: Int

    val model: LiveRoomViewModel

    val ctx: Activity

    /**
     * Inflated at construction with the dialog's own inflater, so the binding already exists when
     * onCreate sets it as content.
     */
    private val mViewBinding: DialogLiveMatchGameSwitchModeBinding =
        DialogLiveMatchGameSwitchModeBinding.inflate(
            layoutInflater
        )

    constructor(ctx: Activity, model: LiveRoomViewModel, type: Int) : super(
        ctx,
        R.style.ThemeOverlay_App_BottomSheetDialog
    ) {
        this.ctx = ctx
        this.model = model
        this.type = type
    }

    private fun initData() {
        // Clears every highlight first, so at most one entry ends up marked; a type outside 0, 1
        // and 3 (for example 2) leaves all entries in the normal state.
        resetUI()
        when (type) {
            0 -> {
                mViewBinding.liveMultiPlayerModeTag.setVisibleOrGone(true)
                mViewBinding.liveMultiPlayerMode.foreground =
                    AppCompatResources.getDrawable(context, R.drawable.icon_switch_mode_bg)
            }
            1 -> {
                mViewBinding.liveMatchGameModeTag.setVisibleOrGone(true)
                mViewBinding.liveMatchGameMode.foreground =
                    AppCompatResources.getDrawable(context, R.drawable.icon_switch_mode_bg)
            }
            3 -> {
                mViewBinding.liveAvatarModeTag.setVisibleOrGone(true)
                mViewBinding.liveAvatarMode.foreground =
                    AppCompatResources.getDrawable(context, R.drawable.icon_switch_mode_bg)
            }
        }
    }

    companion object {
        // The bottom bar's name for create.
        fun newInstance(ctx: Activity, model: LiveRoomViewModel, type: Int, callback: ((type: Int) -> Unit)?) =
            create(ctx, model, type, callback)

        fun create(
            ctx: Activity,
            model: LiveRoomViewModel,
            type: Int,
            callback: ((type: Int) -> Unit)?,
        ): KtvSwitchModeDialog {
            return KtvSwitchModeDialog(ctx, model, type).apply {
                this.callback = callback
            }
        }
    }

    private fun initView() {
        // Collects the optional entries actually shown; multiplayer is always shown and never
        // added, so a manager with only match enabled logs "[1]".
        val track = ArrayList<Int>()

        mViewBinding.liveMultiPlayerMode.setThrottledClick {
            LiveRoomLog.logPlayWayEntranceClick(0)
            realChangeToNewType(0)
        }
        // Match mode is offered only to managers whose room repository enables it.
        if (model.isManager && model.roomRepository.isMatchGameEnabled()) {
            track.add(1)
            mViewBinding.containerMatch.setVisibleOrGone(true)
            mViewBinding.liveMatchGameMode.setThrottledClick {
                LiveRoomLog.logPlayWayEntranceClick(1)
                realChangeToNewType(1)
            }
        } else {
            mViewBinding.containerMatch.setVisibleOrGone(false)
        }
        // The avatar entry needs all four checks to pass; if any one fails, its container is
        // hidden.
        if (model.isManager && model.roomRepository.isAvatarModeEnabled() &&
            AvatarSession.isAvailable() && model.roomRepository.isAvatarAllowed()
        ) {
            track.add(3)
            mViewBinding.containerAvatar.setVisibleOrGone(true)
            mViewBinding.liveAvatarMode.setThrottledClick {
                dispatchChangeToAvatar()
            }
        } else {
            mViewBinding.containerAvatar.setVisibleOrGone(false)
        }
        LiveRoomLog.logPlayWayEntranceShow(track.toString())
    }


    /**
     * 切换到会动模式 (type 3)
     */
    private fun dispatchChangeToAvatar() {
        LiveRoomLog.logPlayWayEntranceClick(3)
        // Blocks the switch only when the A/B flag is on, the test config is non-null and it
        // reports that it is not available now; a null config lets the switch continue.
        if (ConfigManager.xConfig.isAvatarABTesting) {
            val avatarABTesting = ConfigManager.xConfig.avatar3dABTest
            if (avatarABTesting != null) {
                if (!avatarABTesting.isAvalableNow()) {
                    toastAppResourceDefault(R.string.live_avatar_ab_test_disable)
                    return
                }
            }
        }

        //会动形象未就绪
        if (!model.avatarRepository.isAvatarReady()) {
            // If the avatar is not ready, this opens the avatar entry page tagged with refer
            // change_mode and returns without switching.
            val report: Map<String, String> = mapOf("refer" to "change_mode")
            //进入身份展示页
            model.avatarRepository.openAvatarEntry(
                108,
                params = report
            )
            return
        }

        realChangeToNewType(3)
    }

    /**
     * True only while playWayType passes isValueOne and the match state is one of the five listed
     * states; a null or any other state returns false.
     */
    private fun matching(): Boolean {
        val matchGameState = model.matchGameState
        return isValueOne(model.playWayType) && matchGameState != null && (
                matchGameState is MatchState.GameStart ||
                        matchGameState is MatchState.GameEnd ||
                        matchGameState is MatchState.Gaming ||
                        matchGameState is MatchState.MatchSuccess || matchGameState is MatchState.MatchStart
                )
    }

    private fun realChangeToNewType(newType: Int) {
        // Picking the current mode only shows a toast, with no confirmation.
        if (type == newType) {
            ctx.toastResourceDefault(R.string.switch_mode_repeat)
            return
        }
        // During a match, the quit prompt runs the switch from its second action lambda; otherwise
        // the owner prompt runs it from its first. In both cases the other lambda does nothing.
        if (matching()) {
            KaraVerticalConfirmDialog(
                ctx,
                ctx.getString(R.string.New_Play_Game_Quit),
                "",
                ctx.getString(R.string.New_Play_Game_Quit_Yes),
                ctx.getString(R.string.New_Play_Game_Quit_No),
                {},
                {
                    callback?.invoke(newType)
                    dismiss()
                },
            ).show()
        } else {
            KaraVerticalConfirmDialog(
                ctx,
                ctx.getString(R.string.New_Play_Choose_Owner_Title),
                ctx.getString(R.string.New_Play_Choose_Owner_Description),
                ctx.getString(R.string.New_Play_Choose_Owner_Yes),
                ctx.getString(R.string.New_Play_Choose_Owner_No),
                {
                    callback?.invoke(newType)
                    dismiss()
                },
                {},
            ).show()
        }
    }

    /**
     * Puts all three entries back to the unselected tag and background before initData marks one.
     */
    private fun resetUI() {
        mViewBinding.liveMultiPlayerModeTag.setVisibleOrGone(false)
        mViewBinding.liveMultiPlayerMode.foreground =
            AppCompatResources.getDrawable(context, R.drawable.icon_switch_mode_bg_nor)
        mViewBinding.liveMatchGameModeTag.setVisibleOrGone(false)
        mViewBinding.liveMatchGameMode.foreground =
            AppCompatResources.getDrawable(context, R.drawable.icon_switch_mode_bg_nor)
        mViewBinding.liveAvatarModeTag.setVisibleOrGone(false)
        mViewBinding.liveAvatarMode.foreground =
            AppCompatResources.getDrawable(context, R.drawable.icon_switch_mode_bg_nor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar translucent, anchors the sheet to the bottom and removes the
        // background dim.
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0f)
        }
        setContentView(mViewBinding.root)

        // Makes the material bottom sheet container transparent so the layout's own background
        // shows; if the lookup throws, it is logged and setup continues.
        kotlin.runCatching {
            this@KtvSwitchModeDialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.color.transparent)
        }.onFailure {
            Logger2.d(it)
        }
        // initView only sets visibility and clicks, and initData only sets tags and foregrounds,
        // so the current type is highlighted even when its container is hidden.
        initView()
        initData()
    }
}
