/*
 * Drives the top bar of the playback screen: the title, the HQ and member-limit badges, the close,
 * more, sing and back-to-top buttons, and a strip for following the author of the current MV. The
 * host calls setMv and setSingType first. Scroll input through onOffsetChanged and updateCover
 * then switches visibility, icons and background alpha. Clicks go through onClick to
 * PlaybackPanelListener or open other activities. mv, mVerticalOffset, isCoverShown and
 * showTopFollow are shared across these methods, and the follow strip stays in sync through
 * FollowChangedEvent on EventBus.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.follow.AnonymousFollowHelper
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.PlaybackTopBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.initView
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.visible
import image.loadStaticImage
import image.loadWithUser
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.functions.Consumer

class PlaybackTop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Records whether the cover icon set (less/open, no tint) is applied, so updateCover swaps
     * icons only when the state changes. It starts false, so overflow calls do nothing until a
     * non-overflow call has entered the cover state once.
     */
    private var isCoverShown: Boolean = false
    private var mv: MV? = null
    private val mViewBinding: PlaybackTopBinding
    /**
     * Written only by updateCover and read by checkShowTopFollowContainer. The follow strip
     * appears only while this is true.
     */
    private var showTopFollow: Boolean = false
    private var type: PlaybackActivity.PlaybackMode? = null
    /**
     * The last offset that onOffsetChanged accepted. Zero counts as the resting position in
     * showControlView and onOffsetChanged, and its absolute value sets the background alpha in
     * updateCover.
     */
    private var mVerticalOffset: Int = 0
    /**
     * Receives the sing, more and back-to-top clicks. It is set to null in onDetachedFromWindow,
     * so it must be set again after the view is re-attached.
     */
    var onRecommendClickListener: PlaybackPanelListener? = null

    /**
     * The var property already produces a JVM setter with this signature, so the explicit function
     * needs another JVM name to avoid a declaration clash.
     */
    @JvmName("onRecommendClickListenerTo")
    fun setOnRecommendClickListener(listener: PlaybackPanelListener?) {
        onRecommendClickListener = listener
    }

    /**
     * Inflates the binding with this view as parent and routes five clickable views to onClick.
     */
    init {
        val listener = this
        val v = LayoutInflater.from(context)
        val viewBinding = PlaybackTopBinding.inflate(v, this)
        viewBinding.run {
            title.setOnClickListener(listener)
            imageClose.setOnClickListener(listener)
            imageTopMore.setOnClickListener(listener)
            btnPbSing.setOnClickListener(listener)
            ivBackTop.setOnClickListener(listener)

        }
        mViewBinding = viewBinding
        EventBusHelper.register(this)
    }

    /**
     * Returns true when singRuleType is 1, or when the song is not enabled. A null mv or song also
     * counts as disabled: null is not equal to 1, so the second test passes.
     */
    private fun disableSing(): Boolean = mv?.singRuleType == 1 || mv?.song?.isEnabled() != 1

    /**
     * Interpolates each ARGB channel linearly. Fraction 0 yields startColor and 1 yields endColor.
     * For example, alpha from 0 to 255 at 0.5 gives 127, because toInt truncates 127.5. The
     * fraction is not clamped, so callers should keep it within 0..1.
     */
    private fun evaluateTransitionColor(startColor: Int, endColor: Int, fraction: Float): Int {
        val startA = Color.alpha(startColor)
        val startR = Color.red(startColor)
        val startG = Color.green(startColor)
        val startB = Color.blue(startColor)
        val endA = Color.alpha(endColor)
        val endR = Color.red(endColor)
        val endG = Color.green(endColor)
        val endB = Color.blue(endColor)

        val a = (startA + (endA - startA) * fraction).toInt()
        val r = (startR + (endR - startR) * fraction).toInt()
        val g = (startG + (endG - startG) * fraction).toInt()
        val b = (startB + (endB - startB) * fraction).toInt()

        return Color.argb(a, r, g, b)
    }

    /**
     * Returns [x, y] of the view's top-left corner in window coordinates.
     */
    private fun getViewLocationInWindow(view: View): IntArray {
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        return location
    }

    /**
     * Picks the sing button icon from the current mode. CHORUS shows the follow icon. OTHER_VIDEO
     * and OTHER show enabled or disabled variants depending on disableSing, with OTHER using the
     * portrait drawables. Any other mode, including an unset null type, hides the button.
     */
    private fun refreshSingBtn() {

        when (type) {
            PlaybackActivity.PlaybackMode.CHORUS -> {
                mViewBinding.btnPbSing.let {
                    it?.visible()
                }
                mViewBinding.btnPbSing.setImageResource(R.drawable.ic_pb_follow)
            }

            PlaybackActivity.PlaybackMode.OTHER_VIDEO -> {
                mViewBinding.btnPbSing.let {
                    it?.visible()
                }
                if (disableSing()) {
                    mViewBinding.btnPbSing.setImageResource(R.drawable.ic_pb_sing_disable)
                } else {
                    mViewBinding.btnPbSing.setImageResource(R.drawable.ic_pb_sing)
                }
            }

            PlaybackActivity.PlaybackMode.OTHER -> {
                mViewBinding.btnPbSing.let {
                    it?.visible()
                }
                if (disableSing()) {
                    mViewBinding.btnPbSing.setImageResource(R.drawable.ic_pb_sing_disable_portrait)
                } else {
                    mViewBinding.btnPbSing.setImageResource(R.drawable.ic_pb_sing_portrait)
                }
            }

            else -> {
                mViewBinding.btnPbSing.let {
                    it?.gone()
                }
            }
        }
    }

    /**
     * Does nothing when mv is null. Because && binds tighter than ||, the button is hidden for the
     * viewer's own MV with vocalType at most 1, for visibleType 5, or for a video book. It is
     * shown in every other case.
     */
    private fun showImageTopMore() {
        mv?.let {
            val isSelf: Boolean = !AccountManager.isDifferentUser(it.user)
            if (it.vocalType <= 1 && isSelf || it.visibleType == 5 || it.isVideoBook) {
                mViewBinding.imageTopMore.visibility = View.GONE;
            } else {
                mViewBinding.imageTopMore.visibility = View.VISIBLE;
            }
        }
    }

    /**
     * Builds the log map from extra first and then mv.logExtra, so keys in logExtra override
     * duplicates. The same callback is passed to FollowDialogs for both result slots.
     */
    private fun toggleFollow(user: User, target: View, refer: String?, extra: HashMap<String, String>?) {
        val map = HashMap<String, String>()
        extra?.let {
            map.putAll(it)
        }
        mv?.logExtra?.let {
            map.putAll(it)
        }

        // Reads user.isFollow when the result arrives and takes the opposite action. Each branch
        // also stores the returned relation and posts FollowChangedEvent, which reaches
        // onMessageEvent in this view as well.
        val callback = Consumer<FollowResult> {
            if (user.isFollow) {
                user.toggleFollowTarget(false)
                if (refer != null) {
                    VisitTracker.instance.logUnfollow(refer, user.uid, mv, extra = map)
                }
                user.relation = it.relation
                EventBusHelper.post(FollowChangedEvent(user, false))
            } else {
                user.toggleFollowTarget(true)

                if (refer != null) {
                    VisitTracker.instance.logFollow(refer, user.uid, mv, extra = map)
                }
                user.relation = it.relation
                EventBusHelper.post(FollowChangedEvent(user, true))
                AnalyticsTracker.instance.trackFollowed()
                // A permission guide dialog follows only a new follow, and only when an activity
                // can be found from the context.
                context.findActivity()?.let {
                    showPermissionGuideDialogWithDefaults(it, "perm_type_1")
                }
            }
        }
        // The button is enabled again once the dialog goes away
        FollowDialogs.follow(context, user, callback, callback, dismissListener = {
            target.isEnabled = true
        })
    }

    /**
     * Styles the strip's follow button from the relation code. 1 shows mutual follow and 3 shows
     * follow back, both in white on the player background. Any other value, including null, shows
     * the default follow style in the "first" color.
     */
    private fun toggleFollowViewState(follow: Boolean, relation: Int?) {
        when (relation) {
            1 -> {
                mViewBinding.imgFollow.setColorFilter(
                    ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                mViewBinding.txtFollow.setText(R.string.follow_each_other)
                mViewBinding.imgFollow.setImageResource(R.drawable.btn_top_follow_mutual)
                mViewBinding.topFollowButton.setBackgroundResource(R.drawable.bg_player_top_follow)
                mViewBinding.txtFollow.setTextColor(resources.getColor(R.color.white));
            }
            3 -> {
                mViewBinding.imgFollow.setColorFilter(
                    ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
                mViewBinding.txtFollow.setText(R.string.follow_back)
                mViewBinding.imgFollow.setImageResource(R.drawable.ic_top_follow_back)
                mViewBinding.topFollowButton.setBackgroundResource(R.drawable.bg_player_top_follow)
                mViewBinding.txtFollow.setTextColor(resources.getColor(R.color.white));
            }
            else -> {
                mViewBinding.imgFollow.setColorFilter(
                    ContextCompat.getColor(context, R.color.first),
                    PorterDuff.Mode.SRC_IN
                )
                mViewBinding.txtFollow.setText(R.string.follow_btn)
                mViewBinding.imgFollow.setImageResource(R.drawable.btn_top_follow_follow)
                mViewBinding.topFollowButton.setBackgroundResource(R.drawable.bg_top_follow_button);
                mViewBinding.txtFollow.setTextColor(resources.getColor(R.color.first));
            }
        }
    }

    /**
     * Shows the follow strip and the opaque top background only when showTopFollow is set and the
     * MV author is not the viewer. Otherwise it hides the strip and makes the background
     * translucent again. Each visible pass replaces the button's click listener.
     */
    fun checkShowTopFollowContainer() {
        // A missing mv or user counts as not self.
        val self = mv?.user?.isSelf == true
        if (showTopFollow && !self) {
            mViewBinding.topViewBg.setBackgroundResource(R.drawable.ic_top)
            mViewBinding.topFollowContainerBg.visible()
            mViewBinding.topFollowContainer.visible()
            mViewBinding.topFollowAvatar.loadWithUser(mv?.user?.avatarUrl, 1)

            mv?.let {
                toggleFollowViewState(it.isFollow, relation = it.user?.relation)
            }

            mViewBinding.topFollowScreenName.text = mv?.user?.screenName
            mViewBinding.topFollowButton.setOnClickListener { view ->

                if (!AccountManager.isLoggedIn() && !ClientConfigManager.isAnonymousFollow()) {
                    val map = hashMapOf<String, String>()
                    map["action"] = "follow"
                    mv?.let {
                        map["mv_id"] = "${it.mvId}"
                    }
                    context.findActivity()?.let {
                        AnonymousFollowHelper.setCurrentUser(mv?.user)
                        map["trigger"] = "follow_user"
                        LoginActivity.start(it, "playback", extra = map, fromDialog = false)
                    }
                    return@setOnClickListener
                }
                mv?.user?.let {
                    toggleFollow(it, target = view, refer = "playback", extra = HashMap())
                }
            }
        } else {
            mViewBinding.topViewBg.setBackgroundResource(R.color.translucent)
            mViewBinding.topFollowContainerBg.gone()
            mViewBinding.topFollowContainer.gone()
        }
    }

    /**
     * Exposes the status bar placeholder from the binding so the host can size or style it.
     */
    val statusBarView: View
        get() = mViewBinding.statusBarView

    // A touch counts on the follow button only while not following yet, or on the sing button
    fun isFollowTouched(rawX: Float, rawY: Float): Boolean {
        val loc = getViewLocationInWindow(mViewBinding.topFollowButton)
        val buttonX = loc[0]
        val buttonY = loc[1]
        val isFollowTouched = rawX >= buttonX && rawX <= buttonX + mViewBinding.topFollowButton.width && rawY >= buttonY && rawY <= buttonY + mViewBinding.topFollowButton.height
        // The null check short-circuits first, so !! is reached only when mv is non-null.
        val follow = mv != null && !(mv?.isFollow)!!


        val locSing = getViewLocationInWindow(mViewBinding.btnPbSing)
        val buttonSingX = locSing[0]
        val buttonSingY = locSing[1]
        val isSingTouched = rawX >= buttonSingX && rawX <= buttonSingX + mViewBinding.btnPbSing.width && rawY >= buttonSingY && rawY <= buttonSingY + mViewBinding.btnPbSing.height;
        return isFollowTouched && follow || isSingTouched
    }

    override fun onClick(v: View?) {
        // Dispatches on the clicked view's id. A null view matches no branch.
        when (v?.id) {
            R.id.title -> {
                mv?.let { exist ->
                    if (exist.songId > 0L && exist.mvType != 2 && exist.singRuleType != 1) {
                        context.findActivity()?.let {
                            val map = hashMapOf<String, String>()
                            // Sends an empty refer when VisitTracker has none.
                            map["refer"] = VisitTracker.instance.lastRefer ?: ""
                            SongDetailActivity.startActivityById(it, exist.songId, extra = map)
                            UmengLogger.logUmengLabel("rank", "click_from_minisite_title")
                        }
                    }
                }

            }
            R.id.btn_pb_sing -> {
                AppLog.logEvent("follow_more_btn", "click", mapOf("show" to "${onRecommendClickListener?.isRecommendShow()}"))
                onRecommendClickListener?.onSingClick()
            }
            R.id.image_top_more -> {
                context.findActivity()?.let {
                    // This return leaves onClick entirely, so nothing is logged outside
                    // PlaybackActivity.
                    if (it !is PlaybackActivity) return
                    val uid = mv?.user?.uid
                    AppLog.logEvent("mv", "click_more", mapOf("owner_uid" to "$uid", "mv_id" to "${mv?.mvId}"))
                    onRecommendClickListener?.onMoreClick()
                }
            }
            R.id.iv_back_top -> {
                onRecommendClickListener?.onBackToTopClick()
            }
            // Close hands back navigation to the hosting activity.
            R.id.image_close -> context.findActivity()?.onBackPressed()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    /**
     * Clears the listener and unregisters before detaching. Removing hideTitle stops a pending
     * 3-second hide from touching views after detach.
     */
    override fun onDetachedFromWindow() {
        this.onRecommendClickListener = null
        this.initView()
        EventBusHelper.unregister(this)
        removeCallbacks(hideTitle)
        super.onDetachedFromWindow()
    }

    /**
     * Runs on the main thread. Only events whose uid matches the MV author's are applied: the new
     * relation is copied onto the MV's user and the strip is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowChangedEvent) {
        mv?.let {
            val eventUid = event.user.uid
            val mvUser = it.user
            if (mvUser != null && TextUtils.equals(eventUid, mvUser.uid)) {
                mvUser.relation = event.user.relation
                checkShowTopFollowContainer()
            }
        }
    }

    /**
     * Acts only when the offset actually changes. For playType 3, or playType 1 with subtype 5,
     * the title stays visible, and the more button follows showImageTopMore away from rest but is
     * hidden at offset 0. For other MVs, or when mv is null, returning to 0 hides the title bar
     * after 3000 ms. Any other offset cancels that hide and restores the title if it was hidden.
     */
    fun onOffsetChanged(verticalOffset: Int) {
        mv?.let {
            if (it.playType == 3 || it.playSubtype == 5 && it.playType == 1) {
                if (mVerticalOffset != verticalOffset) {
                    mVerticalOffset = verticalOffset
                    if (verticalOffset != 0) {
                        mViewBinding.title.visibility = View.VISIBLE;
                        showImageTopMore()
                    } else {
                        mViewBinding.title.visibility = View.VISIBLE;
                        mViewBinding.imageTopMore.gone()
                    }
                }
                return
            }
        }
        if (mVerticalOffset != verticalOffset) {
            mVerticalOffset = verticalOffset
            if (verticalOffset == 0) {
                // Moving 0 → 20 → 0 removes the first posting and schedules a fresh one, so only
                // one delayed hide is pending.
                postDelayed(hideTitle, 3000)
            } else {
                removeCallbacks(hideTitle)
                if (mViewBinding.title.visibility != View.VISIBLE) {
                    mViewBinding.title.visible()
                    showImageTopMore()
                }
            }
        }
    }

    /**
     * Sets the title, using the video-book title for video books, and the badges. It resets the
     * top background to a color with zero alpha, so the bar starts clear until updateCover raises
     * the alpha.
     */
    fun setMv(mv: MV) {
        this.mv = mv
        mViewBinding.title.text = if (mv.isVideoBook) mv.getVideoBookTitle() else mv.title
        mViewBinding.hasHq.setVisibleOrGone(mv.mixType == 1)
        mViewBinding.hasMemberLimit.setVisibleOrGone(NewUserBenefitManager.isSongMemberLimited(mv.song))
        mViewBinding.topViewBg.setBackgroundRes(R.color.translucent)
        mViewBinding.topViewBg.background.alpha = 0
        showImageTopMore()
    }

    /**
     * Stores the mode before refreshing, because refreshSingBtn reads the field.
     */
    fun setSingType(type: PlaybackActivity.PlaybackMode) {
        this.type = type
        refreshSingBtn()
    }

    /**
     * The button is visible only when requested, the author is not the viewer and playType is not
     * 0. A null playType passes the last test.
     */
    fun showBackToTop(show: Boolean) {
        mViewBinding.ivBackTop?.setVisibleOrGone(show && mv?.user?.isSelf != true && mv?.playType != 0)
    }

    /**
     * Showing controls at rest hides the title row with INVISIBLE, keeping its layout space.
     * Hiding controls restores the title and re-applies the badge and more-button rules.
     */
    fun showControlView(show: Boolean) {
        if (show) {
            if (mv != null && mVerticalOffset == 0) {
                mViewBinding.title.visibility = View.INVISIBLE
                mViewBinding.hasHq.visibility = View.INVISIBLE
                mViewBinding.hasMemberLimit.visibility = View.INVISIBLE
                mViewBinding.imageTopMore.visibility = View.INVISIBLE
            }
        } else {
            mViewBinding.title.visible()
            mViewBinding.hasHq.setVisibleOrGone(mv?.mixType == 1)
            mViewBinding.hasMemberLimit.setVisibleOrGone(NewUserBenefitManager.isSongMemberLimited(mv?.song))
            showImageTopMore()
        }
    }

    /**
     * Only the strip background changes; its visibility is left to checkShowTopFollowContainer.
     */
    fun showRecommend(show: Boolean) {
        mViewBinding.topFollowContainerBg.setBackgroundResource(if (show) R.drawable.bg_top_follow_selected else R.drawable.bg_top_follow_normal)
    }

    /**
     * For playType 1 or 2, overflow leaves the cover state once: the background becomes opaque,
     * the strip is enabled, and the icons switch to white-tinted more/close. Without overflow, the
     * method enters the cover state once and then scales the background alpha with the scroll
     * offset. Other playTypes, including a null mv, change nothing.
     */
    fun updateCover(overflow: Boolean, height: Int) {
        val playType = mv?.playType
        when {
            overflow && playType == 1 -> {
                if (isCoverShown) {
                    isCoverShown = false
                    mViewBinding.topViewBg?.background?.alpha = 255
                    showTopFollow = true
                    mViewBinding.imageClose.loadStaticImage(R.drawable.ic_vi_more, placeholder = R.drawable.ic_vi_more)
                    mViewBinding.imageTopMore.loadStaticImage(R.drawable.ic_player_close, placeholder = R.drawable.ic_player_close)
                    mViewBinding.imageClose.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
                    mViewBinding.imageTopMore.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
                    checkShowTopFollowContainer()
                }

            }
            overflow && playType == 2 -> {
                if (isCoverShown) {
                    isCoverShown = false
                    mViewBinding.topViewBg?.background?.alpha = 255
                    showTopFollow = true
                    checkShowTopFollowContainer()
                    mViewBinding.imageClose?.loadStaticImage(R.drawable.ic_vi_more, placeholder = R.drawable.ic_vi_more)
                    mViewBinding.imageTopMore?.loadStaticImage(R.drawable.ic_player_close, placeholder = R.drawable.ic_player_close)
                    mViewBinding.imageClose?.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
                    mViewBinding.imageTopMore?.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)

                }

            }
            // Reached for playType 1 or 2 only when overflow is false, because the two branches
            // above catch overflow.
            playType == 1 || playType == 2 -> {
                if (!isCoverShown) {
                    isCoverShown = true
                    mViewBinding.imageClose?.loadStaticImage(R.drawable.ic_vi_less, placeholder = R.drawable.ic_vi_less)
                    mViewBinding.imageTopMore?.loadStaticImage(R.drawable.ic_player_open, placeholder = R.drawable.ic_player_open)
                    mViewBinding.imageClose?.clearColorFilter()
                    mViewBinding.imageTopMore?.clearColorFilter()
                }

                // The alpha is the scroll offset divided by height. For example, an offset of -150
                // with a height of 300 gives 0.5, so the background alpha becomes 127. It is not
                // clamped when the offset exceeds height, and height 0 skips the step to avoid
                // division by zero.
                if (height > 0) {
                    val offset = kotlin.math.abs(mVerticalOffset).toFloat()
                    val alpha = offset / height
                    mViewBinding.topViewBg?.background?.alpha = (0xff * alpha).toInt()

                    // Start and end are both white, so the title stays white at any alpha.
                    val transitionColor = evaluateTransitionColor(ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), alpha)
                    mViewBinding.title.setTextColor(transitionColor)

                    // Turns the strip off while the cover is shown, and the next line then hides
                    // it. When height is not positive, showTopFollow keeps its previous value.
                    showTopFollow = false
                }
                checkShowTopFollowContainer()
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the bar keeps its layout while the title row is hidden.
     */
    private val hideTitle = Runnable {
        mViewBinding.run {
            hasHq.visibility = View.INVISIBLE
            hasMemberLimit.visibility = View.INVISIBLE
            title.visibility = View.INVISIBLE
            imageTopMore.visibility = View.INVISIBLE
        }
    }
}
