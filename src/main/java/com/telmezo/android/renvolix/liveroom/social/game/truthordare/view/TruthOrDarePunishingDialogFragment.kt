/*
 * Shows a truth-or-dare punishment dialog with a countdown that closes it when time runs out.
 * `newInstance` packs the user, question, manager flag and end time into arguments, which
 * `onViewCreated` reads to pick the manager or viewer layout and start the timer.
 * `PunishCountDownTimer` writes the remaining seconds into whichever countdown label that layout
 * shows and plays the warning sound at eleven seconds. When the timer finishes, it calls
 * `dismissDialog`, which cancels the timer and stops the song player. The manager's confirm button
 * also dismisses the dialog, then reports the question id and elapsed time to the listener, while
 * the mic button changes the punished user's mute state.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.liveroom2.SongPlayer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.logTagged
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.TruthOrDarePunishDialogFragmentBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.collectInScope
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import logging.Logger2
import image.loadStaticImageWithDefaults
import java.io.File

class TruthOrDarePunishingDialogFragment :
    KaraDialogFragment<TruthOrDarePunishDialogFragmentBinding>() {
    private var countDownTimer: CountDownTimer? = null
    var punishUser: SimpleUser? = null
    /**
     * Reset in `startTimer` to the local clock, so the confirm callback measures time from when
     * the countdown began.
     */
    private var startTimestamp: Long? = 0L
    var isManager = false
    /**
     * Receives the question id, or an empty string if there is none, plus the milliseconds since
     * the timer started.
     */
    private var onClickDoneListener: ((Pair<String, Long>) -> Unit)? = null

    /**
     * Both the mic list `LiveData` and the mic status flow redraw the same mic icon for the
     * punished user. Only the last branch of `onViewCreated` registers them, and it does so only
     * when the mic button stays visible.
     */
    private fun initObserver() {
        lifecycleScope.launchWithScope {
            (activity as? LiveRoomActivity)?.viewModel?.chatMicListLiveData?.observe(
                viewLifecycleOwner
            ) {
                TruthOrDareUtil.updateMicIcon(
                    activity,
                    punishUser?.uid,
                    mViewBinding.truthPunishMic
                )
            }
            (activity as? LiveRoomActivity)?.viewModel?.roomRepository?.micStatusFlow?.collectInScope(
                lifecycleScope
            ) {
                TruthOrDareUtil.updateMicIcon(
                    activity,
                    punishUser?.uid,
                    mViewBinding.truthPunishMic
                )
            }
        }
    }

    /**
     * Stops any current playback first, so a missing sound file still leaves the player silent
     * instead of continuing an earlier track.
     */
    fun playSound() {
        SongPlayer.getInstance().stop()
        val punishmentTone = StoragePaths.getTruthGameSourcePath() + "/game_sound/game_truth_punishing_countdown_10_second.m4a"
        if (File(punishmentTone).exists()) {
            SongPlayer.getInstance().play(punishmentTone)
        }
    }

    /**
     * `endTime` is in seconds and the server clock is in milliseconds. For example, an `endTime`
     * of 1000 with a server time of 990000 gives 1000000 - 990000 = 10000 ms left.
     */
    private fun startTimer(endTime: Long?) {
        countDownTimer?.cancel()
        startTimestamp = System.currentTimeMillis()
        // Falls back to two minutes when no end time is known or it has already passed
        val message = 120000L
        val millisInFuture = endTime?.let {
            endTime * 1000 - ServerConfig.getCurrentTime()
        } ?: message
        Logger2.tag("truth_or_dare").logTagged(
            "truth_or_dare",
            "TruthOrDarePunishingDialogFragment endTime:$endTime  secondsRemaining: $millisInFuture  Config:${ServerConfig.getCurrentTime()}  "
        )
        // A negative remainder falls back to two minutes. This includes an `endTime` of 0, which
        // `newInstance` stores for null, because 0 minus the server time is negative. A remainder
        // of exactly zero is kept and finishes at once.
        countDownTimer =
            PunishCountDownTimer(if (millisInFuture >= 0) millisInFuture else message, this).start()
    }

    /**
     * Used by both the confirm button and the timer's `onFinish`. Cancelling here keeps a running
     * timer from ticking into a closed dialog.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        countDownTimer?.cancel()
        SongPlayer.getInstance().stop()
    }

    override fun onStart() {
        super.onStart()
        setUnableCancelByOther()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to a non-manager view.
        isManager = arguments?.getBoolean(BUNDLE_KEY_IS_MANAGER, false) ?: false
        punishUser = arguments?.getParcelable("USER")
        val question = arguments?.getParcelable<TruthOrDareQuestion>(BUNDLE_KEY_QUESTION)
        // `getLong` returns 0 when the key is absent, so this is null only when there are no
        // arguments at all.
        val endTime = arguments?.getLong(BUNDLE_KEY_END_TIME)
        // Managers see a confirm button with its own countdown, and everyone else sees a status
        // line and countdown text. The timer writes to the label that matches this choice.
        if (isManager) {
            mViewBinding.truthPunishConfirm.setVisible()
            mViewBinding.truthPunishConfirmIv.setVisible()
            mViewBinding.truthPunishConfirmCountdown.setVisible()
            mViewBinding.truthPunishStatusTv.setGone()
            mViewBinding.truthPunishCountdownTv.setGone()
        } else {
            mViewBinding.truthPunishConfirm.setGone()
            mViewBinding.truthPunishConfirmIv.setGone()
            mViewBinding.truthPunishConfirmCountdown.setGone()
            mViewBinding.truthPunishStatusTv.setVisible()
            mViewBinding.truthPunishCountdownTv.setVisible()
        }
        startTimer(endTime)
        mViewBinding.truthPunishAvatar.loadStaticImageWithDefaults(
            punishUser?.avatarUrl
        )
        mViewBinding.truthPunishContent.text = question?.content
        // Dismisses first, then reports the result, so the listener runs after the timer and sound
        // have stopped.
        mViewBinding.truthPunishConfirm.setOnClickListener {
            dismissDialog()
            onClickDoneListener?.invoke(
                Pair(
                    question?.id ?: "",
                    System.currentTimeMillis() - (startTimestamp ?: 0L)
                )
            )
        }
        mViewBinding.truthPunishMic.setOnClickListener {
            val viewModel = (activity as? LiveRoomActivity)?.viewModel
            // If the punished user is the current mic user, only that user can toggle their own
            // mute. Anyone else just gets a toast, and the status checks below are skipped.
            if (viewModel?.isCurrentMicUser(punishUser?.uid.orEmpty()) == true) {
                val uid = punishUser?.uid.orEmpty()
                if (AccountManager.instance.isSameUid(uid)) {
                    viewModel.muteForSingMic(!viewModel.isMute)
                } else {
                    this@TruthOrDarePunishingDialogFragment.toastMessageFragmentDefault(
                        getString(R.string.gaining_udiels)
                    )
                }
                return@setOnClickListener
            }
            val chatMicList = viewModel?.chatMicListLiveData?.value
            // Looks up the punished user's entry by uid. If there is no entry, the status is null
            // and falls through to the final `else` branches.
            val currentMicModel = chatMicList?.find { getParticipantModle: RoomChatMic? -> getParticipantModle?.user?.uid == punishUser?.uid }
            val status = currentMicModel?.micStatus
            // The punished user is the local account. Level-one status needs presenter or owner
            // rights to force unmute, code-two status mutes off, and any other status mutes on.
            // Each of these shows a toast when it is refused.
            if (AccountManager.instance.isSameUid(punishUser?.uid)) {
                if (isLevelOne(status)) {
                    if (viewModel?.isPresenter == true || viewModel?.isOwner == true) {
                        punishUser?.uid?.let { viewModel.forceChatMicMuteOff(it) }
                    } else {
                        App.instance.toastResourceDefault(R.string.chatmic_not_allow_hint_1)
                    }
                } else if (isCodeTwo(status)) {
                    viewModel?.chatMicMuteOff {
                        App.instance.toastResourceDefault(
                            R.string.chatmic_not_allow_hint_3
                        )
                    }
                } else {
                    viewModel?.chatMicMuteOn {
                        App.instance.toastResourceDefault(
                            R.string.chatmic_not_allow_host_hint_2
                        )
                    }
                }
            } else {
                // When acting on another user, level-one status is forced off, and every other
                // status, including none, sends a force-mute through the social session.
                if (isLevelOne(status)) {
                    punishUser?.uid?.let { viewModel?.forceChatMicMuteOff(it) }
                } else {
                    punishUser?.uid?.let { viewModel?.socialSession?.sendForceMute(it) }
                }
            }
        }
        // A presenter punishing the owner gets no mic button and no icon observers.
        val viewModel = (activity as? LiveRoomActivity)?.viewModel
        if (viewModel?.isPresenter == true && viewModel.isOwner(
                punishUser?.uid
            )
        ) {
            mViewBinding.truthPunishMic.setGone()
        } else {
            initObserver()
        }
    }

    override fun bindingView(): TruthOrDarePunishDialogFragmentBinding {
        return TruthOrDarePunishDialogFragmentBinding.inflate(layoutInflater)
    }

    companion object {
        private const val BUNDLE_KEY_QUESTION = "BUNDLE_KEY_QUESTION"
        private const val BUNDLE_KEY_IS_MANAGER = "BUNDLE_KEY_IS_MANAGER"
        private const val BUNDLE_KEY_END_TIME = "endTime"

        /**
         * The listener is set straight on the instance instead of in the bundle, because a lambda
         * cannot be put into arguments.
         */
        fun newInstance(
            user: SimpleUser?, question: TruthOrDareQuestion?,
            isManager: Boolean, endTime: Long?,
            onClickDoneListener: (Pair<String, Long>) -> Unit
        ): TruthOrDarePunishingDialogFragment {

            val fragment = TruthOrDarePunishingDialogFragment()
            fragment.onClickDoneListener = onClickDoneListener
            fragment.arguments = Bundle().apply {
                putParcelable("USER", user)
                putParcelable(BUNDLE_KEY_QUESTION, question)
                putBoolean(BUNDLE_KEY_IS_MANAGER, isManager)
                putLong(BUNDLE_KEY_END_TIME, endTime ?: 0)
            }
            return fragment
        }
    }

    /**
     * Ticks once per second for the given duration.
     */
    class PunishCountDownTimer(
        millisInFuture: Long,
        private val fragment: TruthOrDarePunishingDialogFragment
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Adding one rounds up, so 10400 ms left shows as 11s and triggers the sound, and the
            // final tick shows 1s instead of 0s.
            val seconds = (millisUntilFinished / 1000) + 1
            // Start the countdown sound for the last ten seconds
            if (seconds == 11L) {
                fragment.playSound()
            }
            if (fragment.isManager) {
                fragment.mViewBinding.truthPunishConfirmCountdown.text = "(${seconds}s)"
            } else {
                fragment.mViewBinding.truthPunishCountdownTv.text = "${seconds}s"
            }
        }

        /**
         * Clears the visible countdown label before closing the dialog.
         */
        override fun onFinish() {
            if (fragment.isManager) {
                fragment.mViewBinding.truthPunishConfirmCountdown.text = ""
            } else {
                fragment.mViewBinding.truthPunishCountdownTv.text = ""
            }
            fragment.dismissDialog()
        }
    }
}
