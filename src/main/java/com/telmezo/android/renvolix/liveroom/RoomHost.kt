/*
 * Gives room components the host activity, fragment and view model; only the view model is
 * non-null.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel

interface  RoomHost{
    fun gActivity(): FragmentActivity?
    fun gViewModel(): LiveRoomViewModel
    fun gFragment():LiveRoomFragment?
}
