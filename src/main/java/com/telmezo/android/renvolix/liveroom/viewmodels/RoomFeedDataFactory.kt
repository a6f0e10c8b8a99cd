/*
 * Supplies an empty MutableLiveData of RoomFeed as the lazy initializer for
 * LiveRoomGuideViewModel.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.section.ktv.home.RoomFeed

internal object RoomFeedDataFactory : () -> MutableLiveData<RoomFeed> {
    override fun invoke(): MutableLiveData<RoomFeed> {
        return MutableLiveData()
    }
}
