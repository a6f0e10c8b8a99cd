/*
 * Shows the summary screen after a live room ends, with a different layout for the room owner and
 * for viewers. The companion factory packs the room data into fragment arguments. onViewCreated
 * copies those arguments into the activity-scoped view model and the views, then observers on the
 * view model's role and gift/gem data pick the layout and replace the first counts once the fetch
 * returns. For viewers, a follow button gets its state from a profile request on every resume and
 * from the follow and unfollow results. The follow and profile subscriptions are collected in one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.databinding.FragmentLiveFinishBinding
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.viewmodels.LiveFinishViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.UIUtils
import io.reactivex.disposables.CompositeDisposable
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import image.GlideImageOptions
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import image.createPendantImageInfo
import analytics.AnalyticsTracker

class LiveFinishFragment: KaraFragment<FragmentLiveFinishBinding>() {
    /**
     * Scoped to the host activity, so liveId, isOwner, ownerUid and roleType written here are
     * shared with anything else in that activity that uses the same view model.
     */
    private val viewModel by activityViewModels<LiveFinishViewModel>()
    /**
     * Holds the follow and profile request subscriptions so onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cached follow state, derived from User.isFollow for the latest relation. It decides whether
     * a click follows or unfollows, and it is set by the profile, follow and unfollow results.
     */
    private var isFollow = false
    /**
     * Read from the arguments in initArguments. It must be set before initView runs, because
     * initView uses it to hide the back button.
     */
    private var isImmersive = false
    /**
     * The live_room_type argument: 0 sends "audio" to the follow request, and any other value
     * sends "video".
     */
    private var liveType = 0

    override fun bindingView(): FragmentLiveFinishBinding {
        return FragmentLiveFinishBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.instance.leaveBreadcrumb("event_live_finished", "live_finished")
        arguments?.let {
        }
    }

    /**
     * Order matters here. initArguments fills the view model and isImmersive before initView reads
     * isImmersive. It also sets roleType before initObserver, so the first observer call already
     * picks the right layout. The gift/gem fetch comes last, and the observer writes its result.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initView()
        initObserver()
        viewModel.fetchLiveGiftGems()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun initArguments() {
        arguments?.let {
            viewModel.liveId = it.getString("room_id")
            viewModel.isOwner = it.getBoolean("is_owner", false)
            viewModel.ownerUid = it.getString("UID", "")
            // roleType 0 marks the owner and 1 marks a viewer. The roleType observer and onResume
            // branch on these values.
            viewModel.roleType.value =
                if (viewModel.isOwner) 0 else 1
            liveType = it.getInt("live_room_type", 0)
            val tips = it.getString("TIPS")
            val imageInfo = it.getParcelable<ImageInfo>("avatar_url")
            val ownerName = it.getString("owner_name")
            val totalUser = it.getInt("total_user", 0)
            val upTime = it.getLong("DURATION", 0L)
            val avatarModifiers = it.getParcelableArrayList<AvatarModifier>("avatar_modifier")
            val liveBgUrl = it.getString("bg_url")
            mViewBinding.finishTitle?.text = getString(2131889155)
            mViewBinding.finishTitleDesc?.setVisible()
            // When TIPS is missing or empty, the text falls back to one of two strings chosen by
            // isOwner. Otherwise the given tip is shown.
            mViewBinding.finishTitleDesc?.text = if (TextUtils.isEmpty(tips)) getString(
                if (viewModel.isOwner) 2131889157 else 2131889156
            ) else tips
            mViewBinding.finishUserName?.text =
                if (!TextUtils.isEmpty(ownerName)) ownerName else ""
            // Combines the avatar with its modifiers (the factory passes at most one) into one
            // image, drawn as a circle with a 2dp white border.
            mViewBinding.finishUserAvatar?.loadStaticImage(
                createPendantImageInfo(imageInfo, avatarModifiers),
                options = GlideImageOptions.Builder()
                    .circleWithBorder(UIUtils.dp2px(2f, context).toInt(), Color.WHITE)
            )
            // Opens the profile with a User that carries only the owner uid. ownerUid defaults to
            // an empty string when the argument is absent.
            mViewBinding.finishUserAvatar?.setOnClickListener {
                context?.let {
                    ProfileActivity.openProfile(User().apply { uid = viewModel.ownerUid }, it, "")
                }
            }
            // These counts and the duration come from the arguments and show straight away. The
            // liveGiftGems observer overwrites them when the fetch returns.
            mViewBinding.liveWatchCount?.text = totalUser.toString()
            mViewBinding.liveWatchCountText?.setTextRes(2131890175)
            mViewBinding.liveDuration?.text = TimeUtils.formatDurationSecondHHMMSS(upTime)
            mViewBinding.liveDurationText?.setTextRes(2131890200)
            // The background is requested only for a non-blank URL. Otherwise, and when loading
            // fails, liveBg keeps whatever the layout gives it.
            if (!liveBgUrl.isNullOrBlank()) {
                val target = ListenerTarget.create(object : ResourceListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap) {
                        mViewBinding.liveBg?.setImageBitmap(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {

                    }
                }, AppResourceCache.maxLines, AppResourceCache.targetSdkVersion)
                // The fragment itself is passed as the first argument, with center scaling, and
                // the bitmap arrives through the listener target above.
                ImageManager.loadImageWithTarget(
                    this,
                    liveBgUrl,
                    GlideImageOptions.Builder()
                        .scaleType(GlideImageOptions.ScaleMode.CENTER),
                    target
                )
            }
            isImmersive = it.getBoolean("live_room_is_immersive", false)
        }
    }

    private fun initObserver() {
        // LiveData delivers the current value once the view lifecycle starts, so this runs after
        // initArguments has set roleType. Any value other than 0 takes the viewer branch.
        viewModel.roleType.observe(viewLifecycleOwner) {
            if (it == 0) {
                startForAnchor()
            } else {
                startForAudience()
            }
        }
        // A null payload is ignored. Missing sub-fields show as "0", and viewCount and uptime
        // replace the values taken from the arguments.
        viewModel.liveGiftGems.observe(viewLifecycleOwner) {
            it?.let {
                mViewBinding.liveNewAddCount?.text = (it.info?.newFollowerCount ?: 0L).toString()
                mViewBinding.liveGiveGiftCount?.text = (it.info?.giftUserCount ?: 0L).toString()
                mViewBinding.liveReceiveGiftCount?.text = (it.gems?.total ?: 0L).toString()
                mViewBinding.liveWatchCount?.text = (it.info?.viewCount ?: 0L).toString()
                mViewBinding.liveDuration?.text =
                    TimeUtils.formatDurationSecondHHMMSS(it.info?.uptime ?: 0L)
                val roleType = viewModel.roleType.value
                // The highlight row appears only for the owner with a clip count above zero. For
                // example, an owner with clipCount 3 sees the group, with "3" formatted into the
                // string. A viewer, or a count of 0 or null, hides it.
                if (roleType == 0 && (it.info?.clipCount ?: 0) > 0) {
                    mViewBinding.finishInfoHighlightGroup.setVisible()
                    mViewBinding.finishInfoHighlightContent.text =
                        getString(2131888759, it.info?.clipCount?.toString())
                } else {
                    mViewBinding.finishInfoHighlightGroup.setGone()
                }
            }
        }
    }

    private fun initView() {
        // In immersive mode the back button is made invisible rather than gone, so it still takes
        // up its space in the layout.
        mViewBinding.toolbarBack.setVisibleOrInvisible(!isImmersive)
        mViewBinding.toolbarBack.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Owner layout: applies the number typeface to all five counters, sets the labels of the three
     * owner-only counters, and hides the follow button.
     */
    private fun startForAnchor() {
        mViewBinding.liveWatchCount.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.liveNewAddCount.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.liveNewAddCountText.setTextRes(2131890173)
        mViewBinding.liveDuration.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.liveGiveGiftCount.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.liveGiveGiftCountText.setTextRes(2131890174)
        mViewBinding.liveReceiveGiftCount.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.liveReceiveGiftCountText.setTextRes(2131889355)
        mViewBinding.followLiveUser.setGone()
    }

    /**
     * Viewer layout: centres the watch count and the duration by constraining each on both sides
     * to a single view id. It hides the follower and gift counters and wires the follow toggle.
     */
    private fun startForAudience() {
        (mViewBinding.liveWatchCount?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.startToStart = R.id.live_finish_group_root
            it.endToEnd = R.id.live_finish_group_root
        }
        mViewBinding.liveWatchCount.typeface = TypefaceManager.getNumberTypeface()
        (mViewBinding.liveDuration?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Both sides are tied to the same id, which centres liveDuration horizontally on that
            // view.
            it.startToStart = 2131365571
            it.endToEnd = 2131365571
        }
        mViewBinding.liveDuration.typeface = TypefaceManager.getNumberTypeface()
        mViewBinding.liveNewAddCount.setGone()
        mViewBinding.liveNewAddCountText.setGone()
        mViewBinding.liveGiveGiftCount.setGone()
        mViewBinding.liveGiveGiftCountText.setGone()
        mViewBinding.liveReceiveGiftCount.setGone()
        mViewBinding.liveReceiveGiftCountText.setGone()
        // Branches on the cached isFollow. The state changes only after a server or popup result
        // arrives, not on the click itself.
        mViewBinding.followLiveUser?.setOnClickListener {
            if (!isFollow) {
                followOwner()
            } else {
                unfollowOwner()
            }
        }
    }

    /**
     * Viewers only. The profile is fetched again on every resume, so the button reflects follow
     * changes made on other screens, such as after coming back from login or the profile page.
     */
    override fun onResume() {
        super.onResume()
        val roleType = viewModel.roleType.value
        if (roleType == 1) {
            getUserProfile()
        }
    }

    private fun followOwner() {
        // A logged-out user is sent to login with source "live_finish" and empty params, and
        // nothing is followed. The next onResume fetches the profile again.
        if (!AccountManager.instance.isLoggedIn) {
            val params = HashMap<String, String>()
            activity?.let {
                LoginActivity.start(
                    it,
                    "live_finish",
                    params,
                    isFromDialog = false
                )
            }
            return
        }
        // Without an owner uid there is nobody to follow, so no request is sent.
        if (viewModel.ownerUid.isEmpty()) {
            return
        }
        // The button is disabled while the request is in flight so repeated taps cannot send
        // duplicates. Both the success and error paths enable it again.
        mViewBinding.followLiveUser?.isEnabled = false
        val type = if (liveType == 0) "audio" else "video"
        val followUsers = HttpManager.instance.api
            .followUsers2(viewModel.ownerUid, type)
            .unwrapOnMainThread()
            .subscribe({ result: FollowResult ->
                isFollow = User().apply {
                    relation = result.relation
                }.isFollow
                EventBusHelper
                    .post(FollowChangedEvent(User().apply { relation = result.relation }, false))
                // A null relation is treated as 0, which falls to the default branch of
                // changeFollowView.
                changeFollowView(result.relation ?: 0)
                mViewBinding.followLiveUser?.isEnabled = true
                val params = HashMap<String, String>()
                params["user_type"] = "1"
                params["index"] = "0"
                params["room_id"] = viewModel.liveId.toString()
                // Logged with user_type "1", index "0" and the room id as extra parameters.
                VisitTracker.logFollow(
                    "live_finish",
                    viewModel.ownerUid,
                    params = params
                )
            }) { e ->
                App.instance().toastErrorDefault(e)
                mViewBinding.followLiveUser?.isEnabled = true
            }
        // Registered so the request is disposed together with the fragment in onDestroy.
        disposables.add(followUsers)
    }

    /**
     * Unfollowing goes through a popup instead of a direct request. The button stays disabled
     * until the success, error or trailing callback runs, and each of those enables it again.
     */
    private fun unfollowOwner() {
        if (viewModel.ownerUid.isEmpty()) {
            return
        }
        mViewBinding.followLiveUser?.isEnabled = false
        context?.findActivity()?.let {
            FollowDialogs.showUnfollowPopup(
                it,
                User().apply { uid = viewModel.ownerUid },
                { result ->
                    (this.activity ?: return@showUnfollowPopup).let {
                        if (it.isFinishing || it.isDestroyed) {
                            return@showUnfollowPopup
                        }
                        mViewBinding.followLiveUser?.isEnabled = true
                        EventBusHelper
                            .post(FollowChangedEvent(User().apply { relation = result.relation }, false))
                        // Here the event is posted before isFollow is updated, the reverse of the
                        // order in followOwner. Both end in the same state.
                        isFollow = User().apply {
                            relation = result.relation
                        }.isFollow
                        mViewBinding.followLiveUser?.isEnabled = true
                        changeFollowView(relation = result.relation ?: 0)

                        val params = HashMap<String, String>()
                        params["user_type"] = "1"
                        params["index"] = "0"
                        params["room_id"] = viewModel.liveId.toString()
                        VisitTracker.logUnfollow(
                            "live_finish",
                            viewModel.ownerUid,
                            params = params
                        )
                    }

                },
                { error ->
                    App.instance().toastErrorDefault(error)
                    mViewBinding.followLiveUser?.isEnabled = true
                }
            ) {
                mViewBinding.followLiveUser?.isEnabled = true
            }
        }
    }

    /**
     * Always makes the button visible first. Relations 1 and 3 share one background and text
     * colour but use different text. Every other value, including the 0 used for null, gets the
     * third text, background and colour.
     */
    private fun changeFollowView(relation: Int) {
        mViewBinding.followLiveUser.setVisible()
        when (relation) {
            1 -> {
                mViewBinding.followLiveUser?.setText(2131886686)
                mViewBinding.followLiveUser?.setBackgroundRes(2131235175)
                mViewBinding.followLiveUser?.setTextColorRes(2131101533)
            }
            3 -> {
                mViewBinding.followLiveUser?.setText(2131886679)
                mViewBinding.followLiveUser?.setBackgroundRes(2131235175)
                mViewBinding.followLiveUser?.setTextColorRes(2131101533)
            }
            else -> {
                mViewBinding.followLiveUser?.setText(2131886683)
                mViewBinding.followLiveUser?.setBackgroundRes(2131235007)
                mViewBinding.followLiveUser?.setTextColorRes(2131099741)
            }
        }
    }

    /**
     * Success with extra: if followed, the button is hidden and the bottom space is set to 30dp.
     * If not followed, the button is shown, the space is set to 22dp and placed below the
     * highlight container, and the button is styled by relation. Success without extra changes
     * nothing. An error shows the default style and marks the owner as not followed.
     */
    private fun getUserProfile() {
        val disposable = HttpManager.instance
            .api.getUserProfile(viewModel.ownerUid, "livefinish")
            .unwrapOnMainThread()
            .subscribe({ result: UserProfile ->
                result.extra?.let {
                    val relation = it.relation ?: 0
                    isFollow = User().apply {
                        this.relation = relation
                    }.isFollow
                    if (isFollow) {
                        mViewBinding.followLiveUser?.setGone()
                        (mViewBinding.spaceInfoBottom?.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                            DensityUtils2.dpIntToPxWithContext(App.instance(), 30).toInt()
                    } else {
                        mViewBinding.followLiveUser?.setVisible()
                        (mViewBinding.spaceInfoBottom?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                            it.height = DensityUtils2.dpIntToPxWithContext(App.instance(), 22).toInt()
                            // Placing the space below the highlight container means the 22dp gap
                            // is measured from that container while the follow button is shown.
                            it.topToBottom = R.id.finish_info_structure_highlight_container
                        }
                        changeFollowView(relation = relation)
                    }
                }
            }) {
                changeFollowView(0)
                isFollow = false
            }
        disposables.add(disposable)
    }

    companion object {

        @JvmStatic
        fun newInstance(
            info: LiveInfo,
            tip: String,
            isOwner: Boolean,
            refer: String,
            isImmersive: Boolean,
            pathIdParent: String?
        ): LiveFinishFragment {
            return create(info, tip, isOwner, refer, isImmersive, pathIdParent)
        }

        /**
         * The keys written here must match the ones read in initArguments. Null LiveInfo fields
         * fall back to empty strings, 0 or an empty ImageInfo, so the reads get defined values.
         */
        fun create(
            liveInfo: LiveInfo,
            tip: String,
            isOwner: Boolean,
            refer: String,
            isImmersive: Boolean,
            pathParent: String?
        ): LiveFinishFragment {
            return LiveFinishFragment().apply {
                arguments = Bundle().apply {
                    putString("TIPS", tip)
                    putBoolean("is_owner", isOwner)
                    // A missing owner avatar is replaced by an empty ImageInfo of type 0, so this
                    // key always holds an object.
                    putParcelable(
                        "avatar_url", liveInfo.owner?.avatarUrl
                            ?: ImageInfo(type = 0, urls = ArrayList())
                    )
                    putParcelableArrayList(
                        "avatar_modifier", ArrayList<AvatarModifier?>().apply {
                            // only the first avatar modifier is passed on
                            val iterator = liveInfo.owner?.avatarModifiers?.iterator()
                            // The list stays empty when the owner or its modifier list is null, or
                            // when the list has no elements.
                            if (iterator != null && iterator.hasNext()) {
                                add(iterator.next())
                            }
                        }
                    )
                    putString("owner_name", liveInfo.owner?.screenName ?: "")
                    putInt("total_user", liveInfo.totalUser ?: 0)
                    putLong("DURATION", liveInfo.upTime ?: 0L)
                    putString("REFER", refer)
                    putString("room_id", liveInfo.roomId)
                    putString("UID", liveInfo.owner?.uid ?: "")
                    putBoolean("live_room_is_immersive", isImmersive)
                    // Mode 0, which also covers a null liveMode, takes bgUrl as the background.
                    // Any other mode takes the cover.
                    val liveUrl = liveInfo.liveMode ?: 0
                    putInt("live_room_type", liveUrl)
                    if (liveUrl == 0) {
                        putString(
                            "bg_url", liveInfo.bgUrl
                        )
                    } else {
                        putString(
                            "bg_url", liveInfo.cover
                        )
                    }
                }.also {
                    // Builds the path id from the mode plus an owner suffix. For example, an owner
                    // of a video room gives "video:anchor" and a viewer of an audio room gives
                    // "audio".
                    val buffer = StringBuffer()
                    if ((liveInfo.liveMode ?: 0) == 0) {
                        buffer.append("audio")
                    } else {
                        buffer.append("video")
                    }
                    if (isOwner) {
                        buffer.append(":anchor")
                    }
                    localPathId = buffer.toString()
                    // localPathParent is replaced only for a non-empty pathParent. Otherwise it
                    // keeps its current value.
                    if (!pathParent.isNullOrEmpty()) {
                        localPathParent = pathParent
                    }
                    buffer.setLength(0)
                }
            }
        }
    }
}
