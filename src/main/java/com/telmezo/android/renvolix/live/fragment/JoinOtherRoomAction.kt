/*
 * Joins another room from a LiveInfo, then clears the hosting LiveActivity's pager data for that
 * room.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveInfo

class JoinOtherRoomAction(val fragment: VideoFragment) : (LiveInfo?) -> Unit {
    override operator fun invoke(liveInfo:LiveInfo?) {
        // A null liveInfo or roomId becomes an empty room id, and the extra map tags the entry
        // source for joinOtherRoom.
        fragment.viewModel.joinOtherRoom(liveInfo?.roomId ?: "", extra = hashMapOf("enter_live_from_feed_rec" to "liver_popup_recommend"))
        (fragment.activity as? LiveActivity)?.clearViewPagerData(liveInfo?.roomId)
    }
}
