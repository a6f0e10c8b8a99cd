/*
 * Shows the invite list for a match room on top of UserListKtvBaseFragment, which supplies
 * listType, roomId, matchOption, binding, adapter and viewModel. newInstance packs the room and
 * match parameters into the argument Bundle. initView shows an invite banner for list type 2, and
 * tapping it shares an invite text through LineShare. onViewCreated observes user-status commands
 * from the view model, updating or removing adapter rows and keeping roomUserCount in step.
 */
package com.telmezo.android.renvolix.liveroom.match

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.NetworkConstants
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.platform.LineShare
import com.telmezo.android.renvolix.databinding.FragmentMatchInviteListBinding
import com.telmezo.android.renvolix.databinding.LayoutKtvUserListBinding
import com.telmezo.android.renvolix.section.ktv.user.UserListKtvBaseFragment
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.toastMessage
import java.util.HashMap

class MatchInviteListFragment : UserListKtvBaseFragment<FragmentMatchInviteListBinding>() {
  companion object {
    /**
     * Each parameter goes under a fixed Bundle key; refer, presenterId and extra may be null and
     * are stored as null.
     */
    fun newInstance(listType: Int, roomId: String, lid: Long, ownerId: String,
                    presenterId: String?, isOwner: Boolean, roomType: Int, matchOption: Int, refer: String?,
                    extra: HashMap<String, String>?): MatchInviteListFragment {
      val fragment = MatchInviteListFragment()
      val args = Bundle().apply {
        this.putInt("TYPE", listType)
        this.putString("REFER", refer)
        // HashMap is Serializable, so the extra map can travel through putSerializable.
        this.putSerializable("EXTRA", extra)
        this.putString("room_id", roomId)
        this.putString("room_owner_uid", ownerId)
        this.putString("presenter_id", presenterId)
        this.putBoolean("owner", isOwner)
        this.putInt("live_room_type", roomType)
        this.putLong("lid", lid)
        this.putInt("match_option", matchOption)
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun bindingView(): FragmentMatchInviteListBinding = FragmentMatchInviteListBinding.inflate(
      layoutInflater)

  override fun initBinding(): LayoutKtvUserListBinding {
    // Binds the shared user-list layout to the root of this fragment's own binding, so that root
    // must contain the shared layout's views.
    return LayoutKtvUserListBinding.bind(mViewBinding.root)
  }

  override fun initView() {
    super.initView()
    // Both casts assume the refresh and empty views sit directly in a FrameLayout; any other
    // parent would throw ClassCastException.
    val refreshLP = binding.refreshLayout.layoutParams as FrameLayout.LayoutParams
    val emptyLP = binding.emptyView.layoutParams as FrameLayout.LayoutParams

    // For type 2 the banner takes the top 62dp, so the list and the empty view get the same top
    // margin to start below it; other types hide the banner and reset both margins to 0.
    if (listType == 2) {
      mViewBinding.vLineInviteBg.visibility = View.VISIBLE
      mViewBinding.tvLineInviteText.visibility = View.VISIBLE
      refreshLP.topMargin = dpToPxInt(62)
      emptyLP.topMargin = dpToPxInt(62)
    } else {
      mViewBinding.vLineInviteBg.visibility = View.GONE
      mViewBinding.tvLineInviteText.visibility = View.GONE
      refreshLP.topMargin = 0
      emptyLP.topMargin = 0
    }

    // The listener is set for every list type, but a GONE banner cannot be tapped.
    mViewBinding.vLineInviteBg.setOnClickListener {
      shareToLine()
    }
  }

  private fun shareToLine() {
    // Sharing only happens for matchOption 0 or 1; any other value returns without feedback.
    if (!(matchOption == 0 || matchOption == 1)) {
      return
    }
    // The screen name falls back to an empty string when no user is signed in, and the link is
    // appended directly after the text.
    var content = String.format(App.context.getString(R.string.group_match_room_invite_title),
        AccountManager.currentUser?.screenName ?: "")
    var host =
      if (App.isDebug) "http://test.songshare.example/" else "https://u.songshare.example/"
    // The link carries the room id and the current user's display id; a null user gives the text
    // "null" here.
    host += "pokematch/invite?r=$roomId&s=${AccountManager.currentUser?.displayId}"
    // activity is null once the fragment is detached, and then nothing is shared.
    activity?.let {
      LineShare(it, "", "", content + host, object : ShareListener {
        override fun onCancel() {
        }

        override fun onSuccess() {
        }

        // Only an error gives feedback; cancel and success do nothing.
        override fun onError(e: Exception) {
          toastMessage(context, getString(R.string.global_failed_tips))
        }

      }).dispose()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Marks the adapter for invite mode before any status update arrives.
    adapter.isMatchInvite = true
    // Observing with viewLifecycleOwner stops updates when the view is destroyed; busy maps to 2,
    // online to 1, and idle, away, in game and ready to 0, while the normal code changes nothing.
    viewModel.commandForUserStatusLiveData.observe(viewLifecycleOwner) { (userStatus, uid) ->
          when (userStatus) {
            //正常
            NetworkConstants.userStatusCode -> {
            }
            //繁忙
            NetworkConstants.userBusyCode -> {
              adapter.updateUserStatus(uid, 2)
            }
            //闲置
            NetworkConstants.userIdleCode -> {
              adapter.updateUserStatus(uid, 0)
            }
            //在线
            NetworkConstants.userOnlineCode -> {
              adapter.updateUserStatus(uid, 1)
            }
            //离开
            NetworkConstants.userAwayCode -> {
              adapter.updateUserStatus(uid, 0)
            }
            //正在比赛
            NetworkConstants.userInGameCode -> {
              adapter.updateUserStatus(uid, 0)
            }
            //退出房间
            NetworkConstants.userLeaveCode -> {
              adapter.removeUser(uid)
              // The count drops by one but never below 0: 5 becomes 4, 0 stays 0, and null becomes
              // 0.
              val count = viewModel.roomUserCount.value?.let {
                if (it != 0) it - 1 else 0
              } ?: 0
              viewModel.roomUserCount.postValue(count)
            }
            //命令踢人
            NetworkConstants.userKickCode -> {
              // A kicked user is handled the same as one who left the room.
              adapter.removeUser(uid)
              val count = viewModel.roomUserCount.value?.let {
                if (it != 0) it - 1 else 0
              } ?: 0
              viewModel.roomUserCount.postValue(count)
            }

            NetworkConstants.userReadyCode -> {
              adapter.updateUserStatus(uid, 0)
            }
          }
        }

  }
}
