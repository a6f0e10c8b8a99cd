/*
 * Shows the live-room owner's avatar, name and score beside a fans-club entrance, and wires their
 * clicks and the view-model observers that keep them current. Nothing is bound until setUpContext
 * stores the LiveViewModel and VideoFragment in lateinit fields and then runs initView, so
 * listeners and observers exist only after that call. Every observer is tied to the fragment's
 * view lifecycle and is gated by shouldReceiveLiveData, and each one pushes model state into the
 * inflated binding or into the fans-club entrance widget.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.ViewVideoTitleLayoutBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.dialog.FansClubJoinDialog
import com.telmezo.android.renvolix.live.dialog.LiveFansClubOpenedDialog
import com.telmezo.android.renvolix.live.fragment.LiveFansClubDetailAnchorFragment
import com.telmezo.android.renvolix.live.fragment.VideoFragment
import com.telmezo.android.renvolix.live.util.observeUnPeekWhen
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.ifBothNotNull
import com.telmezo.android.renvolix.utils.isOneOrThree
import com.telmezo.android.renvolix.utils.visibleOrGone

class VideoTitleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Passing attachToParent as true makes the inflated layout a child of this FrameLayout, so no
   * addView is needed.
   */
  private val mViewBinding = ViewVideoTitleLayoutBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // Together with clipToPadding, this lets child views draw past this view's bounds and padding.
    clipChildren = false
    clipToPadding = false
  }

  private lateinit var model: LiveViewModel
  private lateinit var fragment: VideoFragment

  private fun initView() {

    // The entrance reports three animation states, each mapped to its own action: reset opens the
    // anchor's fans-club detail, shown follows the owner, and hidden opens either the join dialog
    // or the opened dialog.
    mViewBinding.fansClubEntrance.setClickListener(object : FansClubEntranceWidget.AnimCallback {
      override fun onAnimReset() {
        fragment.activity?.let {
          LiveFansClubDetailAnchorFragment.show(
            it,
            AccountManager.getCurrentUidOrFallback(),
            model.roomIdData.value ?: "",
            mapOf(
              "room_type" to if (model.liveType.value == 1) "live_room" else "radio_room"
            )
          )
        }
      }

      override fun onAnimShown() {
        // Only a logged-in viewer follows. The owner is tagged with a site before followUser, and
        // once the follow completes, sendToUserAction runs only if both the owner uid and the room
        // id are non-null.
        if (!fragment.isNotLoginAndJump()) {
          val user = model.owner.value
          user?.site = "room_owner_profile_pic"
          model.followUser(user) {
            ifBothNotNull(model.owner.value?.uid, model.roomIdData.value) { uid, roomId ->
              LiveRoomApi.sendToUserAction(roomId, uid, 0)
            }
          }
        }
      }

      override fun onAnimHidden() {
        if (model.notJoinFansClub()) {
          FansClubJoinDialog.newInstance().showDialog(fragment.activity, "FansClubJOinDialog")
        } else {
          val dialog = LiveFansClubOpenedDialog()
          fragment.activity?.let {
            dialog.showDialog(it)
          }
        }
      }
    })

    mViewBinding.liveTitleView.setOnClickListener {
      model.owner.value?.let { owner ->
        owner.site = "room_owner_profile_pic"
        fragment.showUserCard(owner)
      }
    }

    // Each fans-club info update refreshes the entrance without touching follow state, then
    // forwards the info to LiveRoomApi.
    model.fansClubInfo.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
      mViewBinding.fansClubEntrance?.updateData(model, false)
      LiveRoomApi.setFansClubInfo(it)
    }

    model.fansClubAddAff.observeUnPeekWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
      // The intimacy animation plays only for audience members and receives the pair's two values
      // unchanged.
      if (model.isAudience()) {
        mViewBinding.fansClubEntrance?.showAddIntimacyAnim(it.first, it.second)
      }
    }

    model.followOwnerState.observeWhen(fragment.viewLifecycleOwner, checker = { fragment.shouldReceiveLiveData() }) {
      // The join-animation check runs only when the state passes isOneOrThree and the follow came
      // from the entrance click. The entrance is refreshed with follow state in every case.
      if (it.isOneOrThree() && mViewBinding.fansClubEntrance.isClickFollow) {
        fragment.checkShowFansClubJoinAnimAndFollowTip()
      }
      mViewBinding.fansClubEntrance.updateData(model, updateFollow = true)
    }

    model.feedScore.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
      // A score longer than four characters is cut to its first character plus an ellipsis, so
      // "12345" shows as the label followed by "1...", while "1234" is shown whole.
      if (it.length > 4) {
        mViewBinding.liveVideoAnchorDesc.text = "${context.getString(R.string.profile_data_score)} ${it.subSequence(0, 1)}..."
      } else {
        mViewBinding.liveVideoAnchorDesc.text = "${context.getString(R.string.profile_data_score)} $it"
      }
    }

    model.owner.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) { user ->
      mViewBinding.liveVideoAnchorAvatar.run {
        // A viewer who owns the room does not see their own avatar.
        if (!model.isOwner()) {
          setAvatar(user.avatarUrl, user.avatarModifiers)
          visibleOrGone = true
        } else {
          visibleOrGone = false
        }
      }
      mViewBinding.liveVideoAnchorName.text = user.screenName
      // The relation is checked only when the owner is a different account from the current one.
      if (!AccountManager.isSameUser(user)) {
        model.checkOwnerRelation(user.uid)
      }
      if (model.isAnchor()) {
        mViewBinding.fansClubEntrance.updateData(model, updateFollow = false)
      }
    }
  }

  /**
   * Each call registers a fresh set of listeners and observers, so it should run once, after the
   * fragment's view exists.
   */
  fun setUpContext(model: LiveViewModel, fragment: VideoFragment) {
    this.model = model
    this.fragment = fragment
    initView()
  }
}
