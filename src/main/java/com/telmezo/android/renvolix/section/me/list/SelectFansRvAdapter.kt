/*
 * RecyclerView adapter that lists FollowShip entries, each row showing an avatar, a name and a
 * line built from the follower and sung-song counts, and passes row taps to the supplied
 * OnFansClickListener. The adapter edits the caller's list in place: addData appends, refreshData
 * replaces the contents, and refreshUserFollowCount changes one user's count and relation.
 * refreshUserFollowCount then posts a Boolean payload, so only the count text is redrawn through
 * updateFollow. In multi-select mode each row also shows a checkbox that mirrors the entry's
 * isSelected flag. The holder also holds follow and unfollow flows that check login and publish
 * the new relation on the event bus.
 */
package com.telmezo.android.renvolix.section.me.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.FollowShip
import com.telmezo.android.renvolix.databinding.ItemSelectFansRvBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.stats.VisitTracker
import app.eventbus.EventBusHelper
import image.loadStaticImage

/**
 * isFans and isOther are handed to every holder, and isOther chooses between the "profile" and
 * "mine" source labels in the follow flows.
 */
class SelectFansRvAdapter(var data: MutableList<FollowShip>,
                          val isFans: Boolean,
                          val isOther: Boolean,
                          val listener: OnFansClickListener,
                          private val isMultiSelect: Boolean = false)
  : RecyclerView.Adapter<SelectFansRvAdapter.FansHolder>() {

  override fun getItemCount(): Int {
    return data.size
  }

  /**
   * The inserted range is computed after addAll, so data.size - subData.size equals the old size;
   * for example, 10 items plus 5 new ones notify an insert at 10 with count 5.
   */
  fun addData(subData: List<FollowShip>) {
    data.addAll(subData)
    notifyItemRangeInserted(data.size - subData.size, subData.size)
  }

  /**
   * The same list instance is cleared and refilled rather than replaced, so a caller holding that
   * list sees the new contents.
   */
  fun refreshData(newData: List<FollowShip>) {
    this.data.clear()
    this.data.addAll(newData)
    notifyDataSetChanged()
  }

  /**
   * Relation 1 or 3 counts as following, and any other value, null included, counts as not
   * following. Only the first row whose uid matches is changed. A null followerCount stays null,
   * and a decrement happens only above zero, so the count never goes negative. For example, count
   * 4 with relation 3 becomes 5.
   */
  fun refreshUserFollowCount(uid: String, relation: Int?) {
    val isFollow = (relation == 3 || relation == 1)
    var pos = -1

    for (i in 0 until data.size) {
      if (uid == data[i].user?.uid) {
        if (isFollow) {
          if (data[i].relation?.followerCount != null) {
            data[i].relation?.followerCount = data[i].relation?.followerCount!! + 1
          }
        } else {
          if (data[i].relation?.followerCount != null && data[i].relation?.followerCount!! > 0) {
            data[i].relation?.followerCount = data[i].relation?.followerCount!! - 1
          }
        }
        data[i].relation?.relation = relation
        pos = i
        break
      }
    }
    if (pos >= 0) {
      // Passing isFollow as a payload routes the update to the three-argument onBindViewHolder,
      // which refreshes only the count text.
      notifyItemChanged(pos, isFollow)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FansHolder {

    return FansHolder(ItemSelectFansRvBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_select_fans_rv,
        parent, false)), isFans, isOther, isMultiSelect)
  }


  override fun onBindViewHolder(holder: FansHolder, position: Int) {
    // Skips binding when the position is past the end of the list.
    if (data.size > position) {
      holder.bind(data[position])
    }
  }

  /**
   * Empty payloads mean a full bind, and a Boolean first payload means a count-only refresh. Any
   * other payload type leaves the row unchanged.
   */
  override fun onBindViewHolder(holder: FansHolder, position: Int, payloads: MutableList<Any>) {
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else if (payloads[0] is Boolean) {
      holder.updateFollow(data[position], payloads[0] as Boolean)
    }
  }


  inner class FansHolder(val mViewBinding: ItemSelectFansRvBinding, val isFans: Boolean, val isOther: Boolean, private val isMultiSelect: Boolean = false)
    : KaraViewHolder<ItemSelectFansRvBinding>(mViewBinding) {
    private var mShip: FollowShip? = null

    /**
     * Without login and with anonymous follow off, this opens login and returns; on another user's
     * profile it passes the profile id, action and trigger along. A missing user or uid ends the
     * call silently.
     */
    private fun followUser(followBtn: View, user: FollowShip) {
      if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
        val args = HashMap<String, String>()
        if (isOther) {
          val uid = user.user?.uid
          if (uid != null) args["profile_id"] = uid
          args["action"] = "follow"
          args["trigger"] = "follow_user"
        }
        LoginActivity.start(followBtn.context, if (isOther) "profile" else "mine", args, pageResumed = false)
        return
      }

      val profileName = user.user ?: return
      val profileId = profileName.uid ?: return

      // The button stays disabled until the request succeeds or fails, which blocks repeated taps
      // from sending duplicate requests.
      followBtn.isEnabled = false

      AnalyticsTracker.trackFollowed()

      HttpManager.api.followUsers2(profileId)
          .unwrapOnMainThread()
          .subscribe({ result: FollowResult ->
            followBtn.setBackgroundResource(
                if (result.relation == 3)
                  2131231748
                else if (result.relation == 1)
                  R.drawable.shape_follow_btn_disable_with_follow_4_bg
                else R.drawable.selector_follow_btn_4_bg)
            followBtn.isEnabled = true
            user.relation?.relation = result.relation

            VisitTracker.logFollow(if (isOther) "profile" else "mine", profileId)

            val eventBus = EventBusHelper
            eventBus.post(ProfileUpdateEvent(profileId))
            // This builds a new user object that carries the server's relation for the event and
            // shadows the FollowShip parameter.
            val user = profileName.toUser()
            user.relation = result.relation
            eventBus.post(FollowChangedEvent(user, true))

            showUninstallQuestionnaire(followBtn.context)
          }, { throwable ->
            App.instance.toastError(throwable)
            followBtn.isEnabled = true
          })
    }


    /**
     * The login gate and argument map work as in followUser. After the gate, the unfollow request
     * itself is made through FollowDialogs.
     */
    private fun unFollowUser(followBtn: View, user: FollowShip) {
      if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
        val args = HashMap<String, String>()
        if (isOther) {
          val uid = user.user?.uid
          if (uid != null) args["profile_id"] = uid
          args["action"] = "follow"
          args["trigger"] = "follow_user"
        }
        LoginActivity.start(followBtn.context, if (isOther) "profile" else "mine", args, pageResumed = false)
        return
      }

      val profileName = user.user ?: return
      val profileId = profileName.uid ?: return

      // The button is disabled while the dialog is open. The success and error callbacks re-enable
      // it, and the third callback only re-enables it.
      followBtn.isEnabled = false
      FollowDialogs.showUnfollowDialog(followBtn.context, profileName.toUser(),
          {
            followBtn.setBackgroundResource(
                if (it.relation == 3)
                  2131231748
                else if (it.relation == 1)
                  R.drawable.shape_follow_btn_disable_with_follow_4_bg
                else R.drawable.selector_follow_btn_4_bg)
            followBtn.isEnabled = true
            user.relation?.relation = it.relation

            VisitTracker.logUnfollow(if (isOther) "profile" else "mine", profileId)

            val eventBus = EventBusHelper
            eventBus.post(ProfileUpdateEvent(profileId))
            val user = profileName.toUser()
            user.relation = it.relation
            // The false flag marks this as an unfollow, in contrast to the true flag posted by
            // followUser.
            eventBus.post(FollowChangedEvent(user, false))
          },
          {
            App.instance.toastError(it)
            followBtn.isEnabled = true
          },
          {
            followBtn.isEnabled = true
          })
    }


    fun bind(ship: FollowShip) {
      mShip = ship
      mViewBinding.msgFansAvatar.loadStaticImage(ship.user?.avatarUrl)
      mViewBinding.msgFansName.text = ship.user?.screenName
      ship.user?.official
      ship.user?.uid?.let { AccountManager.isDifferentUid(it) }
      // Missing relation data shows as 0. For example, 12 followers and 3 songs become the two
      // formatted strings joined by a space.
      val followerCount = ship.relation?.followerCount ?: 0
      val sungCount = ship.relation?.songCount ?: 0

      mViewBinding.msgFansFrom.text =
          ("${mViewBinding.root.context.getString(R.string.home_side_followers_count, followerCount.toString())} " +
              mViewBinding.root.context.getString(R.string.home_side_songs_sung_count, sungCount.toString()))
      // Both branches set the same tap listener, so only the checkbox's visibility and state
      // depend on multi-select mode.
      if (isMultiSelect) {
        mViewBinding.chkItem.visible()
        mViewBinding.itemMessage.setOnClickListener {
          listener.onClickFans(it, ship)
        }

        mViewBinding.chkItem.isChecked = ship.isSelected
      } else {
        mViewBinding.chkItem.gone()
        mViewBinding.itemMessage.setOnClickListener {
          listener.onClickFans(it, ship)
        }
      }
    }

    /**
     * The shown count starts from the stored followerCount and moves by one only when the payload
     * differs from relation.isFollow, then is clamped at zero. For example, a stored 0, payload
     * false and isFollow true give -1, which is clamped to 0. Only the count text is redrawn.
     */
    fun updateFollow(ship: FollowShip, isFollow: Boolean) {
      val followerCount = ship.relation?.followerCount ?: 0
      val sungCount = ship.relation?.songCount ?: 0
      var finalCount = followerCount
      val isFollowed = ship.relation?.isFollow ?: false
      if (isFollow && !isFollowed) {
        finalCount++
      } else if (!isFollow && isFollowed) {
        finalCount--
      }
      if (finalCount < 0) {
        finalCount = 0
      }
      mViewBinding.msgFansFrom.text =
          ("${mViewBinding.root.context.getString(R.string.home_side_followers_count, finalCount.toString())} " +
              mViewBinding.root.context.getString(R.string.home_side_songs_sung_count, sungCount.toString()))
    }
  }

  /**
   * Receives the tapped row view and its entry in both single-select and multi-select modes.
   */
  interface OnFansClickListener {
    fun onClickFans(view: View, user: FollowShip)
  }
}
