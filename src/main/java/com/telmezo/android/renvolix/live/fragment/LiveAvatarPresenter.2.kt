package com.telmezo.android.renvolix.live.fragment

import android.widget.FrameLayout
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LiveAvatarPresenter {
    private lateinit var viewModel: LiveViewModel

    fun bindAvatarContainer(avatarId: Long, container: FrameLayout) {
        // The elvis binds before ==, so a null containerId compares as -1 and the container is
        // bound only when the stored id equals avatarId.
        if (viewModel.repository.avatarDataSource.containerId ?: -1 == avatarId) {
            viewModel.onSetupContainer(avatarId, container) {}
        }
    }

    /**
     * Suspends until all six collectors finish; cancelling the caller cancels every collector.
     */
    suspend fun setupWith(container: FrameLayout) {
        viewModel.initAvatarSdk()
        viewModel.initController()
        viewModel.onSetupContainer(container)
        // Each collector runs in its own coroutine; these flows never complete
        coroutineScope {
            launch { collectAvatarRepository() }
            launch { collectAvatarSession() }
            launch { collectDuration() }
            launch { collectSessionState() }
            launch { collectText() }
            launch { collectDetectMode() }
        }
    }

    private suspend fun collectAvatarRepository() {
        viewModel.avatarRepository.liveDataFlow().collect {
            handleLiveData(it)
        }
    }

    private suspend fun collectAvatarSession() {
        viewModel.avatarSession.sessionFlow().collect {
            handleSession(it)
        }
    }

    private suspend fun collectDuration() {
        // Non-positive durations are dropped, and enablement is rechecked on every emission.
        viewModel.avatarSession.durationFlow().collect { durationInMs ->
            if (durationInMs <= 0L) return@collect
            if (viewModel.repository.avatarDataSource.isAvatarEnabled()) viewModel.optionSession.avatarOption().updateDuration(durationInMs)
        }
    }

    private suspend fun collectSessionState() {
        viewModel.avatarSession.statusFlow().collect {
            handleStatus(it)
        }
    }

    private suspend fun collectText() {
        viewModel.avatarSession.textFlow().collect {
            handleText(it)
        }
    }

    private suspend fun collectDetectMode() {
        // A new mode cancels an unfinished handleDetectMode for the previous one; a null pair
        // passes a null mode.
        viewModel.avatarDS.detectModeFlow().collectLatest {
            val mode = it?.first
            handleDetectMode(mode)
        }
    }
}
