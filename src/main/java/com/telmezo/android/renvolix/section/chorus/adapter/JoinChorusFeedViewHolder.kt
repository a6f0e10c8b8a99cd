/*
 * Binds one feed card for a recording that others can join as a chorus: avatar, name, topic,
 * counts, cover, recent joiner avatars, tags and an optional coin-level border, with clicks wired
 * to profile, playback, sing, follow, share and topic screens. The constructor fixes chorusRefer,
 * which decides the analytics event names, the refer handed to launched screens, the padding, and
 * whether the follow button and level border can appear. bind may swap in a new request and extras
 * map, and clicks made later read those fields. Each click handler looks up the hosting Activity
 * from the view when tapped and does nothing if none is found. clearImage releases the images that
 * bind loaded, so bind must run again before the card is shown.
 */
package com.telmezo.android.renvolix.section.chorus.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.telmezo.android.mini_anko.toDp
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.pathId
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemJoinChorusFeedBinding
import com.telmezo.android.renvolix.databinding.StubFeedMvLevelBorderBinding
import com.telmezo.android.renvolix.databinding.StubFeedMvLevelNameplateBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.search.SearchTracker
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.PageRequest
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.checkMvCoinLevel
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.formatIntCount
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLeftDrawableRes
import com.telmezo.android.renvolix.utils.setRelationIcon
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.share.showShareDialog
import com.telmezo.android.renvolix.widget.share.shareToRecentContact
import com.telmezo.android.renvolix.widget.share.shareToRecentContacts
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.stats.VisitTracker
import app.eventbus.EventBusHelper
import image.clearLoadedImage
import image.loadStaticImageWithDefaults

class JoinChorusFeedViewHolder(
  val v: ItemJoinChorusFeedBinding,
  private val chorusRefer: String,
  private var extrasForData: HashMap<String, String>?,
  private var requestBean: PageRequest? = null,
  private val songType: String? = null
) : KaraViewHolder<ItemJoinChorusFeedBinding>(v) {

  /**
   * Inflated from its view stub the first time a level border is needed on this holder and kept
   * afterwards. It stays null on holders that never show a border, so every use goes through a
   * safe call.
   */
  private var mViewStubLevelBorderBinding: StubFeedMvLevelBorderBinding? = null
  private var mViewStubLevelNameplateBinding: StubFeedMvLevelNameplateBinding? = null

  /**
   * @desc 根据type 来显示具体的用户头像
   */
  private fun adapterAvatarModifier(mv: MV) {
    // Shadows the property with a local, the same pattern bind uses.
    val v = v
    // Official recommendation cards show the official account's avatar without modifiers. The
    // current user's own card takes the avatar from the account and the modifiers from the pendant
    // repository rather than from the feed item. Every other card uses the item user's avatar and
    // modifiers.
    if ("recommend" == mv.type && mv.officialUser?.official == true) {
      v.joinChorusFeedAvatar.setAvatar(mv.officialUser?.avatarUrl)
    } else {
      if (mv.user?.isSelf == true) {
        v.joinChorusFeedAvatar.setAvatar(
          AccountManager.currentUser?.avatarUrl,
          PendantRepository.getCurrentModifiers()
        )
      } else {
        v.joinChorusFeedAvatar.setAvatar(mv.user?.avatarUrl, mv.user?.avatarModifiers)
      }
    }
  }

  /**
   * Precedence is: the constructor's songType when not blank, then "early" when isEarly is 1 and
   * isHq is not 1, then "hq" when isHq is 1, else "normal". Example: with songType null, isEarly 1
   * and isHq 1 the result is "hq", not "early".
   */
  private fun getSongType(mv: MV): String {
    return if (!songType.isNullOrBlank()) songType
    else if (mv.song?.isEarly == 1 && mv.song?.isHq != 1) "early"
    else (if (mv.song?.isHq == 1) "hq" else "normal")
  }

  /**
   * Toggles follow. A relation of 1 or 3 counts as already following and leads to the unfollow
   * dialog; any other value sends a follow request. In both paths a logged-out user is sent to
   * login unless anonymous follow is allowed. The button is disabled until the request or dialog
   * finishes, which blocks repeat taps.
   */
  private fun toFollow(view: ImageView, ctx: Activity, mv: MV) {
    // With no user there is nothing to follow, so the tap is ignored.
    val user = mv.user ?: return
    val isFollowing =
      (mv.extra?.relation == 3 || mv.extra?.relation == 1)

    if (!isFollowing) {
      if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()
      ) {
        // The login params record the intended action and the target, so login knows what
        // triggered it. t_uid is left out when uid is null.
        val params = HashMap<String, String>().apply {
          put("action", "user_follow")
          user.uid?.also { put("t_uid", it) }
          put("trigger", "placeholder_login")
        }

        val c =
          ActivityUtils.findFragmentActivity(view.context) ?: view.context
        // The refer is the host's pathId when the host is a KaraBaseActivity, else chorusRefer. A
        // blank pathId also falls back to chorusRefer through ifBlank.
        val referFromFeedCard =
          (c as? KaraBaseActivity)?.pathId ?: chorusRefer
        LoginActivity.start(
          ctx, referFromFeedCard.ifBlank { chorusRefer },
          params, needJumpMatch = false
        )
        return
      }
      val uid = user.uid;
      // Re-enabled in both the success and the error callbacks.
      view.isEnabled = false
      AnalyticsTracker.trackFollowed()
      // The response is unwrapped on the main thread, so the callbacks can update views directly.
      ResponseUnwrapper.unwrapOnMainThread(
        HttpManager.api.followUsers2(
          uid
        )
      )
        .subscribe({ result ->
          view.setRelationIcon(result.relation)
          view.isEnabled = true
          // Both the item's extra and the user object take the new relation, so a later bind of
          // this item shows the same icon.
          mv.extra?.relation = result.relation
          user.relation = result.relation

          val params = HashMap<String, String>().apply {
            // Caller extras go in first, so the keys set below overwrite any with the same name.
            extrasForData?.run { this@apply.putAll(this) }
            put("song_id", "${mv.songId}")
            put("mv_id", "${mv.mvIdStr}")
            val c =
              ActivityUtils.findFragmentActivity(view.context) ?: view.context
            var refer = (c as? KaraBaseActivity)?.pathId
              ?: chorusRefer
            put("type", getSongType(mv))
            // 歌曲详情页的 refer 上报为 tab
            if (refer.isBlank()) {
              refer = chorusRefer
            }
            // Example: a host whose pathId is "song_detail" is logged as "tab". A blank pathId
            // becomes chorusRefer before this check, so a chorusRefer of "song_detail" also maps
            // to "tab".
            if (refer == "song_detail") {
              refer = "tab"
            }
            VisitTracker.logFollow(refer, uid, params = this)
          }
          // Broadcasts the profile change and the follow state, with true marking a follow, so
          // other listeners can refresh.
          EventBusHelper.post(ProfileUpdateEvent(uid))
          EventBusHelper.post(FollowChangedEvent(user, true))
          // After a successful follow the questionnaire helper runs; the permission guide is shown
          // only when an Activity can be found from the view's context.
          showUninstallQuestionnaireWithDefaults(view.context)
          (view.context.findActivity() as? Activity)?.let {
            showPermissionGuideDialogWithDefaults(it, "perm_type_1")
          }

        }, { e ->
          App.instance.toastErrorDefault(e)
          view.isEnabled = true
        })
    } else {
      if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()
      ) {
        val params = HashMap<String, String>().apply {
          put("action", "user_follow")
          user.uid?.also { put("t_uid", it) }
          put("trigger", "placeholder_login")
        }
        val c =
          ActivityUtils.findFragmentActivity(view.context) ?: view.context
        val referFromFeedCard =
          (c as? KaraBaseActivity)?.pathId ?: chorusRefer
        LoginActivity.start(
          c, referFromFeedCard.ifBlank { chorusRefer },
          params, needJumpMatch = false
        )
        return
      }
      val uid = user.uid;
      // Disabled while the dialog is open; onSuccess, onError and onCancel each enable it again.
      view.isEnabled = false

      FollowDialogs.showUnfollowDialog(
        view.context,
        user = user,
        onSuccess = { userRes ->
          view.setRelationIcon(userRes.relation)
          view.isEnabled = true
          mv.extra?.relation = userRes.relation
          user.relation = userRes.relation

          val params = HashMap<String, String>().apply {
            extrasForData?.run { this@apply.putAll(this) }
            put("song_id", "${mv.songId}")
            put("mv_id", "${mv.mvIdStr}")
            val c =
              ActivityUtils.findFragmentActivity(view.context) ?: view.context
            var refer = (c as? KaraBaseActivity)?.pathId
              ?: chorusRefer
            put("type", getSongType(mv))
            // 歌曲详情页的 refer 上报为 tab
            if (refer.isBlank()) {
              refer = chorusRefer
            }
            if (refer == "song_detail") {
              refer = "tab"
            }
            // Uses the same refer mapping as the follow path but logs an unfollow, then posts
            // FollowChangedEvent with false.
            VisitTracker.logUnfollow(refer, uid, params = this)
          }

          EventBusHelper.post(ProfileUpdateEvent(uid))
          EventBusHelper.post(FollowChangedEvent(user, false))
        },
        onError = { e ->
          App.instance.toastErrorDefault(e)
          view.isEnabled = true
        },
        onCancel = {
          view.isEnabled = true
        }
      )
    }
  }

  /**
   * Logs a click_join event named after chorusRefer, where search also adds the current search id.
   * It then starts singing with the caller extras plus a refer: "feed" for the following feed,
   * "tab" for song detail, else chorusRefer. The raw chorusRefer is still passed separately as
   * refer.
   */
  private fun toJoinChorus(ctx: Activity, mv: MV) {
    // 统计点击合唱
    if (chorusRefer == "api_feed_following") {
      UmengLogger
        .logEventWithParams(
          "feed_api_feed_following", "click_join",
          HashMap<String, String>().apply {
            put("type", getSongType(mv))
          })

    } else if (chorusRefer == "search") {
      UmengLogger
        .logEventWithParams(
          "search", "click_join",
          HashMap<String, String>().apply {
            put("type", getSongType(mv))
            put("search_id", SearchTracker.searchId)
          })

    } else {
      UmengLogger.logEventWithParams(
        chorusRefer, "click_join",
        HashMap<String, String>().apply {
          put("type", getSongType(mv))
        })
    }

    val params = HashMap<String, String>().apply {
      extrasForData?.run {
        this@apply.putAll(this)
      }
      if (chorusRefer == "api_feed_following") {
        put("refer", "feed")
      } else if (chorusRefer == "song_detail") {
        put("refer", "tab")
      } else {
        put("refer", chorusRefer)
      }
    }

    SingActivity.startSing(ctx, mv, params, refer = chorusRefer)
  }

  private fun toPlayback(
    ctx: Activity,
    mv: MV,
    action: PlaybackActivity.PlaybackAction? = null,
    dataList: List<MV>? = null
  ) {
    // Playback always launches first, with "song_detail" mapped to "tab". The logging below only
    // chooses the event by vocalType: 1 logs click_chorus_join, 2 or 3 log click_chorus, and any
    // other value logs nothing.
    PlaybackActivity.launchWithAction(
      mv, dataList, ctx,
      if (chorusRefer == "song_detail") "tab" else chorusRefer, action = action, autoPlay = true,
      requestBean = requestBean
    )

    if (mv.vocalType == 1) {
      if (chorusRefer == "api_feed_following") {
        UmengLogger
          .logEvent("feed_api_feed_following", "click_chorus_join")
      } else if (chorusRefer == "search") {
        // For search, this branch logs through AppLog with the search id instead of the event
        // logger used in the other branches.
        AppLog.logEvent(
          "search", "click_chorus_join",
          HashMap<String, String>().apply {
            put("search_id", SearchTracker.searchId)
          }
        )
      } else {
        UmengLogger.logEventWithParams(
          chorusRefer, "click_chorus_join",
          HashMap<String, String>().apply {
            put("type", getSongType(mv))
          })
      }
    } else if (mv.vocalType == 2 || mv.vocalType == 3) {
      if (chorusRefer == "api_feed_following") {
        UmengLogger.logEvent(
          "feed_api_feed_following",
          "click_chorus"
        )
      } else {
        UmengLogger.logEventWithParams(
          chorusRefer, "click_chorus",
          HashMap<String, String>().apply {
            put("type", getSongType(mv))
          })
      }
    }
  }

  /**
   * Targets the official account on official recommendation cards, else the item's user. Another
   * user's profile opens unless the host is already a ProfileActivity. For the current user, a
   * MainActivity host switches to tab index 4 and other hosts do nothing. The song_detail click is
   * logged whether or not navigation happened, even when user is null.
   */
  private fun toProfile(ctx: Activity, mv: MV) {
    val isOfficial = "recommend" == mv.type && mv.officialUser?.official == true
    val user = if (isOfficial) {
      mv.officialUser
    } else {
      mv.user
    }
    if (user != null) {
      if (AccountManager.isDifferentUser(user)) {
        if (ctx is ProfileActivity) {
          // 已在个人主页时不再跳转
        } else {
          ProfileActivity.openProfileByUid(user.uid, ctx, chorusRefer, extrasForData)
        }
      } else {
        if (ctx is MainActivity) {
          ctx.switchTab(4, null)
        }
      }
    }

    if (chorusRefer == "song_detail") {
      UmengLogger.logEventWithParams(
        "song_detail", "click_chorus_head",
        HashMap<String, String>().apply {
          put("type", getSongType(mv))
        })
    }
  }

  private fun toShare(ctx: Activity, mv: MV) {
    try {
      // Sharing is refused with a toast for an account being logged off or already logged off, and
      // the logging-off check runs first.
      if (mv.user?.isLogOffing == true) {
        ctx.toastResourceDefault(R.string.profile_logoff_share_remind)
        return
      }
      if (mv.user?.isLogOff == true) {
        ctx.toastResourceDefault(R.string.profile_logoff_toast_remind)
        return
      }
      // A null mvIdStr is sent as an empty item id.
      val shareData = ShareData(
        context = ctx,
        shareType = 0,
        itemId = mv.mvIdStr ?: "",
        shareFrom = "share_moment",
        mv = mv
      )
      // Caller extras first, then the fixed keys override them. A null mvIdStr becomes the text
      // "null" for mv_id through the string template.
      val extras = HashMap<String, String>().apply {
        extrasForData?.run { this@apply.putAll(this) }
        put("source", "mv")
        put("type", getSongType(mv))
        put("mv_id", "${mv.mvIdStr}")
      }
      showShareDialog(
        ctx,
        shareData,
        chorusRefer,
        logExtra = extras,
        shareOuterData = listOf(
          ShareOuterDataProvider.getReportItem(
            ctx,
            98,
            mv.mvId,
            "share",
            "play",
            mv.user?.uid
          )
        ),
        clickUserCall = { item, activity ->
          val params = HashMap<String, String>().apply {
            // Sharing to one recent contact or to several logs the same inside_share event before
            // sending.
            put("source_type", "0")
            put("source_id", "${mv.mvId}")
          }
          AppLog.logEvent("share", "inside_share", params)
          shareToRecentContact(activity, shareData, mv, item)
        },
        clickMultiUsersCall = { items, activity ->
          val params = HashMap<String, String>().apply {
            put("source_type", "0")
            put("source_id", "${mv.mvId}")
          }
          AppLog.logEvent("share", "inside_share", params)
          shareToRecentContacts(activity, shareData, mv, items)
        },
        clickPlatFormCall = {
          val eventId = if (mv.vocalType == 1) {
            "minisite_chorus"
          } else {
            "minisite"
          }
          UmengLogger.logEventWithParams(
            eventId, "click_share_$it",
            hashMapOf("vocal_type" to "${mv.vocalType}")
          )
        }
      )

    } catch (e: Exception) {
    }
  }

  /**
   * Returns null when data is null and leaves the views as the previous bind set them; otherwise
   * it returns Unit. request and extrasData replace the stored values only when non-null, so
   * omitting them keeps the earlier ones. Holders are reused across items, so most views below are
   * set for both outcomes of their check.
   */
  fun bind(
    data: MV?,
    dataList: List<MV>? = null,
    request: PageRequest? = null,
    extrasData: HashMap<String, String>? = null
  ): Unit? {
    val v = v

    // Search cards get card-sized horizontal and cell-sized vertical padding. Because chorusRefer
    // is fixed per holder, holders for other refers never need this reset.
    if (chorusRefer == "search") {
      v.joinChorusFeedRoot.setPadding(
        AppResourceCache.getDimenCard().toInt(),
        AppResourceCache.getDimenCell().toInt(),
        AppResourceCache.getDimenCard().toInt(),
        AppResourceCache.getDimenCell().toInt()
      )
    }

    return data?.let { mv ->
      request?.run { requestBean = this }
      extrasData?.run { extrasForData = this }

      // The avatar and the name both open the profile through toProfile, with the same
      // official-account choice.
      adapterAvatarModifier(mv)
      v.joinChorusFeedAvatar.setOnClickListener { _ ->
        v.root.findActivityOfView()?.let { toProfile(it, mv) }
      }

      // The recommendation reason is hidden when it is null or blank.
      if (mv.user?.recReason.isNullOrBlank()) {
        v.joinChorusFeedUserRecReason.setGone()
      } else {
        v.joinChorusFeedUserRecReason.setVisible()
        v.joinChorusFeedUserRecReason.setText(mv.user?.recReason)
      }
      // Tapping the card body opens playback with no action and the whole dataList, so playback
      // can move through neighbouring items.
      v.root.setOnClickListener {
        v.root.findActivityOfView()?.let {
          toPlayback(
            it, mv, dataList = dataList
          )
        }
      }

      // 是否为官方账号推荐动态
      val isOfficial = ("recommend" == mv.type && mv.officialUser?.official == true)
      // 显示用户名称

      v.joinChorusFeedName.setData(
        mv.user,
        v.joinChorusFeedName.context.toDp(
          v.joinChorusFeedName.context.resources.getDimensionPixelOffset(R.dimen.name_max_width)
        )
      )
      v.joinChorusFeedName.setOnClickListener { v.joinChorusFeedName.findActivityOfView()?.let { toProfile(it, mv) } }
      //显示gender
      v.joinChorusFeedGender.setGenderIcon(
        (if (isOfficial) mv.officialUser?.gender
        else mv.user?.gender)
      )
      // 显示关联话题
      if (mv.hashtag == null || mv.hashtag?.tag.isNullOrBlank()) {
        // Hidden when the hashtag or its tag is missing. The click listener below is still set and
        // passes mv.hashtag as is.
        v.itemJoinChorusContentTopic.setGone()
      } else {
        v.itemJoinChorusContentTopic.setVisible()
        v.itemJoinChorusContentTopic.text = mv.hashtag?.tag ?: ""
      }
      v.itemJoinChorusContentTopic.setOnClickListener {
        ActivityUtils.findFragmentActivity(v.root.context)?.let { act ->
          TopicHomeActivity.open(act, mv.hashtag)
        }
      }

      // 是否展示好友标识
      v.joinChorusFeedFriend.setVisibleOrGone(
        mv.extra?.relation == 3 && chorusRefer != "api_feed_following"
      )

      // 合唱次数
      v.joinChorusFeedSingCount.text =
        v.root.context.getString(R.string.Chorus_Times).format(mv.vocalCount)
      v.joinChorusFeedContent.text = mv.desc

      // 封面
      v.joinChorusFeedMvCover.loadStaticImageWithDefaults(mv.coverUrl, 3)

      // 合唱按钮
      v.joinChorusFeedJoinBtn.setOnClickListener {
        v.root.findActivityOfView()?.let { toJoinChorus(it, mv) }
      }
      // 标题
      v.joinChorusFeedMvTitle.text = mv.title
      // 关注
      v.joinChorusFeedFollow.setOnClickListener {
        // Passes the follow button itself, so toFollow can disable it and swap its relation icon.
        v.root.findActivityOfView()?.let { toFollow(v.joinChorusFeedFollow, it, mv) }
      }

      // 分享数
      v.joinChorusFeedShareCount.text = formatIntCount(mv.shareCount, v.root.context)
      // Tapping the share count opens the share dialog rather than playback.
      v.joinChorusFeedShareCount.setOnClickListener {
        v.root.findActivityOfView()?.let { toShare(it, mv) }
      }

      // 礼物数
      v.joinChorusFeedGiftCount.text = formatIntCount(mv.giftCount, v.root.context)
      // The gift count opens playback with the GIFT action and the comment count with COMMENT;
      // both pass dataList like a body tap.
      v.joinChorusFeedGiftCount.setOnClickListener {
        v.root.findActivityOfView()?.let {
          toPlayback(
            it, mv,
              PlaybackActivity.PlaybackAction.GIFT, dataList = dataList
          )
        }
      }

      // 评论数
      v.joinChorusFeedCommentCount.text = formatIntCount(mv.commentCount, v.root.context)
      v.joinChorusFeedCommentCount.setOnClickListener {
        v.root.findActivityOfView()?.let {
          toPlayback(
            it, mv,
              PlaybackActivity.PlaybackAction.COMMENT, dataList = dataList
          )
        }
      }

      // 合唱排行

      if (ThemeManager.isNightMode()) {
        // The rank icon uses a day or night drawable chosen by the theme and is sized to a 20dp
        // square.
        v.joinChorusFeedChorusRank.setLeftDrawableRes(
          v.root.context, R.drawable.ic_bill2_night,
          DisplayUtils.dpFloatToPx(20f).toInt(),
          DisplayUtils.dpFloatToPx(20f).toInt()
        )
      } else {
        v.joinChorusFeedChorusRank.setLeftDrawableRes(
          v.root.context, R.drawable.ic_bill2_day,
          DisplayUtils.dpFloatToPx(20f).toInt(),
          DisplayUtils.dpFloatToPx(20f).toInt()
        )
      }

      // Shows up to three recent joiners in list order. Unused slots are INVISIBLE rather than
      // GONE, so the slots keep their space. The empty-rank text appears only for a null or empty
      // list and is cleared otherwise. Example: five joiners show the first three; two joiners
      // show slots 1 and 2 and hide slot 3. A null entry passes a null url to the loader.
      val vocalRecentJoinUser = mv.vocalRecentJoinUser
      if (vocalRecentJoinUser != null) {
        when (vocalRecentJoinUser.size) {
          0 -> {
            v.joinChorusFeedChorusAvatar1.visibility = View.INVISIBLE
            v.joinChorusFeedChorusAvatar2.visibility = View.INVISIBLE
            v.joinChorusFeedChorusAvatar3.visibility = View.INVISIBLE
            v.joinChorusFeedChorusRank.text =
              v.root.context.getText(R.string.vocal_rank_empty)
          }
          1 -> {
            v.joinChorusFeedChorusAvatar1.visibility = View.VISIBLE
            v.joinChorusFeedChorusAvatar2.visibility = View.INVISIBLE
            v.joinChorusFeedChorusAvatar3.visibility = View.INVISIBLE
            v.joinChorusFeedChorusAvatar1.loadStaticImageWithDefaults(
              vocalRecentJoinUser[0]?.avatarUrl, 0
            )
            v.joinChorusFeedChorusRank.text = ""
          }
          2 -> {
            v.joinChorusFeedChorusAvatar1.visibility = View.VISIBLE
            v.joinChorusFeedChorusAvatar2.visibility = View.VISIBLE
            v.joinChorusFeedChorusAvatar3.visibility = View.INVISIBLE
            v.joinChorusFeedChorusAvatar1.loadStaticImageWithDefaults(
              vocalRecentJoinUser[0]?.avatarUrl, 0
            )
            v.joinChorusFeedChorusAvatar2.loadStaticImageWithDefaults(
              vocalRecentJoinUser[1]?.avatarUrl, 0
            )
            v.joinChorusFeedChorusRank.text = ""
          }
          else -> {
            v.joinChorusFeedChorusAvatar1.visibility = View.VISIBLE
            v.joinChorusFeedChorusAvatar2.visibility = View.VISIBLE
            v.joinChorusFeedChorusAvatar3.visibility = View.VISIBLE
            v.joinChorusFeedChorusAvatar1.loadStaticImageWithDefaults(
              vocalRecentJoinUser[0]?.avatarUrl, 0
            )
            v.joinChorusFeedChorusAvatar2.loadStaticImageWithDefaults(
              vocalRecentJoinUser[1]?.avatarUrl, 0
            )
            v.joinChorusFeedChorusAvatar3.loadStaticImageWithDefaults(
              vocalRecentJoinUser[2]?.avatarUrl, 0
            )
            v.joinChorusFeedChorusRank.text = ""
          }
        }
      } else {
        v.joinChorusFeedChorusAvatar1.visibility = View.INVISIBLE
        v.joinChorusFeedChorusAvatar2.visibility = View.INVISIBLE
        v.joinChorusFeedChorusAvatar3.visibility = View.INVISIBLE
        v.joinChorusFeedChorusRank.text = v.root.context.getText(R.string.vocal_rank_empty)
      }

      // 最新合唱排行
      v.joinChorusFeedChorusAvatar3.setOnClickListener {
        // All three joiner avatars open playback with the GIFT action, the same as the gift count.
        v.root.findActivityOfView()?.let { act ->
          toPlayback(
            act, mv,
              PlaybackActivity.PlaybackAction.GIFT, dataList = dataList
          )
        }
      }
      v.joinChorusFeedChorusAvatar2.setOnClickListener {
        v.root.findActivityOfView()?.let { act ->
          toPlayback(
            act, mv,
              PlaybackActivity.PlaybackAction.GIFT, dataList = dataList
          )
        }
      }
      v.joinChorusFeedChorusAvatar1.setOnClickListener {
        v.root.findActivityOfView()?.let { act ->
          toPlayback(
            act, mv,
              PlaybackActivity.PlaybackAction.GIFT, dataList = dataList
          )
        }
      }

      // 当前用户是否对该用户已经关注
      if (mv.extra == null) v.joinChorusFeedFollow.setVisibleOrGone(false)
      // The follow button is hidden when extra is null, on the following feed, profile and mine
      // lists, and on the current user's own item (uid equal to currentUidOrFallback). Otherwise
      // it is shown with the icon for extra.relation.
      mv.extra?.let {
        if (chorusRefer == "api_feed_following" || chorusRefer == "profile" || chorusRefer == "mine") {
          // feed流已经关注的列表和个人主页隐藏关注入口
          v.joinChorusFeedFollow.setVisibleOrGone(false)
        } else {
          val uid = mv.user?.uid
          if (uid == AccountManager.currentUidOrFallback)
          // 自己不能关注自己
            v.joinChorusFeedFollow.setVisibleOrGone(false)
          else {
            v.joinChorusFeedFollow.setVisibleOrGone(true)
            v.joinChorusFeedFollow.setRelationIcon(it.relation)
          }
        }
      }

      // 标签共用部分
      v.joinChorusFeedHq.setVisibleOrGone(mv.mixType == 1)

      // 标签
      mv.song?.apply {
        // 显示会员图标
        v.joinChorusFeedMemberDay.setVisibleOrGone(this.isMemberIconShow)
        // 显示首映
        v.joinChorusFeedPriority.setVisibleOrGone(this.isEarly == 1)
        // 首发会员歌曲
        v.joinChorusFeedMemberLimit.setVisibleOrGone(
          NewUserBenefitManager.isSongMemberLimited(this)
        )
      }

      // checkMvCoinLevel takes three callbacks. The first shows the goldbrick border and the
      // nameplate, the second shows the silver border and hides the nameplate, and the third hides
      // both. Borders appear only on the following feed, profile and mine lists; on other refers
      // both stay hidden.
      mv.checkMvCoinLevel({
        if (chorusRefer == "api_feed_following" || chorusRefer == "profile"
          || chorusRefer == "mine"
        ) {
          // feed流已关注列表和个人主页展示等级边框
          if (v.stubFeedMvLevelBorder.parent != null) {
            // A ViewStub loses its parent once inflated, so this inflates and binds only on the
            // first use per holder; later binds reuse the stored binding.
            mViewStubLevelBorderBinding =
              StubFeedMvLevelBorderBinding.bind(v.stubFeedMvLevelBorder.inflate())
          }
          mViewStubLevelBorderBinding?.feedMvLevelBorder?.apply {
            this.setVisible()
            this.setBackgroundRes(R.drawable.bg_coin_level_goldbrick_border)
          }

          if (v.stubMvLevelNameplate.parent != null) {
            mViewStubLevelNameplateBinding =
              StubFeedMvLevelNameplateBinding.bind(v.stubMvLevelNameplate.inflate())
          }
          mViewStubLevelNameplateBinding?.root?.apply { this.setVisible() }
        } else {
          // Hides the border and the nameplate only if they were already inflated; it never
          // inflates a stub.
          mViewStubLevelBorderBinding?.feedMvLevelBorder?.apply { this.setGone() }
          mViewStubLevelNameplateBinding?.root?.apply { this.setGone() }
        }
      }, {
        if (chorusRefer == "api_feed_following" || chorusRefer == "profile" || chorusRefer == "mine"
        ) {
          // feed流已关注列表和个人主页展示等级边框
          if (v.stubFeedMvLevelBorder.parent != null) {
            mViewStubLevelBorderBinding =
              StubFeedMvLevelBorderBinding.bind(v.stubFeedMvLevelBorder.inflate())
          }
          mViewStubLevelBorderBinding?.feedMvLevelBorder?.apply {
            this.setVisible()
            this.setBackgroundRes(R.drawable.bg_coin_level_silver_border)
          }
          // The nameplate is hidden but not inflated here; it may exist from an earlier goldbrick
          // bind of this reused holder.
          mViewStubLevelNameplateBinding?.root?.apply { this.setGone() }
        } else {
          mViewStubLevelBorderBinding?.feedMvLevelBorder?.apply { this.setGone() }
          mViewStubLevelNameplateBinding?.root?.apply { this.setGone() }
        }
      }) {
        // The third callback hides both views in every refer case.
        mViewStubLevelBorderBinding?.feedMvLevelBorder?.apply { this.setGone() }
        mViewStubLevelNameplateBinding?.root?.apply { this.setGone() }
      }

      // 是否展示限制可见标签
      v.joinChorusFeedLimitVisibleLabel.setVisibleOrGone(mv.isLimitVisible)
    }
  }

  /**
   * Releases the cover, the owner avatar and the three joiner avatars; visitSource is not read.
   * The owner avatar is cleared through its own clearImage, and the other images through
   * clearLoadedImage.
   */
  override fun clearImage(visitSource: String?) {
    v.joinChorusFeedMvCover?.clearLoadedImage()
    v.joinChorusFeedAvatar?.clearImage()
    v.joinChorusFeedChorusAvatar1?.clearLoadedImage()
    v.joinChorusFeedChorusAvatar2?.clearLoadedImage()
    v.joinChorusFeedChorusAvatar3?.clearLoadedImage()
  }
}
