/*
 * Connects the live screen's option controls to view-model flows and conversation events. It reads
 * the fragment, view model and top bar through the host presenter each time, so initObserver must
 * run only after the host has bound them. initObserver starts one launchJob per source inside
 * fragment.launchAndRepeatWithVLF. Each collector sends what it receives to the top control view
 * or to the host's viewEventInvoker. The filter objects match control beans by id.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.live.data.LiveControlActionBean
import com.telmezo.android.renvolix.live.data.avatarCaptureFaceBean
import com.telmezo.android.renvolix.live.data.avatarCaptureSoundBean
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged

class LiveOptionPresenter(private val presenter: LiveControlPresenter) {

    // The host presenter's screen, view model and top bar binding; set by its bind and bindCenterBinding.
    private val fragment get() = presenter.fragment
    /**
     * These are getters, not stored copies, so each access sees whatever the host currently holds.
     */
    private val viewModel get() = presenter.viewModel
    private val centerBinding get() = presenter.centerBinding

    /**
     * Call once the view exists. Each launchJob collects on its own, so a slow or suspended
     * collector does not hold back the others.
     */
    fun initObserver() {
        fragment.launchAndRepeatWithVLF {
            launchJob { AvatarModeCollector() }

            launchJob { TopControlCollector() }

            launchJob { SingPauseCollector() }

            launchJob {
                ControlItemObserver(presenter).observe()
            }

            launchJob {
                SingActionObserver(presenter).observe()
            }

            launchJob {
                AvatarActionObserver(presenter).observe()
            }

            launchJob {
                AvatarDesignObserver(presenter).observe()
            }

            launchJob {
                AvatarDsCollector(viewModel)
            }

            // Conversation updates, collected while the view lifecycle is started
            launchJob {
                // collectLatest drops the handling of an older message when a newer one arrives.
                ConversationManager
                .flow()
                .collectLatest { chat ->
                    val result = when {
                        // The checks run in order and the first match wins. A message that passes
                        // both isBanText and isBanAll gets the talk-switch icon. A message that
                        // matches none gives null, and the views stay as they are.
                        isBanText(chat.data.any) -> {
                            "ic_live_talk_switch" to getString(
                                "主播已经被打晕了".textResId,
                            )
                        }
                        isBanGift(chat.data.any) -> {
                            "ic_broadcast_notice_mute" to getString(
                                "主播吓得不敢发言了".textResId,
                            )
                        }
                        isBanAll(chat.data.any) -> {
                            "ic_start_rule_switch" to getString(
                                "主播吓得不敢发言了".textResId,
                            )
                        }
                        else -> null
                    }

                    // Inside apply, first is the icon name and second is the resolved text. The
                    // icon goes to the right-bottom item and to each user-list item that
                    // AvatarCaptureFilter accepts; the text is then overlaid with isToch false.
                    result?.apply {
                        val isToch = false

                        viewEventInvoker.modifyRightBottomItem(first)
                        viewEventInvoker.modifyUserListItemIcon(AvatarCaptureFilter, first)
                        viewEventInvoker.overlayAvatarInfo(second, isToch)
                    }
                }
            }
        }
    }

    /** Adds the avatar capture item again whenever the avatar data source reports a detect mode; a reset (null) adds nothing. */
    private suspend fun AvatarDsCollector(viewModel: LiveViewModel) =
        viewModel.avatarDS.detectModeFlow
            .filterNotNull()
            .collect(DetectModeCollector(presenter))

    /**
     * Each pair from topControlFlow updates the top bar through TopControlEmitter.
     */
    private suspend fun TopControlCollector() =
        viewModel.optionSession
            .topControlFlow()
            .collect(TopControlEmitter())

    private inner class TopControlEmitter : FlowCollector<Pair<Boolean, LiveControlActionBean?>> {
        override suspend fun emit(value: Pair<Boolean, LiveControlActionBean?>) {
            updateTopControl(value)
        }

        fun updateTopControl(pair: Pair<Boolean, LiveControlActionBean?>) {
            // Reselects the item at position 0, if there is one, on every emission, then shows or
            // hides the bar from pair.first.
            centerBinding.topControlView.getDataByPos(0)?.let {
                centerBinding.topControlView.selectedItem(it, 0)
            }

            centerBinding.topControlView.setVisibleOrGone(pair.first)
        }
    }

    /**
     * distinctUntilChanged skips repeats of the same mode, so onAvatarModeUpdate runs only when
     * the value actually changes.
     */
    private suspend fun AvatarModeCollector() {
        viewModel.avatarModeUpdate.distinctUntilChanged()
            .collectLatest {
                viewModel.optionSession.onAvatarModeUpdate()
            }
    }

    private suspend fun SingPauseCollector() {
        viewModel.optionSession
            .singPauseFlow()
            .collect(SingPauseEmitter())
    }

    private inner class SingPauseEmitter : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updateSingPause(value)
        }

        /**
         * A true or false value is passed straight to the top control view's sing-pause control.
         */
        fun updateSingPause(value: Boolean) {
            centerBinding.topControlView.controlSingPauseView(value)
        }
    }

    /**
     * Accepts a bean whose id matches either the face-capture or the sound-capture bean, so both
     * avatar capture items take the icon change.
     */
    object AvatarCaptureFilter : (LiveControlActionBean) -> Boolean {
        override fun invoke(it: LiveControlActionBean): Boolean {
            return (it.id == avatarCaptureFaceBean.id || it.id == avatarCaptureSoundBean.id)
        }
    }

    /**
     * Matching both the open id and the close id finds the toggle whichever state it currently
     * shows.
     */
    object MuteToggleFilter : (LiveControlActionBean) -> Boolean {
        override fun invoke(bean: LiveControlActionBean): Boolean {
            return bean.id == "MUTE_OPEN_ID" ||
                bean.id == "MUTE_CLOSE_ID"
        }
    }

    /**
     * As with MuteToggleFilter, both state ids of this toggle are matched.
     */
    object SpotlightToggleFilter : (LiveControlActionBean) -> Boolean {
        override fun invoke(bean: LiveControlActionBean): Boolean {
            return bean.id == "GAO_GUANG_SHI_KE_OPEN_ID" ||
                bean.id == "GAO_GUANG_SHI_KE_CLOSE_ID"
        }
    }

    /**
     * Both the open id and the close id of this effect toggle are matched, so its item is found in
     * either state.
     */
    object SpecialEffectToggleFilter : (LiveControlActionBean) -> Boolean {
        override fun invoke(bean: LiveControlActionBean): Boolean {
            return bean.id == "DONG_XIAO_OPEN_ID" ||
                bean.id == "DONG_XIAO_CLOSE_ID"
        }
    }
}
