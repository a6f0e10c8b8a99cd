/*
 * Handles a loaded room user. It emits loading state 3, caches the user on the view model, builds
 * the avatar state and logs a card-show event. It then regenerates the UI, centre info, card
 * background and button list from that user.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.utils.AvatarCardLogger

//房间收到用户信息
internal class RoomUserLoadedHandler(private val viewModel: KtvUserDetailViewModel) : (RoomUser) -> Unit {
    override fun invoke(it: RoomUser) {
        // The emit runs in its own coroutine, so the steps below do not wait for it.
        viewModel.launchInCoroutine { viewModel._panelLoadingView.emit(3) }
        // This must happen before the card-show log, which reads the user back from
        // viewModel.roomUser.
        viewModel.roomUser = it//将用户信息缓存
        viewModel.generateAvatarUiState(it, it.user?.avatar3dSwitch)
        //用户卡片埋点
        AvatarCardLogger.logPersonCardShow("ktv_room", viewModel.roomUser?.user,
                viewModel.roomRepository.getRoomId(), viewModel.ownerUid)
        viewModel.generateUiFromRoomUser(it)
        viewModel.updateCenterInfo(it)
        viewModel.generateUserCardBg(it)
        viewModel.generateButtonList(it)
    }
}
