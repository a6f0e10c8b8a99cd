/*
 * Shows a dialog with two punishment questions, lets the user pick one and confirm it, and also
 * offers a microphone button. Both questions and the end time come from the arguments Bundle that
 * newInstance fills. The callback passed to newInstance is kept only in a field. onViewCreated
 * fills the views, selects the first question, starts a countdown and then starts the mic-state
 * observers. Confirming passes the chosen question's id to the callback and dismisses the dialog.
 * If the countdown runs out first, the dialog closes without calling the callback.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.databinding.TruthOrDareSelectPunishDialogFragmentBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.bean.TruthOrDareQuestion
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.collectFlowIn
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.launchCoroutineIn
import com.telmezo.android.renvolix.utils.toastResourceDefault
import image.loadStaticImageWithDefaults
import timber.log.Timber

class TruthOrDareSelectPunishDialogFragment: KaraDialogFragment<TruthOrDareSelectPunishDialogFragmentBinding>() {
    companion object {
        private const val BUNDLE_KEY_QUESTION_1 = "question1"
        private const val BUNDLE_KEY_QUESTION_2 = "question2"
        private const val BUNDLE_KEY_END_TIME = "endTime"
        /**
         * A null endTime is stored as 0. startTimer turns 0 into a negative remaining time, so the
         * countdown falls back to 10 seconds.
         */
        fun newInstance(
            questions1: TruthOrDareQuestion?,
            questions2: TruthOrDareQuestion?,
            endTime: Long?,
            onClickQuestion: ((String) -> Unit)
        ): TruthOrDareSelectPunishDialogFragment {
            val fragment = TruthOrDareSelectPunishDialogFragment()
            // The callback is kept in a field, not in the Bundle, so only this instance holds it.
            fragment.onClickQuestion = onClickQuestion
            val args = Bundle()
            args.putParcelable(BUNDLE_KEY_QUESTION_1, questions1)
            args.putParcelable(BUNDLE_KEY_QUESTION_2, questions2)
            args.putLong(BUNDLE_KEY_END_TIME, endTime ?: 0L)
            fragment.arguments = args
            return fragment
        }
    }

    private var onClickQuestion: ((String) -> Unit)? = null
    /**
     * Starts as question1 and changes on each option tap. The confirm button reads it and sends an
     * empty id when it is null.
     */
    private var selectQuestion: TruthOrDareQuestion? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Two sources refresh the same mic icon: the mic list LiveData, tied to the view lifecycle,
     * and the mute StateFlow, collected in the fragment's lifecycleScope. This must run after the
     * view exists because it uses viewLifecycleOwner.
     */
    private fun initObserver() {
        launchCoroutineIn(lifecycleScope) {
            (activity as? LiveRoomActivity)?.viewModel?.chatMicListLiveData?.observe(viewLifecycleOwner) {
                TruthOrDareUtil.updateMicIcon(
                    activity,
                    AccountManager.getCurrentUidOrFallback(),
                    mViewBinding.selectPunishMic
                )
            }
            (activity as? LiveRoomActivity)?.viewModel?.roomRepository?.getMuteStateFlow()
                ?.collectFlowIn(lifecycleScope) {
                    TruthOrDareUtil.updateMicIcon(
                        activity,
                        AccountManager.getCurrentUidOrFallback(),
                        mViewBinding.selectPunishMic
                    )
                }
        }
    }

    /**
     * Cancelling here stops onTick and onFinish from touching the binding after the dialog closes.
     */
    override fun dismissDialog() {
        countDownTimer?.cancel()
        return super.dismissDialog()
    }

    override fun onStart() {
        super.onStart()
        setUnableCancelByOther()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val question1 =
            arguments?.getParcelable<TruthOrDareQuestion>(BUNDLE_KEY_QUESTION_1)
        val question2 =
            arguments?.getParcelable<TruthOrDareQuestion>(BUNDLE_KEY_QUESTION_2)
        val endTime = arguments?.getLong(BUNDLE_KEY_END_TIME)
        selectQuestion = question1
        mViewBinding.selectPunish1.text = question1?.content
        mViewBinding.selectPunish2.text = question2?.content
        mViewBinding.selectPunishAvatar.loadStaticImageWithDefaults(
            AccountManager.currentUser?.avatarUrl
        )
        // Each option tap records its question and swaps the visuals: a black stroke and the
        // selected icon for the tapped option, gray and unselected for the other.
        mViewBinding.selectPunish1.setOnClickListener {
            selectQuestion = question1
            mViewBinding.selectPunish1.setStrokeColor(Color.parseColor("#000000"))
            mViewBinding.selectPunish2.setStrokeColor(Color.parseColor("#B2B2B2"))
            mViewBinding.selectPunish1Iv.isSelected = true
            mViewBinding.selectPunish2Iv.isSelected = false

        }
        mViewBinding.selectPunish2.setOnClickListener {
            selectQuestion = question2
            mViewBinding.selectPunish2.setStrokeColor(Color.parseColor("#000000"))
            mViewBinding.selectPunish1.setStrokeColor(Color.parseColor("#B2B2B2"))
            mViewBinding.selectPunish2Iv.isSelected = true
            mViewBinding.selectPunish1Iv.isSelected = false
        }
        // The timer is cancelled before the callback runs, so a late onFinish cannot dismiss the
        // dialog a second time.
        mViewBinding.selectPunishConfirmBtn.setOnClickListener {
            countDownTimer?.cancel()
            onClickQuestion?.invoke(selectQuestion?.id ?: "")
            dismissDialog()
        }
        // This must come after the listener at 96 is set, so the first question starts selected
        // with matching visuals.
        mViewBinding.selectPunish1.performClick()
        mViewBinding.selectPunishMic.setOnClickListener {
            val viewModel = (activity as? LiveRoomActivity)?.viewModel
            // A user who holds the current sing mic toggles through muteForSingMic, using the
            // inverse of the current mute flag.
            if (viewModel?.isCurrentMicUser(AccountManager.getCurrentUidOrFallback()) == true) {
                viewModel.muteForSingMic(isNewMute = !viewModel.getIsMute())
            } else {
                // Otherwise the user's own entry in the chat mic list is looked up by uid.
                // micStatus is null when no entry matches.
                val micStatus = viewModel?.chatMicListLiveData?.value?.firstOrNull {
                    AccountManager.getCurrentUidOrFallback() == it?.user?.uid
                }?.micStatus
                when {
                    // For this status, only a presenter or owner can force their own mic back on;
                    // anyone else gets a toast saying they may not talk.
                    micStatus.isLevelOne() -> if (viewModel?.isPresenter() == true || viewModel?.isOwner() == true) {
                        viewModel.forceChatMicMuteOff(AccountManager.getCurrentUidOrFallback())
                    } else {
                        toastResourceDefault(App.appContext, R.string.forbide_from_talking)
                    }
                    micStatus.isCodeTwo() -> viewModel?.chatMicMuteOff {
                        toastResourceDefault(App.appContext, R.string.mic_on_success)
                    }
                    else -> viewModel?.chatMicMuteOn {
                        toastResourceDefault(App.appContext, R.string.mic_mute_success)
                    }
                }
            }
        }
        startTimer(endTime)
        initObserver()
    }

    override fun bindingView(): TruthOrDareSelectPunishDialogFragmentBinding {
        return TruthOrDareSelectPunishDialogFragmentBinding.inflate(layoutInflater)
    }

    /**
     * endTime is multiplied by 1000 before the server time is subtracted, so the result is in
     * milliseconds despite the variable's name. For example, endTime 100 and a server time of
     * 95,500 leave 4,500 ms.
     */
    private fun startTimer(endTime: Long?) {
        countDownTimer?.cancel()
        var secondsRemaining = endTime?.times(1000)
            ?.minus(ServerConfig.getCurrentTime()) ?: 10000L
        Timber.tag("truth_or_dare").logDebug("truth_or_dare", "TruthOrDareSelectPunishDialogFragment endTime:$endTime  secondsRemaining: $secondsRemaining  Config:${ServerConfig.getCurrentTime()}  ")
        // Falls back to 10 seconds when the end time has already passed
        secondsRemaining = if (secondsRemaining >= 0) secondsRemaining else 10000L
        // The timer ticks once per second over the remaining milliseconds.
        countDownTimer = object:CountDownTimer(secondsRemaining, 1000) {
            // When the countdown ends, the label is cleared and the dialog closes without calling
            // onClickQuestion.
            override fun onFinish() {
                mViewBinding.selectPunishConfirmCountdown.text = ""
                dismissDialog()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds up the whole seconds shown. With 4,500 ms left, 4500 / 1000 + 1
                // = 5, so the label shows "(5s)" instead of 4.
                val secondsRemaining = millisUntilFinished / 1000 + 1
                mViewBinding.selectPunishConfirmCountdown.text = "(${secondsRemaining}s)"
            }
        }.start()
    }
}
