package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VideoFragment:Fragment() {
    /**
     * repeatOnLifecycle starts the block each time the view lifecycle reaches minActiveState and
     * cancels it when the state drops below, so the collector restarts on every return. It
     * suspends until the view lifecycle is destroyed.
     */
    private suspend fun playWayTypeRepeatCollector(minActiveState: Lifecycle.State) =
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { playWayLaunchAction() }
    private fun CoroutineScope.playWayLaunchAction() {
        // The collector runs in the scope of one active period, so it is cancelled when that
        // period ends.
        launchInScope { playWayTypeCollectorLoop() }
    }
    private suspend fun filterRepeatCollector(minActiveState: Lifecycle.State) =
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { filterLaunchAction() }
    private fun CoroutineScope.filterLaunchAction() {
        launchInScope { filterAttrCollectorLoop() }
    }
    private suspend fun userWelcomeCollectorLoop() {
        viewModel.userToWelcome.collect(UserWelcomeCollector(this))
    }
    private class UserWelcomeCollector(
        private val frag: VideoFragment
    ) : FlowCollector<User> {
        private suspend fun onUserToWelcome(user: User) {
            // While the fragment should not receive live data, the welcome user is dropped, not
            // queued.
            if (!frag.shouldReceiveLiveData()) return
            frag.showUserWelcomeHint(user)
        }
        override suspend fun emit(value: User) = onUserToWelcome(value)
    }
    private suspend fun limitGiftDialogAction(delay: Int) {
        // The limited special gift dialog only shows when the hello dialog did not
        if (!showHelloDialog(delay)) {
            viewModel.checkAndShowLimitSpecialGiftDialog(false)
        }
    }

    private suspend fun playWayTypeCollectorLoop() {
        viewModel.playWayTypeFlow.collect(PlayWayTypeCollector(this))
    }
    private class PlayWayTypeCollector(
        private val frag: VideoFragment
    ) : FlowCollector<Int> {
        private suspend fun onPlayWayTypeChanged(playWayType: Int) {
            // While live data is blocked, a play way change is dropped, so the next emission
            // decides the state.
            if (!frag.shouldReceiveLiveData()) return
            frag.playWayTypeChange(playWayType)
        }
        override suspend fun emit(value: Int) = onPlayWayTypeChanged(value)
    }
    private suspend fun filterShowAction(attr: FaceUnityAttr) {
        if (!shouldReceiveLiveData()) {
            return
        }

        changeToShowFilter()
    }
}

private object HashMapProvider : () -> HashMap<String, Int> {
    /**
     * Each call returns a new, empty map.
     */
    override fun invoke() = HashMap<String, Int>()
}

private class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activityFragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used when there is no producer or it returns null.
        val extras = extrasProducer?.invoke()
        return if (extras != null) {
            extras
        } else activityFragment.requireActivity().defaultViewModelCreationExtras
    }
}
private class ActivityViewModelFactoryProvider(
    private val activityFragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activityFragment.requireActivity().defaultViewModelProviderFactory
    }
}
private class ShouldReceiveLiveDataRef(
    receiver: VideoFragment
) : FunctionReferenceImpl(
    0, receiver, VideoFragment::class.java, "shouldReceiveLiveData", "shouldReceiveLiveData()Z", 0
), () -> Boolean {
    /**
     * The receiver is the fragment given to the constructor, so the cast holds.
     */
    override fun invoke(): Boolean = (receiver as VideoFragment).shouldReceiveLiveData()
}

private class ShouldReceiveLiveDataRefAlt(
    receiver: VideoFragment
) : FunctionReferenceImpl(
    0, receiver, VideoFragment::class.java, "shouldReceiveLiveData", "shouldReceiveLiveData()Z", 0
), () -> Boolean {
    override fun invoke(): Boolean = (receiver as VideoFragment).shouldReceiveLiveData()
}
