package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.PkUserInfo
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomPkProgressView

/**
 * A tap on an anchor's avatar on the video room's PK bar opens that anchor's card over the room.
 */
internal class PkProgressListener(
    private val pkInfo: PkInfo,
    private val fragment: BaseAvFragment<*>
) : LiveRoomPkProgressView.OnPkUserClickListener {
    override fun onPkUserClick(info: PkUserInfo) = showPkUserCard(fragment, pkInfo, info)
}

/** The same for the audio room's PK bar. */
internal class PkAudioProgressListener(
    private val pkInfo: PkInfo,
    private val fragment: BaseAvFragment<*>
) : LiveRoomPkProgressView.OnPkUserClickListener {
    override fun onPkUserClick(info: PkUserInfo) = showPkUserCard(fragment, pkInfo, info)
}

/**
 * The card is opened in this room; the opposing anchor's card (another room) offers no room
 * operations. A user without a uid opens nothing.
 */
private fun showPkUserCard(fragment: BaseAvFragment<*>, pkInfo: PkInfo, info: PkUserInfo) {
    val uid = info.uid ?: return
    val activity = fragment.activity ?: return
    val viewModel = fragment.getViewModel()
    val roomId = viewModel.roomIdData.value ?: return
    val ownSide = info.roomId.isNullOrBlank() || info.roomId == roomId
    LiveUserProfileFragment.newInstance(
        LiveUser(User(uid = uid)), roomId, viewModel.source,
        operability = ownSide, refer = viewModel.referForData,
        extras = hashMapOf("pk_room_id" to (pkInfo.pkUser?.roomId ?: ""))
    ).show(activity.supportFragmentManager, "user_live_profile")
}
