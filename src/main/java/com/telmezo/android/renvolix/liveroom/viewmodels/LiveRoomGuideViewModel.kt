/*
 * Fetches a guide room feed and the user's room type through HttpManager and exposes both as
 * LiveData. It also sends a join request whose reply is ignored. Both LiveData fields are created
 * lazily by the factory objects.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.base.NetCallBack
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.ktv.home.AttachJoinRoomRequestBody
import com.telmezo.android.renvolix.section.ktv.home.RoomFeed
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedResponse
import com.telmezo.android.renvolix.utils.postMainLiveValue

class LiveRoomGuideViewModel : BaseViewModel() {

    /**
     * Holds the first feed item, or null when the request fails or returns no items.
     */
    val liveRoomGuidData: MutableLiveData<RoomFeed> by lazy(RoomFeedDataFactory)

    var curRoomId: String? = null
    var liveInfo: LiveInfo? = null
    private val _userRoomTypeData: MutableLiveData<String> by lazy(RoomTypeDataFactory)
    val userRoomTypeData: MutableLiveData<String>
        get() {
            return _userRoomTypeData
        }

    fun attachJoinRoom(targetType: String) {
        val body = AttachJoinRoomRequestBody(targetType)
        // EmptyResponseCallback is used here, so both success and failure of the join request are
        // ignored.
        enqueue(HttpManager.api.attachJoinRoom(body), EmptyResponseCallback())
    }

    fun getRoomInfo() {
        enqueue(HttpManager.api.getLiveRoomGuideRoom("mix", "1"), object :
            NetCallBack<RoomFeedResponse> {
            override fun onError(errorMsg: String) {
                liveRoomGuidData.value = null
            }

            override fun onSuccess(resp: RoomFeedResponse) {
                // A missing userType is posted as an empty string through postMainLiveValue, while
                // the feed item below is set directly through value.
                _userRoomTypeData.postMainLiveValue(resp.userType.orEmpty())
                // items may be null or empty, and both cases set the feed to null.
                if (resp.items?.isNotEmpty() == true) {
                    liveRoomGuidData.value = resp.items[0]
                } else {
                    liveRoomGuidData.value = null
                }
            }
        })
    }

}
