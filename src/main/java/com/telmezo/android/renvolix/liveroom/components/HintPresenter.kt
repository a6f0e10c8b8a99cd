package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setGone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HintPresenter {

    fun bindViewModel(model: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        // Other view model types get no bindings at all.
        if (model !is LiveRoomViewModel) return
        viewLifecycleOwner.launchAndRepeatWithVLF {
            launchTask {
                viewModel.avatarSession.micOnTipFlow.collect {
                    // Collection is sequential, so each mic-on tip waits 800 ms and later
                    // emissions queue behind that delay.
                    delay(800)
                    showMicOnTip(it)
                }
            }
            launchTask {
                viewModel.avatarSession.singAutoTipFlow.collect {
                    // A null value hides the sing-auto tip; a pair shows it.
                    if (it != null) {
                        showSingAutoTip(it.first, it.second)
                    } else {
                        hideSingAutoTip()
                    }
                }
            }
        }
        model.roomReady.observe(viewLifecycleOwner) {
            // Runs on every true emission of roomReady, so the owner guide tip can launch more
            // than once.
            if (it && model.isNormalRoom()) {
                launchOwnerGuideTip(model, viewLifecycleOwner)
            }
        }
        model.diamondTipEvent.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Hide the bubble after three seconds and restore clipping of the bottom bar.
                delay(3000)
                diamondTip?.setGone()
                bottomBinding.liveRoomBottomRoot.clipChildren = true
            }
        }
    }

    fun allTipFinish(owner: LifecycleOwner) {
        owner.launchAndRepeatWithVLF {
            viewModel.socialSession.tipFinishFlow.collect {
                // Every tip-finish emission schedules another hint.
                scheduleHint(delayMs = 0, delayInsertMs = 3000)
            }
        }
    }
}
