/*
 * Shows the member tab of a KTV room user list on top of UserListKtvNewBaseFragment. Its title
 * reports how many member slots remain. The owner, or a user with role type 2, also gets a button
 * that opens member management. newInstance packs the room, role and referral data into the
 * fragment arguments. The observers on the total count and on the limit both call updateCount, so
 * the title follows whichever value changes. hasChanged drives a dot beside the title. Pressing
 * the button logs an event, clears hasChanged and starts LoungeMemberManagerActivity.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.os.Bundle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.ui.LoungeMemberManagerActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentUserListRoomMemberBinding
import com.telmezo.android.renvolix.databinding.LayoutKtvUserListBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class UserListRoomMemberFragment : UserListKtvNewBaseFragment<FragmentUserListRoomMemberBinding>() {

    companion object {
        fun newInstance(roomId: String, ownerId: String, lid: Long, presenterId: String?, isOwner: Boolean, isSinger: Boolean, roomRoleType: Int, roomType: Int, refer: String?, extra: HashMap<String, String>?): UserListRoomMemberFragment {
            val fragment = UserListRoomMemberFragment()
            val args = Bundle()
            // TYPE is always 1 for this tab. Every other parameter is stored as given, including a
            // null presenterId, refer or extra.
            args.putInt("TYPE", 1)
            args.putString("REFER", refer)
            args.putSerializable("EXTRA", extra)
            args.putString("room_id", roomId)
            args.putString("room_owner_uid", ownerId)
            args.putString("presenter_id", presenterId)
            args.putBoolean("owner", isOwner)
            args.putBoolean("is_room_singer", isSinger)
            args.putInt("room_role_type", roomRoleType)
            args.putInt("live_room_type", roomType)
            args.putLong("lid", lid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindingView(): FragmentUserListRoomMemberBinding {
        return FragmentUserListRoomMemberBinding.inflate(layoutInflater)
    }

    override fun initBinding(): LayoutKtvUserListBinding {
        return LayoutKtvUserListBinding.bind(mViewBinding.root)
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.memberTotalCount.observe(viewLifecycleOwner) {
            updateCount()
        }
        viewModel.memberLimitCount.observe(viewLifecycleOwner) {
            updateCount()
        }
        viewModel.hasChanged.observe(viewLifecycleOwner) { hasChanged ->
            // role type 2 may manage members as well as the owner
            mViewBinding.userListRoomMemberTitleDot.setVisibleOrGone(hasChanged && (viewModel.isOwner || viewModel.roomRoleType == 2))
        }
    }

    /**
     * A LiveData value that is not set counts as 0, and the remaining count is clamped at 0. For
     * example, a limit of 50 with 20 members shows 30, while a limit of 50 with 53 members shows 0
     * instead of -3.
     */
    private fun updateCount() {
        val limit = viewModel.memberLimitCount.value ?: 0
        val count = viewModel.memberTotalCount.value ?: 0
        val left = limit - count
        mViewBinding.userListRoomMemberTitleText.text = getString(R.string.ktv_room_member_6_2_0, "${if (left > 0) left else 0}")
    }

    override fun initView() {
        super.initView()
        mViewBinding.userListRoomMemberTitleButton.setOnClickListener {
            // A null ownerId or roomId is sent as an empty string, and lid is sent as a string.
            AppLog.logEvent("ktv_room", "member_manage_click", mutableMapOf(Pair("owner_id", viewModel.ownerId
                    ?: ""), Pair("room_id", viewModel.roomId ?: ""), Pair("lid", "${viewModel.lid}")))
            // postValue clears the flag asynchronously. The hasChanged observer then hides the dot
            // on a later main-thread pass, not before the activity starts.
            viewModel.hasChanged.postValue(false)
            activity?.let { activity ->
                LoungeMemberManagerActivity.start(activity, viewModel.roomRoleType, viewModel.lid, viewModel.ownerId
                        ?: "", viewModel.roomId ?: "")
            }
        }
        // The dot starts visible for managers whatever hasChanged holds. The hasChanged observer
        // overrides this once it delivers a value.
        val showManager: Boolean = viewModel.isOwner || viewModel.roomRoleType == 2
        mViewBinding.userListRoomMemberTitleGroup.setVisibleOrGone(showManager)
        mViewBinding.userListRoomMemberTitleDot.setVisibleOrGone(showManager)
    }

    override fun onResume() {
        super.onResume()
        // This event is logged on every resume, so coming back from the member manager activity
        // counts as another entry.
        AppLog.logEvent("ktv_room", "room_member_list_enter", mutableMapOf(Pair("owner_id", viewModel.ownerId
                ?: ""), Pair("room_id", viewModel.roomId ?: ""), Pair("lid", "${viewModel.lid}")))
    }
}
