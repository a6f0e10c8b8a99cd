/*
 * Binds one MV's owner and metadata into the user panel under the playback view: avatar, name,
 * follower and song counts, follow and message buttons, hashtag and cup row, hit-rank badge,
 * family label, live/replay avatar animation and HQ reward strip. setMv stores the MV and then
 * redraws every part from it, and the click handlers and EventBus subscribers later read that same
 * stored MV. Follow state flows through one path: a click or a FollowChangedEvent changes the
 * User, and toggleFollowViewState redraws the buttons from it. The widget registers with EventBus
 * on attach and unregisters on detach, clearing its listener at the same time.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.AnonymousFollowHelper
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.HitRank
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.PlaybackUserWidgetBinding
import com.telmezo.android.renvolix.databinding.ViewStubHqRewardBinding
import com.telmezo.android.renvolix.databinding.ViewStubProfileAvatarLottieBinding
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.medal.MedalData
import com.telmezo.android.renvolix.section.medal.MedalDetailData
import com.telmezo.android.renvolix.section.playback.PlaybackBannerLauncher
import com.telmezo.android.renvolix.section.playback.PlaybackFamilyChooseDialogFragment
import com.telmezo.android.renvolix.section.playback.rank.PlaybackRankListActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.checkMvCoinLevel
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.formatTimeAgo
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showMedalDialog
import com.telmezo.basic.utils.UIUtils
import app.event.FamilyEvent
import app.event.FollowChangedEvent
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import org.greenrobot.eventbus.Subscribe
import io.reactivex.functions.Consumer

class PlaybackUserWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Inflating with this as the parent attaches the layout's views directly into this
     * RelativeLayout.
     */
    private val mViewBinding = PlaybackUserWidgetBinding.inflate(LayoutInflater.from(getContext()), this)
    /**
     * Null until setMv runs; click handlers and subscribers check for null and do nothing until
     * then.
     */
    private var mv: MV? = null

    /**
     * Both stub bindings stay null until their ViewStub is first inflated in setMv, and are reused
     * for every later MV.
     */
    private var mViewStubAvatarLottieBinding: ViewStubProfileAvatarLottieBinding ?= null
    private var mViewStubRewardBinding: ViewStubHqRewardBinding ?= null

    /**
     * Holds the player's autoPlay value from before the medal dialog opened, so the dialog's
     * callback can put it back.
     */
    private var autoPlayBeforeJump: Boolean = false

    /**
     * Cleared in onDetachedFromWindow, so a widget that is attached again needs this listener set
     * again.
     */
    var onRecommendClickListener: PlaybackPanelListener? = null

    init {
        mViewBinding.avatarImage.setOnClickListener(this)
        mViewBinding.followButton.setOnClickListener(this)
        mViewBinding.messageButton.setOnClickListener(this)
        mViewBinding.hashtagsTv.setOnClickListener(this)
        mViewBinding.hitRank.setOnClickListener(this)
        mViewBinding.imgPbFollowRecommend.setOnClickListener(this)
        mViewBinding.imgMvLevel.setOnClickListener(this)
    }

    /**
     * Every event sent here carries vocal_type, which falls back to "0" when no MV is set.
     */
    private fun event(event:String,label: String) {
        UmengLogger.logUmengExtra(
            event, label, hashMapOf(
                "vocal_type" to "${mv?.vocalType ?: 0}"
            )
        )
    }

    /**
     * Picks one of four icons from the two flags, for example show=false and overflow=true gives
     * the close_pic variant.
     */
    private fun getImageResource(show: Boolean, overflow: Boolean): Int {
        return when {
            show && overflow -> R.drawable.pb_follow_recommend_pic
            show && !overflow -> R.drawable.pb_follow_recommend_open
            !show && overflow -> R.drawable.pb_follow_recommend_close_pic
            else -> R.drawable.pb_follow_recommend_close
        }
    }

    /**
     * Element 0 is x and element 1 is y, both relative to the window rather than to this view.
     */
    private fun getViewLocationInWindow(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location
    }

    /**
     * Builds the medal data from the MV owner's avatar, the title and the rank's share info, then
     * opens the medal dialog with a page name that depends on whether the viewer owns the MV.
     */
    private fun onClickHitRecord(mv: MV, rank: HitRank, song: Song) {
        val activity = getContext().findFragmentActivity() ?: return
        val data = MedalData().apply {
            detail = MedalDetailData(
                mv.user?.avatarUrl?.firstValidUrl,
                mv.title,
            ).apply {
                this.mv = mv
                share = rank.share
            }
            // When the rank has no day, the current time in epoch seconds is used, for example
            // 1700000000123 ms gives 1700000000.
            day = rank.day ?: (System.currentTimeMillis() / 1000)
        }
        val eventPage = if (AccountManager.isDifferentUser(mv.user)) "profile_info_hitList_others_share" else "profile_info_hitList_mine_share"
        // The trailing lambda writes the saved autoPlay value back, but only while the activity is
        // neither finishing nor destroyed.
        showMedalDialog(activity, data, "minisite", eventPage) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                GlobalPlayer.instance.autoPlay = autoPlayBeforeJump
            }
        }
        // The current autoPlay value is saved and then turned off, so playback does not advance on
        // its own while the medal dialog is open.
        autoPlayBeforeJump = GlobalPlayer.instance.autoPlay
        GlobalPlayer.instance.autoPlay = false

        event("minisite", "click_hot_rank_tag")
    }


    /**
     * Shows the family label and the textTime slot when the MV has a family id; otherwise it hides
     * both and uses textTime2, so exactly one time view is visible.
     */
    private fun setMVFamilyInfo(mv: MV) {
        if (mv.family != null && mv.family!!.familyId != null) {
            UmengLogger.logUmengLabel("mv_family_tag", "show")
            mViewBinding.textTime2.setGone()
            mViewBinding.textTime.setVisible()
            mViewBinding.playbackFamilyLabelTv.setVisible()
            mViewBinding.playbackFamilyLabelMoreIv.setVisible()
            var name = mv.family?.name ?: ""
            // Names of five or more characters are cut to four plus "...", so "Moonlight" becomes
            // "Moon..." while a four-character name is kept whole.
            if (name.length >= 5) {
                name = name.substring(0, 4) + "..."
            }
            mViewBinding.playbackFamilyLabelTv.text = String.format(context.getString(R.string.Family_WorksLabel),name)
            mViewBinding.playbackFamilyLabelTv.setOnClickListener {
                setMVFamilyInfoListener(mv,it)
            }
            mViewBinding.playbackFamilyLabelMoreIv.setOnClickListener {
                setMVFamilyInfoListener(mv,it)
            }
        } else {
            mViewBinding.playbackFamilyLabelTv.setGone()
            mViewBinding.playbackFamilyLabelMoreIv.setGone()
            mViewBinding.textTime2.setVisible()
            mViewBinding.textTime.setGone()
        }
        // Both time views get the same text, so whichever one the branch above left visible shows
        // the right value.
        val time = formatTimeAgo(context, mv.ctime)
        mViewBinding.textTime.text = time
        mViewBinding.textTime2.text = time
    }

    /**
     * A listener opens the family's home page, using id 0 when the family or its id is null, while
     * the MV's owner gets the dialog for choosing a family for this MV.
     */
    private fun setMVFamilyInfoListener(mv: MV, it: View) {
        KaraBaseActivity.getCurrentActivity()?.run {
            if (AccountManager.isDifferentUser(mv.user)) {
                UmengLogger.logUmengLabel("mv_family_tag", "listener_click")
                FamilyHomeActivity.launch(this, mv.family?.familyId ?: 0L, "mv")
            } else {
                UmengLogger.logUmengLabel("mv_family_tag", "singer_click")
                PlaybackFamilyChooseDialogFragment
                    .newInstance(mv.mvId.toString())
                    .showDialog(KaraBaseActivity.getCurrentActivity()!!, "playback_family_choose_dialog")
            }
        }
    }

    /**
     * The score icon is shown only when scores are visible and the rate is not the -1.0f value;
     * the skill medal is shown for values above 1.
     */
    private fun setSkillAndShown(mv: MV) {
        val resId: Int = SongUtils.getScoreRateIcon(mv.cumulateScoreRate)
        if (mv.isScoreVisible && mv.cumulateScoreRate != -1.0f) {
            mViewBinding.singPin.visibility = View.VISIBLE
            mViewBinding.singPin.setImageResource(resId)
        } else {
            mViewBinding.singPin.visibility = View.GONE
        }

        // Values 3, 4 and 5 have their own icons; 2 and anything above 5 fall back to the
        // newsinger icon.
        val skillId = when (mv.skillMedal) {
            3 -> R.drawable.icon_huoyan_supergenius
            4 -> R.drawable.icon_huoyan_singer
            5 -> R.drawable.icon_huoyan_awesome
            else -> R.drawable.icon_huoyan_newsinger
        }
        if (mv.skillMedal > 1) {
            mViewBinding.skilPin.visibility = View.VISIBLE
            mViewBinding.skilPin.setImageResource(skillId)
        } else {
            mViewBinding.skilPin.visibility = View.GONE
        }

        // The shown count is the stored view count plus one, so 41 is displayed as "42".
        mViewBinding.shownCount.text = (mv.viewCount+1).toString()
    }

    /**
     * Colors from the end of part1 to the end of the formatted string, so the string resource must
     * place part1 at its start; for example "12 " within "12 fans" leaves "12 " uncolored and
     * colors "fans".
     */
    private fun setUserInfoText(part1: String, res: Int, view: TextView, foreGroundcolor: Int) {
        val str = context.getString(res, part1)
        val spanString = SpannableString(str)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, foreGroundcolor))
        spanString.setSpan(colorSpan, part1.length, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = spanString
    }

    /**
     * The hashtag text follows mv.hashtag; checkMvCoinLevel runs one of the five lambdas, and the
     * first four show the row with a cup icon.
     */
    private fun showHashTags(mv: MV) {
        mViewBinding.hashtagsTv.setVisibleOrGone(mv.hashtag != null)
        mViewBinding.hashtagsTv.text = mv.hashtag?.tag
        checkMvCoinLevel(mv, {
            mViewBinding.layoutHashtag.setVisible()
            mViewBinding.imgMvLevel.loadStaticImageWithDefaults(R.drawable.icon_pk_tea_cup)
        }, {
            mViewBinding.layoutHashtag.setVisible()
            mViewBinding.imgMvLevel.loadStaticImageWithDefaults(R.drawable.icon_pk_cup)
        }, {
            mViewBinding.layoutHashtag.setVisible()
            mViewBinding.imgMvLevel.loadStaticImageWithDefaults(R.drawable.icon_playback_bronze_cup)
        }, {
            mViewBinding.layoutHashtag.setVisible()
            mViewBinding.imgMvLevel.loadStaticImageWithDefaults(R.drawable.sailor)
        }, {
            // In this fifth case the row is shown only when a hashtag exists, so with no cup and
            // no hashtag the whole row is hidden.
            mViewBinding.layoutHashtag.setVisibleOrGone(mv.hashtag != null)
        })
    }

    /**
     * The same consumer is passed twice to FollowDialogs.follow, and it branches on user.isFollow
     * as it was before the toggle: a followed user is unfollowed, otherwise followed.
     */
    private fun toggleFollow(user: User, view: View, refer: String?, extra: HashMap<String, String>) {
        val followAction = Consumer<FollowResult> {
            if (user.isFollow) {
                user.toggleFollowTarget(false)
                if (refer != null) {
                    VisitTracker.logUnfollow(refer, user.uid, null, null, extra)
                }
                // The relation from the result is copied onto the user in both branches before
                // FollowChangedEvent is posted, so subscribers see the new relation.
                user.relation = it.relation
                EventBusHelper.post(FollowChangedEvent(user, false))
            } else {
                user.toggleFollowTarget(true)
                if (refer != null) {
                    VisitTracker.logFollow(refer, user.uid, null, null, extra)
                }
                user.relation = it.relation
                EventBusHelper.post(FollowChangedEvent(user, true))
                // Only a new follow notifies the recommend listener and counts toward analytics;
                // unfollowing does neither.
                onRecommendClickListener?.onRecommendClicked(mViewBinding.imgPbFollowRecommend, false, true)
                AnalyticsTracker.trackFollowed()
            }
            // Redraws this widget's buttons directly, and onFollowChangedEvent can redraw them
            // again when the posted event comes back.
            toggleFollowViewState(user.isFollow, user.relation)
        }

        FollowDialogs.follow(context,
            user, followAction, followAction,
            dismissListener = DialogInterface.OnDismissListener {
                // The passed view is re-enabled when the follow dialog closes, whatever the
                // outcome.
                view.isEnabled = true
            }, source = null, roomId = null)
    }

    /**
     * The chorus event is logged before any checks, so it is recorded even when the owner is the
     * viewer or login is required.
     */
    private fun toggleFollowButton() {
        if (mv != null && mv!!.vocalType == 1) {
            event("minisite_chorus","click_follow")
        }
        val user = mv?.user ?: return
        if (user.isSelf) {
            return
        }
        // Signed-out users without anonymous follow enabled go to login instead; the owner is
        // handed to AnonymousFollowHelper and the extras carry the MV id and the follow trigger.
        if (!AccountManager.isLoggedIn && !ClientConfigManager.isAnonymousFollow) {
            val extras = HashMap<String, String>()
            extras["action"] = "follow"
            mv?.let {
                extras["mv_id"] = it.mvId.toString()
            }
            context.findFragmentActivity()?.let { activity ->
                AnonymousFollowHelper.setCurrentUser(user)
                extras["trigger"] = "follow_user"
                LoginActivity.start(activity, "playback", extras, null, null, false)
            }
            return
        }
        // The params are passed to VisitTracker with the follow or unfollow log; book ids are
        // added only for video-book MVs, with null becoming an empty string.
        val params = HashMap<String, String>()
        mv?.let {
            params["mv_id"] = it.mvId.toString()
            params["song_id"] = it.songId.toString()
            params["play_type"] = it.playType.toString()
            params["acc_rate"] = it.accRate.toString()
            params["vocal_type"] = it.vocalType.toString()
            params["play_subtype"] = it.playSubtype.toString()
            params["mv_type"] = it.mvType.toString()
            if (it.isVideoBook) {
                params["book_id"] = it.bookId.orEmpty()
                params["book_video_id"] = it.bookVideoId.orEmpty()
            }
        }
        toggleFollow(user, mViewBinding.followButton, "playback", params)
    }

    /**
     * The follow button shows only for a different, unfollowed owner; the message button shows
     * only for a followed, different owner on a non-video-book MV; and with no MV set, both the
     * message and recommend buttons are hidden.
     */
    private fun toggleFollowViewState(follow: Boolean, relation: Int?) {
        if (!mViewBinding.followButton.isClickable) {
            mViewBinding.followButton.isClickable = true
        }
        mViewBinding.followButton.setVisibleOrGone(!follow && AccountManager.isDifferentUser(mv?.user))
        mViewBinding.messageButton.setVisibleOrGone(follow && AccountManager.isDifferentUser(mv?.user) && mv?.isVideoBook == false)
        mViewBinding.imgPbFollowRecommend.setVisibleOrGone(!AccountManager.isTestUid(mv?.user?.uid) && AccountManager.isDifferentUid(mv?.user?.uid) && mv?.isVideoBook == false)
        // When following inside a KaraBaseActivity, this branch returns early, so the relation
        // styling below is skipped.
        if (follow) {
            (this.context as? KaraBaseActivity)?.let { activity ->
                // 超过一周则刷新消息提示时间
                activity.lifecycleScope.launch {
                    val lastTipTime = StoragePrefs.getPrefs("hintshow_mark").getLong("last_message_tip_time", 0L)
                    // The window is 1000*60*60*24*7 = 604,800,000 ms, which is seven days and fits
                    // in an Int; the stored time is updated only once that much time has passed.
                    if (System.currentTimeMillis() - lastTipTime > 1000 * 60 * 60 * 24 * 7) {
                        StoragePrefs.getPrefs("hintshow_mark").edit()
                            .putLong("last_message_tip_time", System.currentTimeMillis())
                            .apply()
                    }
                }
                return
            }
        }
        // Relation 3 uses the mutual-follow title with the bordered icon, 1 uses the followed
        // title, and any other value or null uses the not-followed look.
        when (relation) {
            3 -> {
                mViewBinding.itemProfileSetting.setText(R.string.profile_setting_mutual_follow_title)
                mViewBinding.itemProfileSettingIc.setColorFilter(ContextCompat.getColor(context, R.color.black_text), PorterDuff.Mode.SRC_IN)
                mViewBinding.itemProfileSettingIc.setImageResource(R.drawable.shape_follow_eah_icon_19_border)

                mViewBinding.followButton.setBackgroundResource(R.drawable.shape_follow_eah_button_bg)
                mViewBinding.itemProfileSetting.setTextColor(resources.getColor(R.color.text_50))
            }
            1 -> {
                mViewBinding.itemProfileSetting.setText(R.string.profile_setting_fllowed_title)
                mViewBinding.itemProfileSettingIc.setColorFilter(ContextCompat.getColor(context, R.color.black_text), PorterDuff.Mode.SRC_IN)
                mViewBinding.itemProfileSettingIc.setImageResource(R.drawable.shape_follow_eah_icon_19)

                mViewBinding.followButton.setBackgroundResource(R.drawable.shape_follow_eah_button_bg)
                mViewBinding.itemProfileSetting.setTextColor(resources.getColor(R.color.text_50))
            }
            else -> {
                mViewBinding.itemProfileSetting.setText(R.string.profile_setting_not_follow_title)
                mViewBinding.itemProfileSettingIc.setColorFilter(ContextCompat.getColor(context, R.color.black_text), PorterDuff.Mode.SRC_IN)
                mViewBinding.itemProfileSettingIc.setImageResource(R.drawable.shape_follow_eah_icon_18)

                mViewBinding.followButton.setBackgroundResource(R.drawable.shape_follow_button_bg)
                mViewBinding.itemProfileSetting.setTextColor(resources.getColor(R.color.black_text))
            }
        }
    }

    private fun updateFollowAndMessage(mv: MV) {
        // The follow and message container is hidden for MVs without a user and for the viewer's
        // own MVs.
        mViewBinding.followMessageButton.setVisibleOrGone(mv.user != null && !mv.user!!.isSelf)
        val followStatus = mv.isFollow
        // Uses the MV's follow flag and the relation from mv.extra, not the User's own fields, as
        // the first state after setMv.
        toggleFollowViewState(followStatus, mv.extra?.relation)
    }

    private fun updateLimitShare(mv: MV) {
        // Only visibleType 5 shows the limit-share label and marks it selected, so its
        // selected-state drawable applies.
        mViewBinding.txtLimitShare.setVisibleOrGone(mv.visibleType == 5)
        mViewBinding.txtLimitShare.isSelected = mv.visibleType == 5
    }

    /**
     * Redraws everything that depends on the MV; full-screen video switches to the dark palette,
     * otherwise the counts use the text_28 accent.
     */
    private fun updateUserWidget(mv: MV) {
        mViewBinding.avatarImage.loadStaticImage(mv.user?.pendantInfo, 0)
        mViewBinding.avatarGender.setGenderIcon(mv.user?.gender)
        if (mv.isFullScreenVideoPlay) {
            changeDarkColor()
        } else {
            mViewBinding.userName.setData(mv.user, nameColor = R.color.white)
            // The trailing space keeps the number apart from the label that follows, and
            // setUserInfoText colors only the text after it.
            val str1 = "${mv.extra?.followerCount ?: 0} "
            setUserInfoText(str1, R.string.bottom_fan_count, mViewBinding.fanCount, R.color.text_28)
            val str2 = "${mv.extra?.mvCount ?: 0} "
            setUserInfoText(str2, R.string.bottom_song_count, mViewBinding.songCount, R.color.text_28)
        }
        updateFollowAndMessage(mv)
        mViewBinding.textDesc.text = mv.desc
        showHashTags(mv)

        // Rank buckets pick the badge, for example rank 15 gives the top20 badge; ranks over 100,
        // and 0 or below, use the top100 badge.
        val rank = mv.extra?.hitRank
        if (rank != null) {
            mViewBinding.hitRank.text = "TOP${rank.rank}"
            mViewBinding.hitBadge.setImageResource(
                when (rank.rank) {
                    in 1..3 -> R.drawable.mv_bg_hotlist_tag_top3
                    in 4..10 -> R.drawable.mv_bg_hotlist_tag_top10
                    in 11..20 -> R.drawable.mv_bg_hotlist_tag_top20
                    in 21..50 -> R.drawable.mv_bg_hotlist_tag_top50
                    in 51..100 -> R.drawable.mv_bg_hotlist_tag_top100
                    else -> R.drawable.mv_bg_hotlist_tag_top100
                }
            )

            mViewBinding.hitRank.visibility = View.VISIBLE
            mViewBinding.hitBadge.visibility = View.VISIBLE
        } else {
            mViewBinding.hitBadge.setGone()
            mViewBinding.hitRank.setGone()
        }

        setSkillAndShown(mv)
        setMVFamilyInfo(mv)
        mViewBinding.playMicLabel.visibility = if (mv.micType == 1) View.VISIBLE else View.GONE
        // The click listener is set on every call, even when micType is not 1 and the label is
        // hidden.
        mViewBinding.playMicLabel.setOnClickListener {
            it.findActivityOfView()?.let { activity ->
                WebViewLauncher.open(activity, WebViewLauncher.buildUrl("https://www.singalong.example/static/online/cli/product/dist/microphone.html"))
            }
        }
    }

    /**
     * Dark palette: the name and text go white and the counts get a 00A5E0 accent; the counts are
     * read from the current mv, and 0 is used when no MV is set.
     */
    fun changeDarkColor() {
        mViewBinding.apply {
            userName.setData(mv?.user, nameColor = R.color.white)
            fanCount.textColor = ContextCompat.getColor(context, R.color.white)
            songCount.textColor = ContextCompat.getColor(context, R.color.white)
            textDesc.textColor = ContextCompat.getColor(context, R.color.white)

            val str1 = "${mv?.extra?.followerCount ?: 0} "
            setUserInfoText(str1, R.string.bottom_fan_count, mViewBinding.fanCount, R.color.color_00A5E0)
            val str2 = "${mv?.extra?.mvCount ?: 0} "
            setUserInfoText(str2, R.string.bottom_song_count, mViewBinding.songCount, R.color.color_00A5E0)
        }
    }

    /**
     * Light palette: the name and text go black and the counts get a 00B9FF accent.
     */
    fun changeLightColor() {
        mViewBinding.apply {
            userName.setData(mv?.user, nameColor = R.color.black)
            fanCount.textColor = ContextCompat.getColor(context, R.color.black)
            songCount.textColor = ContextCompat.getColor(context, R.color.black)
            textDesc.textColor = ContextCompat.getColor(context, R.color.black)

            val str1 = "${mv?.extra?.followerCount ?: 0} "
            setUserInfoText(str1, R.string.bottom_fan_count, mViewBinding.fanCount, R.color.color_00B9FF)
            val str2 = "${mv?.extra?.mvCount ?: 0} "
            setUserInfoText(str2, R.string.bottom_song_count, mViewBinding.songCount, R.color.color_00B9FF)
        }
    }

    /**
     * Checks with inclusive edges whether a raw touch point lies on the follow button or the
     * recommend icon, comparing it with their window positions.
     */
    fun isFollowTouched(rawX: Float, rawY: Float): Boolean {
        val loc1 = getViewLocationInWindow(mViewBinding.followButton)
        val isFollowTouched = rawX >= loc1[0] && rawX <= loc1[0] + mViewBinding.followButton.width
                && rawY >= loc1[1] && rawY <= loc1[1] + mViewBinding.followButton.height

        val loc2 = getViewLocationInWindow(mViewBinding.imgPbFollowRecommend)
        val isFollowTouched2 = rawX >= loc2[0] && rawX <= loc2[0] + mViewBinding.imgPbFollowRecommend.width
                && rawY >= loc2[1] && rawY <= loc2[1] + mViewBinding.imgPbFollowRecommend.height
        return isFollowTouched || isFollowTouched2
    }

    /**
     * Registration here is matched by the unregister in onDetachedFromWindow, so the subscribers
     * below run only while the widget is attached.
     */
    override fun onAttachedToWindow() {
        EventBusHelper.register(this)
        super.onAttachedToWindow()
    }

    /**
     * Each branch reads the current mv, so clicks that arrive before setMv either do nothing or
     * log with default values.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.message_button -> {
                event("minisite","click_chat")
                context.findFragmentActivity()?.let { activity ->
                    mv?.let {
                        // A null owner uid opens the chat with an empty string.
                        ChatActivity.openChat(activity, it.user?.uid.orEmpty(), null)
                    }
                }
            }
            R.id.follow_button -> toggleFollowButton()
            R.id.avatar_image -> {
                if (mv != null && mv!!.vocalType == 1) {
                    event("minisite_chorus","click_head")
                }
                mv?.user?.let {
                    val params = hashMapOf("mv_id" to (mv?.mvId?.toString() ?: ""))
                    mv?.serverLogExtra?.let { extra ->
                        params.put("log_extra", extra)
                    }
                    PlaybackBannerLauncher.openProfile(
                        context, it, "mv_owner", params
                    )
                }
            }
            R.id.img_mv_level -> {
                // Opening the level list is off unless the client config enables it; the four cup
                // levels open tabs 0 to 3, and the fifth case does nothing.
                val should = ClientConfigManager.xConfig.mvLevelConfig.enableOpenMvLevelList
                if (!should) {
                    return
                }
                mv?.let {mv ->
                    checkMvCoinLevel(mv, {
                        PlaybackRankListActivity.start(context, 0)
                    }, {
                        PlaybackRankListActivity.start(context, 1)
                    }, {
                        PlaybackRankListActivity.start(context, 2)
                    }, {
                        PlaybackRankListActivity.start(context, 3)
                    }, {})
                }

            }
            R.id.hashtagsTv -> {
                mv?.hashtag?.let {
                    TopicHomeActivity.open(context, it, "playback", hashMapOf("mv_id" to (mv?.mvId?.toString() ?: "")))
                }
            }
            // The medal dialog opens only when the MV, its hit rank and its song are all present.
            R.id.hitRank -> {
                val mv = mv ?: return
                val rank = mv.extra?.hitRank ?: return
                val song = mv.song ?: return
                onClickHitRecord(mv, rank, song)
            }
            R.id.img_pb_follow_recommend -> {
                // Logs whether the recommend panel is showing as "null" when there is no listener,
                // then asks the listener to toggle it.
                AppLog.logEvent("follow_more_btn", "click", hashMapOf("show" to "${onRecommendClickListener?.isRecommendShow()}"))
                onRecommendClickListener?.onRecommendClicked(mViewBinding.imgPbFollowRecommend, false, false)
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the listener on detach keeps the panel from holding a caller that is gone.
        onRecommendClickListener = null
        EventBusHelper.unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Applies follow changes from any screen, but only when the event's uid matches this MV's
     * owner and the owner is not the viewer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(event: FollowChangedEvent) {
        mv?.run {
            val user = this.user ?: return
            if (TextUtils.equals(event.user.uid, user.uid) && AccountManager.isDifferentUser(user)) {
                user.toggleFollowTarget(event.isFollow)
                // The relation is copied into mv.extra so a later updateFollowAndMessage draws the
                // same state.
                mv?.extra?.relation = user.relation
                toggleFollowViewState(user.isFollow, user.relation)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMvFamilyEvent(event: FamilyEvent) {
        mv?.run {
            family = event.family
            setMVFamilyInfo(this)
        }

    }

    /**
     * Restores the default palette used outside full screen: white text and text_28-accented
     * counts.
     */
    fun resetColor() {
        mViewBinding.apply {
            userName.setData(mv?.user, nameColor = R.color.white)
            fanCount.textColor = ContextCompat.getColor(context, R.color.white)
            songCount.textColor = ContextCompat.getColor(context, R.color.white)
            textDesc.textColor = ContextCompat.getColor(context, R.color.white)

            val str1 = "${mv?.extra?.followerCount ?: 0} "
            setUserInfoText(str1, R.string.bottom_fan_count, mViewBinding.fanCount, R.color.text_28)
            val str2 = "${mv?.extra?.mvCount ?: 0} "
            setUserInfoText(str2, R.string.bottom_song_count, mViewBinding.songCount, R.color.text_28)
        }
    }

    /**
     * mv must be stored before the update calls, because toggleFollowViewState and the color
     * helpers read this.mv rather than the argument.
     */
    fun setMv(mv: MV) {
        this.mv = mv
        updateLimitShare(mv)
        updateUserWidget(mv)
        // 进页面默认不显示推荐icon
        showRecommend(false)

        // MV 直播 / 回播
        if ((mv.recItem?.type == 7) || (mv.recItem?.type == 6)) {
            val isReplay = mv.recItem?.type == 7
            // A ViewStub loses its parent once inflated, so this check inflates it only on the
            // first live or replay MV and keeps the binding after that.
            if (mViewBinding.viewStubProfileAvatarLottie.parent != null) {
                mViewStubAvatarLottieBinding = ViewStubProfileAvatarLottieBinding.bind(mViewBinding.viewStubProfileAvatarLottie.inflate())
            }
            mViewStubAvatarLottieBinding?.itemProfileAvatarLottie?.run { setVisible() }
            mViewBinding.txtLiving.setVisible()
            mViewBinding.txtLiving.setBackgroundResource(if (isReplay) R.drawable.ic_recommend_playback_icon else R.drawable.ic_recommend_living_icon)
            mViewStubAvatarLottieBinding?.itemProfileAvatarLottie?.run {
                // Type 7 plays the replay animation and type 6 the live one, looping until a
                // non-live MV cancels it.
                setAnimation(if (isReplay) R.raw.playback_replay_animation else R.raw.playback_living_animation)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        } else {
            // A non-live MV stops any running animation and hides the avatar ring and the live
            // label; if the stub was never inflated, this only hides the label.
            val isPlaying = mViewStubAvatarLottieBinding?.itemProfileAvatarLottie?.run {
                isAnimating
            } ?: false

            if (isPlaying) {
                mViewStubAvatarLottieBinding?.itemProfileAvatarLottie?.cancelAnimation()
            }
            mViewStubAvatarLottieBinding?.itemProfileAvatarLottie?.run { setGone() }

            mViewBinding.txtLiving.setGone()
        }

        // HQ 悬赏
        if (mv.showHqReward()) {
            // Same inflate-once pattern as the avatar stub; the reward list is forced non-null, so
            // showHqReward returning true requires hqRewardList to be set.
            if (mViewBinding.viewStubHqReward.parent != null) {
                mViewStubRewardBinding = ViewStubHqRewardBinding.bind(mViewBinding.viewStubHqReward.inflate())
            }
            mViewStubRewardBinding?.viewHqReward?.run { setVisible() }
            mViewStubRewardBinding?.layoutHqRewared?.refresh(mv.hqRewardList!!.toMutableList(), false)
        } else {
            mViewStubRewardBinding?.viewHqReward?.run { setGone() }
        }
    }

    /**
     * For playType 3, or playSubtype 5 with playType 1, the icon switches to its picture variant
     * when there is not 224dp of space below it; for example a top at 1900 px, a height of 60 and
     * 672 px (224dp at density 3) gives 2632, which is more than a 2400 px screen.
     */
    fun showRecommend(show: Boolean) {
        if (mv?.playType == 3 || mv?.playSubtype == 5 && mv?.playType == 1) {
            val location = getViewLocationInWindow(mViewBinding.imgPbFollowRecommend)
            val screenheight = UIUtils.getScreenRealHeight(mViewBinding.imgPbFollowRecommend.context)
            val showPic = location[1] + mViewBinding.imgPbFollowRecommend.height + DpUtils.dpToPx(context, 224) > screenheight
            mViewBinding.imgPbFollowRecommend.setImageRes(getImageResource(show, showPic))
            return
        }
        // Other play types always use the plain open or closed icon.
        mViewBinding.imgPbFollowRecommend.setImageRes(if (show) R.drawable.pb_follow_recommend_open else R.drawable.pb_follow_recommend_close)
    }

    /**
     * Puts the icon back to its closed state, running the same layout check as setMv.
     */
    fun updateRecommend() {
        showRecommend(false)
    }
}
