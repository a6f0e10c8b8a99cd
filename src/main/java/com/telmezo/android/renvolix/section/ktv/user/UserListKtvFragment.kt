/*
 * Shows the online-user list of a KTV room. newInstance packs the room identifiers into the
 * fragment arguments, and onResume logs an entry event. onViewCreated turns each (event code, uid)
 * pair from the view model into a change on the list adapter. A follow sets status 2, entering the
 * room sets 1, and the other non-leaving events set 0; leave and exit remove the row and lower the
 * shared roomUserCount.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.databinding.FragmentUserListKtvBinding
import com.telmezo.android.renvolix.databinding.LayoutKtvUserListBinding

class UserListKtvFragment: UserListKtvNewBaseFragment<FragmentUserListKtvBinding>() {
    companion object {
       /**
        * TYPE is always 0 here. refer, presenterId and extra may be null and are then stored as
        * null under their keys.
        */
       fun newInstance( roomId: String, lid: Long, ownerId: String, presenterId:String?,
                                 isOwner: Boolean,roomType:Int, refer: String?,
                                 extra: HashMap<String, String>?
       ): UserListKtvFragment {
            val fragment = UserListKtvFragment()
            fragment.arguments = Bundle().apply {
                putInt("TYPE", 0)
                putString("REFER", refer)
                putSerializable("EXTRA", extra)
                putString("room_id", roomId)
                putString("room_owner_uid", ownerId)
                putString("presenter_id", presenterId)
                putBoolean("owner", isOwner)
                putInt("live_room_type",roomType)
                putLong("lid", lid)
            }
            return fragment
        }
    }

    override fun initBinding(): LayoutKtvUserListBinding = LayoutKtvUserListBinding.bind(mViewBinding.root)



    override fun onResume() {
        super.onResume()
        // Null or empty ownerId and roomId are sent as empty strings, so the logged map never
        // holds null. lid is sent as its decimal text, for example 42 becomes "42".
        val keyValues = arrayOf(Pair("owner_id",if (viewModel.ownerId.isNullOrEmpty()) "" else viewModel.ownerId!!),
                    Pair(
                        "room_id",
                        if (viewModel.roomId.isNullOrEmpty()) "" else viewModel.roomId!!
                    ), Pair("lid", viewModel.lid.toString()))
        AppLog.logEvent("ktv_room", "room_online_list_enter", hashMapOf(*(keyValues)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the view, so events stop once
        // the view is destroyed. Each value is a pair of event code and user id.
        viewModel.commandForUserStatusLiveData.observe(viewLifecycleOwner, Observer {
            val code = it.first
            val uid = it.second
            when (code) {
                // EVENT_NONE, and any code not listed in this when, leaves the list unchanged.
                NetworkConstants.EVENT_NONE -> {

                }
                NetworkConstants.EVENT_FOLLOWED -> {
                    adapter?.updateUserStatus(uid, 2)
                }
                NetworkConstants.EVENT_UNFOLLOWED -> {
                    adapter?.updateUserStatus(uid, 0)
                }
                NetworkConstants.EVENT_IN_ROOM -> {
                    adapter?.updateUserStatus(uid, 1)
                }
                NetworkConstants.EVENT_MIC_ON -> {
                    adapter?.updateUserStatus(uid, 0)
                }
                NetworkConstants.EVENT_MIC_OFF -> {
                    adapter?.updateUserStatus(uid, 0)
                }
                NetworkConstants.EVENT_LEAVE -> {
                    adapter?.removeUser(uid)
                    // The count is lowered even when adapter is null, and it never goes below
                    // zero: 5 becomes 4, while null or 0 both become 0.
                    var count = viewModel.roomUserCount.value
                    count = if (count == null || count == 0) {
                        0
                    } else {
                        count - 1
                    }
                    viewModel.roomUserCount.value = count
                }
                NetworkConstants.EVENT_EXIT -> {
                    // Handled the same way as EVENT_LEAVE: the row is removed by uid and the count
                    // drops by one, floored at zero.
                    adapter?.removeUser(uid)
                    var count = viewModel.roomUserCount.value
                    count = if (count == null || count == 0) {
                        0
                    } else {
                        count - 1
                    }
                    viewModel.roomUserCount.value = count
                }
                NetworkConstants.EVENT_KICKED -> {
                    adapter?.updateUserStatus(uid, 0)
                }
            }

        })

    }


    override fun bindingView(): FragmentUserListKtvBinding = FragmentUserListKtvBinding.inflate(layoutInflater)

}
