package com.telmezo.android.renvolix.liveroom

import android.app.Dialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomChatSender
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.toastResourceDefault
import kotlinx.coroutines.flow.FlowCollector

/**
 * 直播房间界面
 */
class LiveRoomFragment
    : Hilt_LiveRoomFragment<FragmentLiveRoomBinding>() {

    // Scoped to the host activity, so both view models are shared with its other fragments and
    // outlive this fragment's view.
    val model by activityViewModels<LiveRoomViewModel>()
    val giftViewModel by activityViewModels<GiftControllerViewModel>()

    // Every call returns the same fragment instance passed in.
    private class FragmentProvider constructor(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    // Position 0 only logs the click; the other positions confirm leaving the room
    private inner class ExitDialogClickListener : (Int) -> Unit {
        override fun invoke(clickPosition: Int) {
            when (clickPosition) {
                0 -> LiveRoomLog.logExitOptionClick(model.isOwner(), model.isPresenter(), model.isFamilyRoom())
                1 -> model.confirmExit(source = 12, reason = 26)
                // Same source and reason as position 1, but with the first argument set to true.
                2 -> model.confirmExit(true, 12, 26)
            }
        }
    }

    // Position 0 only logs the click; position 1 confirms leaving the room
    private inner class ExitConfirmClickListener : (Int) -> Unit {
        override fun invoke(clickPosition: Int) {
            when (clickPosition) {
                0 -> LiveRoomLog.logExitOptionClick(model.isOwner(), model.isPresenter(), model.isFamilyRoom())
                // Reason 27 rather than the 26 used by the exit dialog, so the two exit paths stay
                // distinguishable.
                1 -> model.confirmExit(source = 12, reason = 27)
            }
        }
    }

    private inner class DismissGameDialogAction constructor(private val gameDialogFragment: GameDialogFragment) :
        () -> Unit {
        override fun invoke() {
            gameDialogFragment.dismissDialog()
        }
    }

    private inner class PresenterPermissionCallback constructor(
        private val dialog: Dialog,
        private val activity: FragmentActivity
    ) :
        (Boolean) -> Unit {
        /**
         * The dialog is dismissed only on grant; on denial it stays open and only a toast is
         * shown.
         */
        override fun invoke(granted: Boolean) {
            if (granted) {
                model.acceptPresenter()
                dialog.dismiss()
            } else {
                activity.toastResourceDefault(R.string.presenter_permission_denied)
            }
        }
    }

    private inner class ViewModelStoreProvider constructor(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ) :
        () -> ViewModelStore {
        /**
         * The owner delegate is resolved on first call, not when this provider is built.
         */
        override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
    }


    private inner class ViewModelOwnerProvider constructor(
        private val ownerProducer: () -> ViewModelStoreOwner
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
    }

    private inner class RealShowFollowDialogAction {
        suspend fun invoke() {
            // Only records that the follow guide was shown; no dialog is displayed here.
            FollowGuideUtil.recordHasShowFollow()
        }
    }

    private inner class ShowNotificationAction constructor(private val fragment: LiveRoomFragment) :
        () -> Unit {
        override fun invoke() {
            // Nothing is shown when the fragment is no longer attached to an activity.
            fragment.activity?.let {
                NotificationManager2.showPermissionGuide(it, 6)
            }
        }
    }

    private class ChatDataCollector constructor(private val fragment: LiveRoomFragment) {

        suspend fun collect() {
            LiveRoomChatSender.instance.chatChannel.collect(MarqueeChatEmitter(fragment))
        }

        private class MarqueeChatEmitter constructor(private val fragment: LiveRoomFragment) :
            FlowCollector<LiveRoomChatData> {
            override suspend fun emit(value: LiveRoomChatData) {
                emitChatData(value)
            }

            suspend fun emitChatData(chatData: LiveRoomChatData) {
                fragment.giftViewModel.showMarqueeView.emit(chatData)
            }

        }

    }

    private class AvatarSessionCollector constructor(private val fragment: LiveRoomFragment) {

        suspend fun collect() {
            fragment.model.avatarSession.ktvControlShowUiStateFlow().collect(ItemWidthCollector(fragment))
        }


        private class ItemWidthCollector constructor(private val fragment: LiveRoomFragment) :
            FlowCollector<KtvControlShowUiState> {

            override suspend fun emit(value: KtvControlShowUiState) {
                emitItemWidth(value)
            }

            suspend fun emitItemWidth(uiState: KtvControlShowUiState) {
                fragment.mViewBinding.singControl.setItemWidth(uiState)
            }
        }
    }

    private class HamburgerLocationCollector constructor(private val fragment: LiveRoomFragment) {

        suspend fun collect() {
            fragment.model.roomRepository.hamburgerLocationFlow().collect(HamburgerLocationEmitter(fragment))
        }

        private class HamburgerLocationEmitter constructor(private val fragment: LiveRoomFragment) :
            FlowCollector<Int?> {

            override suspend fun emit(value: Int?) {
                emitHamburgerLocation(value)
            }

            /**
             * The emitted location is ignored; every emission, including null, only triggers a
             * re-layout that reads the current state itself.
             */
            suspend fun emitHamburgerLocation(location: Int?) {
                fragment.updateHamburgerViewLocation()
            }
        }
    }

}
