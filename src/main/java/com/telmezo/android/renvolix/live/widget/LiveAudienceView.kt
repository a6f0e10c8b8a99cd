/*
 * Shows up to three top-user avatars and the live room's online viewer count, both driven by
 * LiveViewModel LiveData. Nothing is observed until setUpContext stores the view model, host
 * fragment and user-card callback and then runs initView. initView registers its observers on the
 * fragment's view lifecycle, gated by shouldReceiveLiveData. Tapping an avatar passes that user to
 * the callback, and tapping the count opens RankOnlineFragment through the fragment's child
 * fragment manager.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.LiveAudienceLayoutBinding
import com.telmezo.android.renvolix.live.fragment.BaseAvFragment
import com.telmezo.android.renvolix.live.fragment.rank.RankOnlineFragment
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import util.MathUtils

class LiveAudienceView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

  /**
   * The binding is inflated with this view as parent at construction, so its child views exist
   * before setUpContext wires any data to them.
   */
  private val mViewBinding = LiveAudienceLayoutBinding.inflate(LayoutInflater.from(context), this)

  /**
   * These three fields are assigned only in setUpContext; reading any of them earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var model: LiveViewModel
  private lateinit var fragment: BaseAvFragment<*>
  private lateinit var showUserCard: (User, HashMap<String, String>?) -> Unit

  private fun initView() = with(mViewBinding) {
    // Each emission maps list positions 0, 1 and 2 to the three slots, and a null list counts as
    // size 0. For example, a two-user list fills the first and second slots and hides all three
    // views of the third.
    model.topUser.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
      topUsers ->
      val size = topUsers?.size ?: 0
      val first = if (size > 0) {
        topUsers?.get(0)
      } else {
        null
      }
      val second = if (size > 1) {
        topUsers?.get(1)
      } else {
        null
      }
      val third = if (size > 2) {
        topUsers?.get(2)
      } else {
        null
      }
      // A top user type of 0 shows the small avatar with its background; any other type shows the big avatar
      if (null != first && size >= 1) {
        if (first.topUserType == 0) {
          liveVideoUsersFirstBg?.setVisibleOrGone(true)
          liveVideoUsersFirstIv?.setVisibleOrGone(true)
          liveVideoUsersFirstIvBig?.setVisibleOrGone(false)
          liveVideoUsersFirstIv?.setAvatar(
            first.avatarUrl,
            first.avatarModifiers
          )
          // The site string handed to the user depends on which avatar style was shown, so the
          // user object later passed to showUserCard carries that value.
          first.setSite("room_gold_silver_copper")
        } else {
          liveVideoUsersFirstBg?.setVisibleOrGone(false)
          liveVideoUsersFirstIv?.setVisibleOrGone(false)
          liveVideoUsersFirstIvBig?.setVisibleOrGone(true)
          liveVideoUsersFirstIvBig?.setAvatar(
            first.avatarUrl,
            first.avatarModifiers
          )
          first.setSite("room_online_users")
        }
        // Listeners go on all three views, hidden ones included, so whichever is visible opens the
        // card. Each emission replaces them, so they capture the current user, not a stale one.
        liveVideoUsersFirstIvBig?.setOnClickListener { showUserCard.invoke(first, null) }
        liveVideoUsersFirstIv?.setOnClickListener { showUserCard.invoke(first, null) }
        liveVideoUsersFirstBg?.setOnClickListener { showUserCard.invoke(first, null) }
      } else {
        // Hiding every view of an empty slot keeps a longer previous list from leaving an avatar
        // on screen.
        liveVideoUsersFirstBg?.setVisibleOrGone(false)
        liveVideoUsersFirstIv?.setVisibleOrGone(false)
        liveVideoUsersFirstIvBig?.setVisibleOrGone(false)
      }
      if (null != second && size >= 2) {
        // The test is written the other way round from the first slot, but the mapping is the
        // same: a non-zero type shows the big avatar.
        if (second.topUserType != 0) {
          liveVideoUsersSecondBg?.setVisibleOrGone(false)
          liveVideoUsersSecondIv?.setVisibleOrGone(false)
          liveVideoUsersSecondIvBig?.setVisibleOrGone(true)
          liveVideoUsersSecondIvBig?.setAvatar(
            second.avatarUrl,
            second.avatarModifiers
          )
          second.setSite("room_online_users")
        } else {
          liveVideoUsersSecondBg?.setVisibleOrGone(true)
          liveVideoUsersSecondIv?.setVisibleOrGone(true)
          liveVideoUsersSecondIvBig?.setVisibleOrGone(false)
          liveVideoUsersSecondIv?.setAvatar(
            second.avatarUrl,
            second.avatarModifiers
          )
          second.setSite("room_gold_silver_copper")
        }
        liveVideoUsersSecondIvBig?.setOnClickListener { showUserCard.invoke(second, null) }
        liveVideoUsersSecondIv?.setOnClickListener { showUserCard.invoke(second, null) }
        liveVideoUsersSecondBg?.setOnClickListener { showUserCard.invoke(second, null) }
      } else {
        liveVideoUsersSecondBg?.setVisibleOrGone(false)
        liveVideoUsersSecondIv?.setVisibleOrGone(false)
        liveVideoUsersSecondIvBig?.setVisibleOrGone(false)
      }
      if (null != third && size >= 3) {
        if (third.topUserType != 0) {
          liveVideoUsersThirdBg?.setVisibleOrGone(false)
          liveVideoUsersThirdIv?.setVisibleOrGone(false)
          liveVideoUsersThirdIvBig?.setVisibleOrGone(true)
          liveVideoUsersThirdIvBig?.setAvatar(
            third.avatarUrl,
            third.avatarModifiers
          )
          third.setSite("room_online_users")
        } else {
          liveVideoUsersThirdBg?.setVisibleOrGone(true)
          liveVideoUsersThirdIv?.setVisibleOrGone(true)
          liveVideoUsersThirdIvBig?.setVisibleOrGone(false)
          liveVideoUsersThirdIv?.setAvatar(
            third.avatarUrl,
            third.avatarModifiers
          )
          third.setSite("room_gold_silver_copper")
        }
        liveVideoUsersThirdIvBig?.setOnClickListener { showUserCard.invoke(third, null) }
        liveVideoUsersThirdBg?.setOnClickListener { showUserCard.invoke(third, null) }
        liveVideoUsersThirdIv?.setOnClickListener { showUserCard.invoke(third, null) }
      } else {
        liveVideoUsersThirdBg?.setVisibleOrGone(false)
        liveVideoUsersThirdIv?.setVisibleOrGone(false)
        liveVideoUsersThirdIvBig?.setVisibleOrGone(false)
      }
    }
    model.liveStatus.observeWhen(fragment.viewLifecycleOwner, { fragment.shouldReceiveLiveData() }) {
      // A null status or null count leaves the previous text unchanged. Otherwise 1500 shows
      // "999+", while 42 goes through MathUtils.atLeast with a floor argument of 0 and then
      // toString.
      val users = it?.numUsers?.toInt()
      if (null != users) {
        if (users > 999) {
          liveVideoUserNum?.text = "999+"
        } else {
          liveVideoUserNum?.text = MathUtils.atLeast(users, 0).toString()
        }
      }
    }
    // Only the count label opens the online-user list; avatar taps go to the user card instead.
    liveVideoUserNum?.setOnClickListener {
      showOnlineUserFragment()
    }
  }

  private fun showOnlineUserFragment() = model.let { model ->
    model.liveLog.reportOnlineUsersClick()
    // If the room id has not loaded yet, an empty string is passed, and the dialog is still shown.
    val roomId = model.roomIdData.value ?: ""
    val rankOnlineFragment = RankOnlineFragment
      .newInstance(roomId, model.source)
    // The class name is used as the fragment tag in the host's child fragment manager.
    rankOnlineFragment.show(fragment.childFragmentManager, RankOnlineFragment::class.java.name)
  }

  /**
   * Each call to this method runs initView again, so the observers and the count-label listener
   * are registered once per call.
   */
  fun setUpContext(
    model: LiveViewModel,
    fragment: BaseAvFragment<*>,
    showUserCard: (User, HashMap<String, String>?) -> Unit
  ) {
    this.model = model
    this.fragment = fragment
    this.showUserCard = showUserCard
    initView()
  }
}
