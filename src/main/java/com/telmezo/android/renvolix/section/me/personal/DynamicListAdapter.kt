/*
 * Shows one of four kinds of rows (songs, singers, rooms or activity wall entries) in a
 * RecyclerView. The whole list uses a single view type set by setUidAndType, not one type per
 * item. Items are held as Any in datas, and each holder casts its own item; bind leaves the row
 * untouched when the cast fails. Edit mode travels as payloads: modifyEdit sends an edit or unedit
 * payload to every row, and every full bind ends by replaying the current editing flag. swapData
 * reorders items while dragging. Taps go out through clickAction with an action code and a
 * row-specific object.
 */
package com.telmezo.android.renvolix.section.me.personal

import android.animation.ValueAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemDynamicListActivityBinding
import com.telmezo.android.renvolix.databinding.ItemDynamicListLoungeBinding
import com.telmezo.android.renvolix.databinding.ItemDynamicListSingerBinding
import com.telmezo.android.renvolix.databinding.ItemDynamicListSongBinding
import image.GlideImageOptions
import com.telmezo.android.renvolix.utils.DisplayUtils
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.createScaleAnimator
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaire
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.KaraViewHolder
import java.util.Collections

/**
 * datas is public and changed in place by refreshData and swapData. clickAction gets a numeric
 * code matching the ACTION_ constants plus an object that depends on the code: a Song, ArtistInfo,
 * RoomInfo, CallWallUser, an mvId or a hashtag.
 */
class DynamicListAdapter(val datas: MutableList<Any> = mutableListOf(),
                         val clickAction: ((Int, Any?) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * One type for the whole adapter; it starts as the song layout until setUidAndType changes it.
   */
  private var type = VIEW_TYPE_SONG
  /**
   * Profile uid compared with the signed-in account on every full bind to compute isMine.
   */
  private var uid: String? = null
  /**
   * Kept here so rows bound after modifyEdit, such as new or recycled ones, get the same edit
   * state.
   */
  private var editing = false
  /**
   * Set by swapData and never cleared in this class, so a caller can tell the order was changed.
   */
  var hasChange = false

  /**
   * The same value for every position means a list never mixes row kinds.
   */
  override fun getItemViewType(position: Int): Int {
    return type
  }

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    when (type) {
      VIEW_TYPE_SONG -> {
        val binding = ItemDynamicListSongBinding.inflate(inflater, parent, false)
        return DynamicSongViewHolder(binding)
      }
      VIEW_TYPE_SINGER -> {
        val binding = ItemDynamicListSingerBinding.inflate(inflater, parent, false)
        return DynamicSingerViewHolder(binding)
      }
      VIEW_TYPE_LOUNGE -> {
        val binding = ItemDynamicListLoungeBinding.inflate(inflater, parent, false)
        return DynamicLoungeViewHolder(binding)
      }
      VIEW_TYPE_ACTIVITY -> {
        val binding = ItemDynamicListActivityBinding.inflate(inflater, parent, false)
        return DynamicActivityViewHolder(binding)
      }
    }
    // Any type outside the four constants falls back to the activity row.
    val binding = ItemDynamicListActivityBinding.inflate(inflater, parent, false)
    return DynamicActivityViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return datas.size
  }

  /**
   * Only the first payload is checked. An empty payload list, or any other value, goes to super,
   * which performs the full two-argument bind.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    val payload = payloads.getOrNull(0)
    if (payload == PAYLOAD_UPDATE_EDIT) {
      when (holder) {
        is DynamicSongViewHolder -> {
          holder.updateEdit(true)
        }
        is DynamicSingerViewHolder -> {
          holder.updateEdit(true)
        }
        is DynamicLoungeViewHolder -> {
          // The lounge holder needs its RoomInfo to decide whether the follow button returns when
          // edit mode ends.
          holder.updateEdit(true, datas.getOrNull(position) as? RoomInfo)
        }
        is DynamicActivityViewHolder -> {
          holder.updateEdit(true)
        }
      }
    } else if (payload == PAYLOAD_UPDATE_UNEDIT) {
      when (holder) {
        is DynamicSongViewHolder -> {
          holder.updateEdit(false)
        }
        is DynamicSingerViewHolder -> {
          holder.updateEdit(false)
        }
        is DynamicLoungeViewHolder -> {
          holder.updateEdit(false, datas.getOrNull(position) as? RoomInfo)
        }
        is DynamicActivityViewHolder -> {
          holder.updateEdit(false)
        }
      }
    } else {
      super.onBindViewHolder(holder, position, payloads)
    }
  }

  /**
   * isMine is true when uid is not different from the signed-in account, meaning the profile shown
   * belongs to the current user.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
    when (holder) {
      is DynamicSongViewHolder -> holder.bind(datas.getOrNull(pos), !AccountManager.instance.isDifferentUid(uid), clickAction)
      is DynamicSingerViewHolder -> holder.bind(datas.getOrNull(pos), !AccountManager.instance.isDifferentUid(uid), pos, clickAction)
      is DynamicLoungeViewHolder -> holder.bind(datas.getOrNull(pos), !AccountManager.instance.isDifferentUid(uid), clickAction)
      is DynamicActivityViewHolder -> holder.bind(datas.getOrNull(pos), !AccountManager.instance.isDifferentUid(uid), clickAction)
      else -> {
      }
    }
    // Re-enters the payload overload with one of the two edit constants, so control never loops
    // back here. The row ends up matching editing even if its item was just rebound, which enables
    // the root.
    onBindViewHolder(holder, pos, mutableListOf<Any>(if (editing) PAYLOAD_UPDATE_EDIT else PAYLOAD_UPDATE_UNEDIT))
  }

  /**
   * A null list just empties the adapter; the old contents are cleared before copying.
   */
  fun refreshData(list: List<Any>?) {
    datas.clear()
    list?.let { datas.addAll(list) }
    notifyDataSetChanged()
  }

  /**
   * editing is stored before any notification so the full-bind path agrees with these payload
   * updates. With an empty list, max is -1 and nothing is notified.
   */
  fun modifyEdit(isEdit: Boolean) {
    editing = isEdit
    val max = datas.size - 1
    if (max >= 0) {
      (0..max).forEach {
        datas[it]
        if (isEdit) {
          notifyItemChanged(it, PAYLOAD_UPDATE_EDIT)
        } else {
          notifyItemChanged(it, PAYLOAD_UPDATE_UNEDIT)
        }
      }
    }
  }


  /**
   * Changing the type makes every existing holder the wrong kind, so a full refresh lets
   * onCreateViewHolder build the new layout.
   */
  fun setUidAndType(u: String, t: Int) {
    uid = u
    type = t
    notifyDataSetChanged()
  }

  /**
   * Moves the item at from to position to and shifts the items between by one, using adjacent
   * swaps so the result matches one notifyItemMoved. Out-of-range indices return false and change
   * nothing. If from equals to, no swap runs, but the move is still notified and hasChange is
   * still set.
   */
  fun swapData(from: Int, to: Int): Boolean {
    if (from >= datas.size
        || from < 0
        || to >= datas.size
        || to < 0) {
      return false
    }

    if (from < to) {
      // Moving down, e.g. from 1 to 3 on [a,b,c,d]: swaps (1,2) then (2,3), giving [a,c,d,b].
      for (i in from until to) {
        Collections.swap(datas, i, i + 1)
      }
    } else {
      // Moving up, e.g. from 3 to 1 on [a,b,c,d]: swaps (3,2) then (2,1), giving [a,d,b,c].
      for (i in from downTo to + 1) {
        Collections.swap(datas, i, i - 1)
      }
    }
    notifyItemMoved(from, to)
    hasChange = true
    return true
  }

  /**
   * Singer row with a rank badge taken from its adapter position.
   */
  class DynamicSingerViewHolder(val mViewBinding: ItemDynamicListSingerBinding) : KaraViewHolder<ItemDynamicListSingerBinding>(mViewBinding) {
    fun bind(data: Any?, isMine: Boolean, pos: Int, clickAction: ((Int, Any?) -> Unit)?) {
      (data as? ArtistInfo)?.let {
        mViewBinding.itemDynamicListSingerAvatar.setAvatar(it.largeAvatarUrl)
        mViewBinding.itemDynamicListSingerName.text = it.name
        mViewBinding.root.setOnClickListener {
          clickAction?.invoke(1, data)
        }
        // Positions 0, 1 and 2 show an image badge and hide the text. Later positions hide the
        // image and show a one-based number, so position 3 reads "4".
        if (pos == 0) {
          mViewBinding.itemDynamicListSingerSeqIcon.setVisible()
          mViewBinding.itemDynamicListSingerSeqTxt.setGone()
          mViewBinding.itemDynamicListSingerSeqIcon.setImageResource(R.drawable.r_gold_ind)
        } else if (pos == 1) {
          mViewBinding.itemDynamicListSingerSeqIcon.setVisible()
          mViewBinding.itemDynamicListSingerSeqTxt.setGone()
          mViewBinding.itemDynamicListSingerSeqIcon.setImageResource(R.drawable.r_silver_ind)
        } else if (pos == 2) {
          mViewBinding.itemDynamicListSingerSeqIcon.setVisible()
          mViewBinding.itemDynamicListSingerSeqTxt.setGone()
          mViewBinding.itemDynamicListSingerSeqIcon.setImageResource(R.drawable.r_bronze_ind)
        } else {
          mViewBinding.itemDynamicListSingerSeqIcon.setGone()
          mViewBinding.itemDynamicListSingerSeqTxt.setVisible()
          mViewBinding.itemDynamicListSingerSeqTxt.text = "${pos + 1}"
        }
      }
    }

    /**
     * In edit mode the root is disabled so a tap does not fire the row's click listener while the
     * drag handle is shown.
     */
    fun updateEdit(isEdit: Boolean) {
      if (isEdit) {
        mViewBinding.root.isEnabled = false
        mViewBinding.itemDynamicListSingerDrag.setVisible()
      } else {
        mViewBinding.root.isEnabled = true
        mViewBinding.itemDynamicListSingerDrag.setGone()
      }
    }
  }

  class DynamicLoungeViewHolder(val v: ItemDynamicListLoungeBinding) : KaraViewHolder<ItemDynamicListLoungeBinding>(v) {
    /**
     * The room this holder shows right now. The follow callbacks check it by identity, so a holder
     * recycled to another room before a request finishes keeps its own icon and enabled state.
     */
    private var boundRoom: RoomInfo? = null

    fun updateEdit(isEdit: Boolean, data: RoomInfo?) {
      if (isEdit) {
        v.root.isEnabled = false
        // Invisible rather than gone keeps the follow button's space in the layout.
        v.itemDynamicListLoungeFollow.setInvisible()
        v.itemDynamicListLoungeDrag.setVisible()
      } else {
        v.root.isEnabled = true
        // Leaving edit mode brings the follow button back only for rooms owned by someone else who
        // is not an official account.
        if (AccountManager.instance.isDifferentUid(data?.owner?.uid) && data?.owner?.official != true) {
          v.itemDynamicListLoungeFollow.setVisible()
        } else {
          v.itemDynamicListLoungeFollow.setInvisible()
        }
        v.itemDynamicListLoungeDrag.setGone()
      }
    }

    /**
     * Returns null when data is not a RoomInfo, and leaves the row as it was.
     */
    fun bind(data: Any?, isMine: Boolean, clickAction: ((Int, Any?) -> Unit)?): Unit? = (data as? RoomInfo)?.let { roomInfo ->
      boundRoom = roomInfo
      // Re-enabled on every bind, because a recycled holder may still have the button disabled
      // from a request made for its earlier room.
      v.itemDynamicListLoungeFollow.isEnabled = true
      v.root.setOnClickListener {
        clickAction?.invoke(2, roomInfo)
      }
      v.itemDynamicListLoungeIcon.loadStaticImageWithDefaults(info = roomInfo.bgUrl, options = GlideImageOptions.Builder().roundedCorners(DisplayUtils.dpToPxInt(2)))

      // Active rooms loop the enter animation forever. Inactive ones cancel it, so a recycled
      // holder stops any animation left from an earlier room.
      if (roomInfo.isActive) {
        v.itemDynamicListLoungeLottieBg.setVisible()
        v.itemDynamicListLoungeLottie.setVisible()
        v.itemDynamicListLoungeLottie.imageAssetsFolder = "ktv_room_dm_enter/"
        v.itemDynamicListLoungeLottie.setAnimation(R.raw.ktv_room_dm_enter)
        v.itemDynamicListLoungeLottie.repeatCount = LottieDrawable.INFINITE
        v.itemDynamicListLoungeLottie.playAnimation()
      } else {
        v.itemDynamicListLoungeLottieBg.setGone()
        v.itemDynamicListLoungeLottie.cancelAnimation()
        v.itemDynamicListLoungeLottie.setGone()
      }

      v.itemDynamicListLoungeName.text = roomInfo.roomName
      v.itemDynamicListLoungeUser.text = roomInfo.owner?.screenName

      // `and` evaluates both sides without short-circuiting. The button shows only for a different
      // owner who is not official.
      if (AccountManager.instance.isDifferentUser(roomInfo.owner) and (roomInfo.owner?.official != true)) {
        v.itemDynamicListLoungeFollow.setVisible()
        // Relation 1 or 3 shows the friends icon, and any other value shows the follow icon. The
        // click listener below uses the same split to choose unfollow or follow.
        v.itemDynamicListLoungeFollow.setImageResource(if (roomInfo.relation == 3) {
          R.drawable.dc_member_lounge_friends_ic
        } else {
          if (roomInfo.relation == 1) {
            R.drawable.dc_member_lounge_friends_ic
          } else {
            R.drawable.dc_member_lounge_follow
          }
        })


        // Relation is read at tap time from the shared RoomInfo, which the follow callbacks
        // update, so the next tap takes the opposite action.
        v.itemDynamicListLoungeFollow.setOnClickListener { view ->
          if (roomInfo.relation == 3 || roomInfo.relation == 1) {
            (view as? ImageView)?.let {
              unFollowUser(it, roomInfo)
            }
          } else {
            (view as? ImageView)?.let {
              followUser(it, roomInfo)
            }
          }
        }
      } else {
        v.itemDynamicListLoungeFollow.setInvisible()
      }
    }

    /**
     * Does nothing when the room has no owner or the owner has no uid.
     */
    private fun followUser(view: ImageView, room: RoomInfo) {
      val user: User = room.owner ?: return
      val uid: String = user.uid ?: return
      // Signed-out users who may not follow anonymously are sent to login instead. With needResult
      // false, the follow is not retried afterwards.
      if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.isAnonymousFollow) {
        val extraTracking = hashMapOf("action" to "user_follow", "t_uid" to uid, "trigger" to "follow_user")
        LoginActivity.start(view.context, "dynamics_more", extraTracking, needResult = false)
        return
      }
      // Stays disabled until the request finishes, which blocks repeated taps.
      view.isEnabled = false
      AnalyticsTracker.instance.trackFollowed()
      val observer = HttpManager.instance
          .api
          .followUsers2(targetUid = uid)
          .unwrapOnMainThread()
      observer.subscribe({ result: FollowResult ->
        room.relation = if (result.relation != null) result.relation!! else 1
        if (boundRoom === room) {
          view.setImageResource(if (room.relation == 3 || room.relation == 1) {
            R.drawable.dc_member_lounge_friends_ic
          } else {
            R.drawable.dc_member_lounge_follow
          })
          view.isEnabled = true
        }
        // Logging and events run even when the holder has since moved to another room.
        VisitTracker.instance.logFollow("dynamics_more", uid)
        EventBusHelper.instance.post(ProfileUpdateEvent(uid))
        room.owner?.let {
          // The owner's relation is updated before FollowChangedEvent is posted, so listeners read
          // the new value.
          it.relation = room.relation
          EventBusHelper.instance.post(FollowChangedEvent(it, true))
        }

        showUninstallQuestionnaire(view.context)

        (view.context.findActivity() as? Activity)?.let {
          showPermissionGuideDialog(it, "perm_type_1")
        }
      }, { e: Throwable ->
        App.instance.toastErrorDefault(e)
        // On failure the button is re-enabled only if this holder still shows the same room.
        if (boundRoom === room) view.isEnabled = true
      })
    }

    private fun unFollowUser(view: ImageView, room: RoomInfo) {
      val user: User = room.owner ?: return
      val uid: String = user.uid ?: return
      if (!AccountManager.instance.isLoggedIn && !ClientConfigManager.isAnonymousFollow) {
        val extraTracking = hashMapOf("action" to "user_follow", "t_uid" to uid, "trigger" to "follow_user")
        LoginActivity.start(view.context, "dynamics_more", extraTracking, needResult = false)
        return
      }
      view.isEnabled = false
      // Copies the room's relation onto the owner so the unfollow dialog sees the current state.
      user.relation = room.relation
      // The dialog runs the request. A successful result with no relation falls back to 0, the
      // follow icon. Cancel re-enables the button without checking boundRoom.
      FollowDialogs.showUnfollowDialog(
          view.context,
          user,
          onSuccess = { result: FollowResult ->
            room.relation = if (result.relation != null) result.relation!! else 0
            if (boundRoom === room) {
              view.setImageResource(if (room.relation == 3 || room.relation == 1) {
                R.drawable.dc_member_lounge_friends_ic
              } else {
                R.drawable.dc_member_lounge_follow
              })
              view.isEnabled = true
            }
            VisitTracker.instance.logUnfollow("dynamics_more", uid)
            EventBusHelper.instance.post(ProfileUpdateEvent(uid))
            room.owner?.let { owner ->
              owner.relation = room.relation
              EventBusHelper.instance.post(FollowChangedEvent(owner, false))
            }
          },
          onError = { e: Throwable ->
            App.instance.toastErrorDefault(e)
            if (boundRoom === room) view.isEnabled = true
          },
          onCancel = {
            view.isEnabled = true
          })
    }
  }

  /**
   * Song row.
   */
  class DynamicSongViewHolder(val mViewBinding: ItemDynamicListSongBinding) : KaraViewHolder<ItemDynamicListSongBinding>(mViewBinding) {
    fun bind(data: Any?, isMine: Boolean, clickAction: ((Int, Any?) -> Unit)?) {
      (data as? Song)?.let { song ->
        mViewBinding.itemDynamicListSongIcon.loadStaticImageWithDefaults(info = song.cover, 
            options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER).roundedCorners(DisplayUtils.dpToPxInt(3)))
        // Enabling here is temporary: the edit-state replay after every full bind sets the final
        // value.
        mViewBinding.root.isEnabled = true
        mViewBinding.root.setOnClickListener {
          clickAction?.invoke(0, song)
        }
        mViewBinding.itemDynamicListSongName.text = song.name

        // isOriginal and canScore count as set only when equal to 1.
        mViewBinding.itemDynamicListSongOriginal.setVisibleOrGone(song.isOriginal == 1)
        mViewBinding.itemDynamicListSongHq.setVisibleOrGone(song.isHqSong)
        mViewBinding.itemDynamicListSongCanScore.setVisibleOrGone(song.canScore == 1)

        mViewBinding.itemDynamicListSongArtist.text = song.artist
      }
    }

    /**
     * In edit mode the song button is hidden but keeps its space, and the drag handle appears.
     */
    fun updateEdit(isEdit: Boolean) {
      if (isEdit) {
        mViewBinding.root.isEnabled = false
        mViewBinding.itemDynamicListSongBtn.setInvisible()
        mViewBinding.itemDynamicListSongDrag.setVisible()
      } else {
        mViewBinding.root.isEnabled = true
        mViewBinding.itemDynamicListSongBtn.setVisible()
        mViewBinding.itemDynamicListSongDrag.setGone()
      }
    }
  }

  /**
   * Activity wall row: the entry, optional rank and topic, gift buttons and up to three gift-giver
   * avatars.
   */
  class DynamicActivityViewHolder(val v: ItemDynamicListActivityBinding) : KaraViewHolder<ItemDynamicListActivityBinding>(v) {
    /**
     * Kept so a new gift tap can cancel the scale animation still running from the last one.
     */
    private var scaleAnimator: ValueAnimator? = null

    fun updateEdit(isEdit: Boolean) {
      if (isEdit) {
        v.root.isEnabled = false
        v.itemDynamicListActivityDrag.setVisible()
      } else {
        v.root.isEnabled = true
        v.itemDynamicListActivityDrag.setGone()
      }
    }

    /**
     * When the list is the viewer's own, both gift buttons and their labels are hidden and the
     * detail view shows.
     */
    fun bind(data: Any?, isMine: Boolean, clickAction: ((Int, Any?) -> Unit)?): Any? = (data as? CallWallUser)?.let { wallUser ->
      if (wallUser.showStr.isNullOrBlank()) {
        v.itemDynamicListActivityRank.setGone()
      } else {
        v.itemDynamicListActivityRank.setVisible()
        v.itemDynamicListActivityRank.text = wallUser.showStr
      }
      v.itemDynamicListActivityAvatar.loadStaticImageWithDefaults(info = wallUser.user?.avatarUrl, options = GlideImageOptions.Builder().roundedCorners(DisplayUtils.dpToPxInt(0)))
      v.itemDynamicListActivityTitle.text = wallUser.songName
      v.itemDynamicListActivityArtist.text = wallUser.user?.screenName
      v.root.setOnClickListener {
        // Reports the mvId, not the whole entry.
        clickAction?.invoke(5, wallUser.mvId)
      }

      if (isMine) {
        v.itemDynamicListActivityGiftUp.setGone()
        v.itemDynamicListActivityGiftIv.setGone()
        v.itemDynamicListActivityGiftUpTxt.setGone()
        v.itemDynamicListActivityGiftIvTxt.setGone()
        v.itemDynamicListActivityDetail.setVisible()
      } else {
        // Only rankUpStatus 0 hides the paid gift button. A null rankInfo makes the comparison
        // false, so the button shows.
        if (wallUser.rankInfo?.rankUpStatus == 0) {
          v.itemDynamicListActivityGiftUp.setGone()
          v.itemDynamicListActivityGiftUpTxt.setGone()
        } else {
          v.itemDynamicListActivityGiftUp.setVisible()
          v.itemDynamicListActivityGiftUpTxt.setVisible()
        }
        v.itemDynamicListActivityGiftIv.setVisible()
        v.itemDynamicListActivityGiftIvTxt.setVisible()
        v.itemDynamicListActivityDetail.setGone()
      }

      v.itemDynamicListActivityTopic.apply {
        if (wallUser.hashtag != null && !wallUser.hashtag?.tag.isNullOrBlank()) {
          this.setVisible()
          this.text = wallUser.hashtag?.tag ?: ""
        } else {
          this.setGone()
        }
      }

      v.itemDynamicListActivityTopic.setOnClickListener {
        clickAction?.invoke(6, wallUser.hashtag)
      }

      // The send only goes ahead when the user's checkStatus returns true. It then plays the scale
      // feedback and reports the whole CallWallUser.
      v.itemDynamicListActivityGiftIv.setOnClickListener { view ->
        if (wallUser.user?.checkStatus(view.context) == true) {
          playAnimation()
          clickAction?.invoke(3, data)
        }
      }

      v.itemDynamicListActivityGiftUp.setOnClickListener { view ->
        if (wallUser.user?.checkStatus(view.context) == true) {
          clickAction?.invoke(4, data)
        }
      }

      val rankUser = wallUser.giftUsers

      // A null or empty giver list shows the placeholder, hides all three avatars and returns
      // early from let.
      if (rankUser.isNullOrEmpty()) {
        v.itemDynamicListActivityNoUser.visibility = View.VISIBLE
        v.itemDynamicListActivityUser2.visibility = View.GONE
        v.itemDynamicListActivityUser1.visibility = View.GONE
        v.itemDynamicListActivityUser0.visibility = View.GONE
        return@let Unit
      } else {
        // Slots 1 and 2 are reset so a recycled holder does not keep extra avatars. Slot 0 is set
        // visible below when the list has a first entry.
        v.itemDynamicListActivityNoUser.visibility = View.GONE
        v.itemDynamicListActivityUser2.visibility = View.GONE
        v.itemDynamicListActivityUser1.visibility = View.GONE
      }

      // Avatars fill by index. With two givers, slots 0 and 1 show and slot 2 stays gone. Any
      // givers after the third are ignored.
      rankUser.getOrNull(2)?.let { user ->
        v.itemDynamicListActivityUser2.visibility = View.VISIBLE
        v.itemDynamicListActivityUser2.loadStaticImageWithDefaults(info = user.avatarUrl, options = GlideImageOptions.Builder().roundedCorners(DisplayUtils.dpToPxInt(0)))
      }

      rankUser.getOrNull(1)?.let { user ->
        v.itemDynamicListActivityUser1.visibility = View.VISIBLE
        v.itemDynamicListActivityUser1.loadStaticImageWithDefaults(info = user.avatarUrl, options = GlideImageOptions.Builder().roundedCorners(DisplayUtils.dpToPxInt(0)))
      }

      rankUser.getOrNull(0)?.also { user ->
        v.itemDynamicListActivityUser0.visibility = View.VISIBLE
        v.itemDynamicListActivityUser0.loadStaticImageWithDefaults(info = user.avatarUrl, options = GlideImageOptions.Builder().roundedCorners(DisplayUtils.dpToPxInt(0)))
      }
    }

    /**
     * Cancels any running animator first so repeated taps do not stack scale animations.
     */
    fun playAnimation(): Unit? = v.run {
      cancelAnimation()
      scaleAnimator = this.itemDynamicListActivityGiftIv.createScaleAnimator(0.9f)
      scaleAnimator?.start()
    }

    /**
     * Clears the reference so the next playAnimation starts from nothing.
     */
    fun cancelAnimation() {
      scaleAnimator?.cancel()
      scaleAnimator = null
    }
  }

  companion object {
    /**
     * The holders pass these codes as bare literals; a change here must match those call sites.
     */
    const val ACTION_SONG_DETAIL = 0
    const val ACTION_ARTIST = 1
    const val ACTION_JOIN_ROOM = 2
    const val ACTION_SEND_GIFT = 3
    const val ACTION_SEND_PAID_GIFT = 4
    const val ACTION_PLAY = 5
    const val ACTION_TOPIC_TAG = 6

    const val VIEW_TYPE_SONG = 0
    const val VIEW_TYPE_SINGER = 1
    const val VIEW_TYPE_LOUNGE = 2
    const val VIEW_TYPE_ACTIVITY = 3

    /**
     * Compared with == against the first payload of onBindViewHolder, so any other payload falls
     * through to a full bind.
     */
    const val PAYLOAD_UPDATE_EDIT = 0
    const val PAYLOAD_UPDATE_UNEDIT = 1
  }
}
