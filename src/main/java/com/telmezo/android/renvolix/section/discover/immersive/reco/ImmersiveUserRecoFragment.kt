/*
 * Shows one recommended user as a full-screen page in an immersive feed, together with a music
 * video that plays behind the user's details. initView reads the fragment arguments and asks
 * ImmersiveMvViewModel to load the video. When its mv LiveData emits, initMvInfo builds the follow
 * button, reason, avatar banner, tags, song name, user name, description and seek bar. The
 * parent-scoped ImmersiveViewModel publishes page changes, and this page compares them with its
 * own position to rewind, prepare, preload or recycle its player. onResume and onPause start and
 * stop both the banner and the player. The progress LiveData and the user's drags keep the seek
 * bar and the highlight progress view in step.
 */
package com.telmezo.android.renvolix.section.discover.immersive.reco

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import bannerconfig.BannerIndicatorConfig

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.ImmersiveUserRec
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentImmersiveUserRecoBinding
import com.telmezo.android.renvolix.section.discover.immersive.ImmersiveViewModel
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersiveMvViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.PlaybackBannerLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.fillHashtags
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.widget.KaraGradientTextView
import com.telmezo.karabanner.Banner
import com.telmezo.karabanner.indicator.CircleIndicator
import com.telmezo.karabanner.util.BannerUtils

import kotlinx.coroutines.delay

import logging.Logger2

class ImmersiveUserRecoFragment :
    Hilt_ImmersiveUserRecoFragment<FragmentImmersiveUserRecoBinding>() {

    companion object {
        /**
         * Stores the arguments under the keys that initView reads back. When data is null,
         * initView returns early and userRecData stays uninitialized, so doOnResumed does nothing
         * for that page.
         */
        fun newInstance(
            data: ImmersiveUserRec?,
            isFirstMV: Boolean,
            position: Int = 0,
            extra: HashMap<String, String>? = null
        ): Fragment {
            return ImmersiveUserRecoFragment().apply {
                val args = Bundle()
                args.putParcelable("user_rec", data)
                args.putBoolean("first_mv", isFirstMV)
                args.putInt("POSITION", position)
                args.putSerializable("EXTRA", extra)
                arguments = args
            }
        }
    }

    /**
     * Starts with an empty list. initLoopAvatar replaces its items through the banner's setDatas.
     */
    private val bannerAdapter: ImmsersvieUserLoopAvatarAdapter by lazy {
        ImmsersvieUserLoopAvatarAdapter(emptyList())
    }

    /**
     * Assigned only in initView, and only when the "user_rec" argument is present. doOnResumed
     * checks isInitialized before reading it, and the click listeners that read it are set only
     * after the assignment.
     */
    internal lateinit var userRecData: ImmersiveUserRec
    private val viewModel by viewModels<ImmersiveMvViewModel>()
    /**
     * Scoped to the parent fragment, so all pages in the feed share the same page-change LiveData
     * and the same isHighLight flag.
     */
    private val outerViewModel by viewModels<ImmersiveViewModel>({ requireParentFragment() })
    /**
     * Taken from the recommendation. While it is null, every player call in this fragment is
     * skipped.
     */
    private var mv: MV? = null
    /**
     * This page's index in the parent feed, compared against the positions in currentPageLiveData.
     */
    internal var position: Int = 0
    private var isFirst: Boolean = false
    private var avatarBanner: Banner<ImageInfo, ImmsersvieUserLoopAvatarAdapter>? = null
    /**
     * True while the user drags the seek bar. The progress observer skips updates during that time
     * so playback does not move the thumb under the finger.
     */
    private var inTrackingTouch = false

    private var rotate: RotateAnimation? = null
    /**
     * Built on first use and then reused: a full linear turn about the view's centre every 2500
     * ms, repeating forever.
     */
    private val rotateAnimation: RotateAnimation
        get() {
            if (rotate == null) {
                rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                val interpolator = LinearInterpolator()
                rotate?.interpolator = interpolator
                rotate?.duration = 2500
                rotate?.repeatCount = Animation.INFINITE
                rotate?.fillAfter = true
            }
            return rotate!!
        }
    /**
     * True from onResume until onPause, and also cleared when this page becomes the next page. The
     * isPlaying observer uses it to enlarge the progress bar only for a visible page that is
     * paused.
     */
    private var resumed = false

    override fun bindingView(): FragmentImmersiveUserRecoBinding {
        return FragmentImmersiveUserRecoBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        avatarBanner = view.findViewById(R.id.avatarBanner)
        initView()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        avatarBanner?.start()
        doOnResumed()
    }

    /**
     * The "onPause" tag is passed to the view model along with the pause request.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        avatarBanner?.stop()
        mv?.let {
            viewModel.pause(it.playerId, from = "onPause")
        }
    }

    /**
     * Restarts the page after resume and logs the show events. Those events are logged even when
     * there is no MV.
     */
    private fun doOnResumed() {
        if (activity == null || !::userRecData.isInitialized) {
            return
        }
        val mv = this.mv
        if (mv != null) {
            // The animation is started only when none is attached, so an animation that is already
            // running is not restarted.
            if (mViewBinding.ivPlayAnim.animation == null) {
                mViewBinding.ivPlayAnim.startAnimation(
                    rotateAnimation
                )
            }
            // When a highlight exists and this page's flag no longer matches the parent's shared
            // flag, the flag is copied over. The player is then prepared again with the URL from
            // getUrl and started, and hasPaused is cleared. If getUrl returns null, nothing
            // starts.
            if (viewModel.hasHighlight) {
                if (viewModel.isHighlight != outerViewModel.isHighLight) {
                    viewModel.isHighlight = outerViewModel.isHighLight
                    viewModel.getUrl(mv)?.let {
                        viewModel.prepare(mv.playerId, it)
                        viewModel.start(mv.playerId, "resume")
                    }
                    viewModel.hasPaused = false
                } else {
                    checkPlayerStatus(mv.playerId, "resume")
                    viewModel.start(mv.playerId, "resume")
                }
            } else {
                checkPlayerStatus(mv.playerId, "resume")
                viewModel.start(mv.playerId, "resume")
            }
            // Picks the small thumb style for the state that was just chosen, highlight or normal.
            if (viewModel.isHighlight && viewModel.hasHighlight) {
                mViewBinding.sbProgress.setHighlightSmallDrawable()
            } else {
                mViewBinding.sbProgress.setNormalSmallDrawable()
            }
        }

        AppLog.logLabelEvent("follow_recommend_module", "show")
        val map = hashMapOf<String, String>()
        // A null uid or reason is logged as an empty string.
        val uid = userRecData.user?.uid ?: ""
        map["uid"] = uid
        val reason = userRecData.reason?: ""
        map["rec_reason"] = reason
        AppLog.logEvent("follow_recommend_module","user:show", map)

    }

    /**
     * Prepares the player again with the MV URL only when getPlayerState() returns 1. If there is
     * no player or no MV, nothing happens.
     */
    private fun checkPlayerStatus(playerId: String, from: String) {
        val player = viewModel.getCurrentPlayer(playerId, "start $from")
        if (player?.getPlayerState() == 1 && mv != null) {
            viewModel.getUrl(mv!!)?.let {
                viewModel.prepare(mv!!.playerId, it)
            }
        }
    }

    private fun initView() {
        // A missing POSITION defaults to 0 and a missing first_mv to false. A missing
        // recommendation returns before the MV is set up and before the click listener is
        // attached.
        position = arguments?.getInt("POSITION") ?: 0
        isFirst = arguments?.getBoolean("first_mv") ?: false
        val ur = arguments?.getParcelable<ImmersiveUserRec>("user_rec") ?: return
        this.userRecData = ur
        mv = this.userRecData.mv
        // initMV must run before getMvInfo. The loaded MV comes back through viewModel.mv, which
        // initObserver watches to build the UI.
        mv?.let {
            viewModel.initMV(requireContext(), it)
            viewModel.getMvInfo(it, false)
        }
        mViewBinding.clContainer.setOnClickListener {
            jumpUserProfile()
        }
    }

    /**
     * Does nothing without a user. When there is no MV, mv_id is sent as an empty string.
     */
    private fun jumpUserProfile() {
        userRecData.user?.let {
            PlaybackBannerLauncher.openProfile(
                requireContext(), it, "user_rec", hashMapOf<String, String>().apply {
                    val mv_id = mv?.mvId?.toString() ?: ""
                    this["mv_id"] = mv_id
                    this["follow_recommend_module_type"] = "immersion_feed_recommend"
                    this["rec_reason"] = userRecData.reason ?: ""
                }
            )
        }
    }

    private fun initObserver() {
        // The branches are checked in order and the first match wins, so a position equal to both
        // nextPosition and currentPosition takes only the first branch. For example, with position
        // 3 and a page state of current 2 and next 3, the player is rewound to 0 and resumed is
        // cleared.
        outerViewModel.currentPageLiveData.observe(viewLifecycleOwner) {
            mv?.let { mv ->
                when (position) {
                    it.nextPosition -> {
                        resumed = false
                        viewModel.hasPaused = false
                        viewModel.seekTo(mv.playerId, 0)
                    }
                    // Becoming the previous page still prepares this page's player with the
                    // "current" tag.
                    it.prevPosition -> {
                        initPlayerWithPosition(position, "current")
                    }
                    it.currentPosition -> {
                        // The coroutine stays suspended until the fragment is resumed, then waits
                        // 200 ms and prepares this page's own position, so the position check in
                        // initPlayerWithPosition passes.
                        lifecycleScope.launchWhenResumed {
                            delay(200L)
                            initPlayerWithPosition(position, "next preload")
                        }
                    }
                    it.lastPosition -> {
                        // Releases the player of a page that has moved to lastPosition.
                        viewModel.recycle(mv.playerId, "closePosition $position")
                    }
                }
            }
        }
        viewModel.mv.observe(viewLifecycleOwner) { mv ->
            initMvInfo(mv)
        }

        // When playback stops on a resumed page, the thumb changes to the middle style and the
        // highlight bar becomes 4 dp tall. In every other case, the thumb uses the small style and
        // the bar is 2 dp tall.
        viewModel.isPlaying.observe(viewLifecycleOwner) {
            if (!it && resumed) {
                if (viewModel.isHighlight && viewModel.hasHighlight) {
                    mViewBinding.sbProgress.setHighlightMiddleDrawable()
                } else {
                    mViewBinding.sbProgress.setNormalMiddleDrawable()
                }

                mViewBinding.highlightProgressView?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = DisplayUtils.dpIntToPxWithContext(it.context, 4).toInt()
                    it.layoutParams = layoutParams
                }
            } else {
                if (viewModel.isHighlight && viewModel.hasHighlight) {
                    mViewBinding.sbProgress.setHighlightSmallDrawable()
                } else {
                    mViewBinding.sbProgress.setNormalSmallDrawable()
                }

                mViewBinding.highlightProgressView?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.height = DisplayUtils.dpIntToPxWithContext(it.context, 2).toInt()
                    it.layoutParams = layoutParams
                }
            }
        }

        // getPlayPercent turns the reported progress into a percentage. The seek bar and the
        // highlight view (as a 0–1 fraction) are written only when that value differs from the
        // current seek bar progress, and not during a drag.
        viewModel.progress.observe(viewLifecycleOwner) {
            (viewModel.mv.value)?.let { mv ->
                if (!inTrackingTouch) {
                    val currentPercent = viewModel.getPlayPercent(mv.playerId, it)
                    if (currentPercent != mViewBinding.sbProgress.progress) {
                        mViewBinding.sbProgress.progress = currentPercent
                        mViewBinding.highlightProgressView.setCurrentProgress(
                            currentPercent / 100f
                        )
                    }
                }
            }
        }
    }

    /**
     * Acts only when prepaedPosition equals this page's position. The view model is registered as
     * the audio listener and the ExoPlayer listener only on the unprepared path, right before
     * prepare, so a prepared player is left alone.
     */
    internal fun initPlayerWithPosition(prepaedPosition: Int, tag: String) {
        DebugLog.debug(Logger2.tag("ImmersiveFragment"), "pos: $prepaedPosition , fragPos:$position $this")
        if (prepaedPosition == position) {
            mv?.let { mv ->
                val player = viewModel.getCurrentPlayer(mv.playerId, "initPlayer $position")
               if (player != null) {
                    DebugLog.info(
                        Logger2.tag("ImmersivePlayer"),
                        "$tag player :${mv.playerId}, isPrepared: ${player.isPrepared}"
                    )
                    if (!player.isPrepared) {
                        player.setAudioListener(viewModel)
                        player.exoPlayer.addListener(viewModel)
                        viewModel.getUrl(mv)?.let {
                            viewModel.prepare(mv.playerId, it)
                        }
                    }
                }
            }
        }
    }

    private fun initUserName(mv: MV) {
        // A copy of the user with "@" prefixed to screenName is shown. The MV's own user object is
        // not changed.
        val usr = mv.user?.let { it.copy(screenName = "@" + it.screenName) }
        mViewBinding.userName.setData(
            usr,
            nameSize = 17f,
            maxRow = 2,
        )
    }

    /**
     * Runs each time the MV emits, replacing the click listener. A click follows or unfollows
     * depending on the user's current isFollow, and the button is styled right away.
     */
    private fun initFollow() {
        mViewBinding.btnFollow.setOnClickListener {
            userRecData.user?.let {
                if (it.isFollow) {
                    unFollowUser(it)
                } else {
                    followUser(it)
                }
            }
        }
        userRecData.user?.let { refreshFollowBtn(it) }
    }

    private fun initRecReason() {
        mViewBinding.tvRecoReason.setVisible()
        // The reason text is shown even when userRecData.reason is null.
        mViewBinding.tvRecoReason.text = userRecData.reason
    }

    private fun initLoopAvatar() {
        // The banner is set up with a lifecycle observer, 6 dp circle indicators 23 dp from the
        // bottom, and a click that opens the profile.
        avatarBanner?.apply {
            setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this@ImmersiveUserRecoFragment)
                .setIndicator(CircleIndicator(this@ImmersiveUserRecoFragment.context))
                .setOnBannerListener { _, _ ->
                    jumpUserProfile()
                }
                .setIndicatorMargins(
                    BannerIndicatorConfig.Margins(
                        0,
                        0,
                        0,
                        BannerUtils.dpToPx(23f)
                    )
                ).setIndicatorWidth(BannerUtils.dpToPx(6f), BannerUtils.dpToPx(6f))
            // Uses the avatar album when it has images. Otherwise it falls back to a single-item
            // list holding avatarUrl.
            if (userRecData.user?.avatarAlbum.isNullOrEmpty()) {
                setDatas(listOf(userRecData.user?.avatarUrl))
            } else {
                setDatas(userRecData.user?.avatarAlbum)
            }
        }
    }

    /**
     * Runs on every MV emission. initSeekBar comes last because changeHighlightProgressView reads
     * viewModel.mv.value.
     */
    private fun initMvInfo(mv: MV) {
        initFollow()
        initRecReason()
        initLoopAvatar()
        initUserTags()
        initSongName(mv)
        initUserName(mv)
        initDesc(mv)
        initSeekBar(mv)
    }

    private fun isSmallPhone(): Boolean {
        // Compares the screen height with 785 dp converted to pixels. Small screens get one line
        // of tags and one line of description instead of two.
        return AppResourceCache.getScreenHeight() <= DisplayUtils.dpIntToPx(785)
    }

    private fun initUserTags() {
        fillHashtags(
            mViewBinding.floatUserTag,
            userRecData.user?.tags,
            if (isSmallPhone()) {
                1
            } else {
                2
            }
        )
    }

    private fun initSongName(mv: MV) {
        mViewBinding.tvSongName.text = String.format(getString(R.string.RecommendType_Playing), mv.title)
    }

    /**
     * Clears the tag container, limits it to line rows, and adds one chip for each hashtag whose
     * tag is not null. Official tags get a gradient and, when tagDesc is set, a tip dialog on
     * click. Every chip is 16 dp tall, wraps its text width, and has 6 dp of horizontal padding.
     */
    private fun fillTag(hashList: List<Hashtag>?, line: Int) {
        mViewBinding.floatUserTag.removeAllViews()
        mViewBinding.floatUserTag.setMaxLines(line)
        hashList?.forEach { hashtag ->
            if (hashtag.tag == null) {
                return@forEach
            }
            val kvChild = KaraGradientTextView(requireContext())
            kvChild.text = hashtag.tag
            kvChild.setTextSize(12f)
            if (hashtag.official) {
                kvChild.setNormal(false)
                kvChild.setGradientColor(
                    Color.parseColor("#FFD44F"),
                    Color.parseColor("#1AE7FF"),
                    0
                )
                kvChild.setBackgroundRes(R.drawable.bg_immersive_official_tag)
                hashtag.tagDesc?.let { tagDesc ->
                    kvChild.setOnClickListener {
                        // The dialog needs an activity, so a view that is not attached to one
                        // shows nothing.
                        it.findActivityOfView()?.let { context ->
                            val tid = hashtag.tag
                            KaraTipDialog(
                                context,
                                tagDesc,
                                context.getString(R.string.Common_Ok),
                                tid ?: ""
                            ).show()
                        }
                    }
                }
            } else {
                kvChild.setNormal(true)
                kvChild.setTextColor(kvChild.resources.getColor(com.telmezo.basic.R.color.color_12))
                kvChild.setBackgroundRes(R.drawable.bg_immersive_notofficial_tag)
            }
            kvChild.gravity = Gravity.CENTER
            kvChild.setPadding(
                DisplayUtils.dpIntToPxWithContext(kvChild.context, 6).toInt(),
                0,
                DisplayUtils.dpIntToPxWithContext(kvChild.context, 6).toInt(),
                0
            )

            kvChild.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dpIntToPxWithContext(kvChild.context, 16).toInt()
                )
            mViewBinding.floatUserTag.addView(kvChild)
        }
    }


    private fun initDesc(mv: MV) {
        mv.desc.let { desc ->
            val spannableString =
                desc.toString()
            // The description is shown as plain text built from desc.toString().
            mViewBinding.txtDesc.setText(spannableString)

            if (isSmallPhone()) {
                mViewBinding.txtDesc.maxLines = 1
            } else {
                mViewBinding.txtDesc.maxLines = 2
            }
        }
    }


    private fun followUser(targetUser: User) {
        // A logged-out user is sent to login with the follow action and uid. If no
        // FragmentActivity can be found, the method returns without doing anything.
        if (!AccountManager.isLoggedIn) {
            LoginActivity.start(
                ActivityUtils.getFragmentActivity(context) ?: return,
                params = hashMapOf(
                    "action" to "follow",
                    "trigger" to "follow_user",
                    "uid" to targetUser.uid
                ),
                fromDialog = false
            )
        } else {
            ResponseUnwrapper
                .unwrapOnMainThread(
                    HttpManager.api.followUsers2(
                        targetUser.uid,
                        source = "user_rec"
                    )
                )
                .subscribe({
                    // The server's relation is written onto the shared User object. The UI and
                    // toast are touched only while the fragment is still added, because the reply
                    // can arrive after it is detached.
                    targetUser.relation = it.relation
                    if (isAdded) refreshFollowBtn(targetUser)
                    val map = hashMapOf<String, String>()
                    val uid = userRecData.user?.uid ?: ""
                    map["uid"] = uid
                    val reason = userRecData.reason ?: ""
                    map["rec_reason"] = reason
                    AppLog.logEvent("user","follow", map)

                    if (isAdded) {
                        toastMessageFragmentDefault(
                            this@ImmersiveUserRecoFragment,
                            getString(R.string.pgc_d_2)
                        )
                    }
                }, {
                    // The error toast is skipped when the fragment no longer has a context.
                    context?.run {
                        toastErrorDefault(this, it)
                    }
                })
        }
    }

    /**
     * Unlike followUser, this does not check login first. Its error toast uses the application
     * context, so it can still appear after the fragment is detached.
     */
    private fun unFollowUser(targetUser: User) {
        ResponseUnwrapper
            .unwrapOnMainThread(HttpManager.api.unfollowUsers(targetUser.uid))
            .subscribe({
                targetUser.relation = it.relation
                if (isAdded) refreshFollowBtn(targetUser)
            }, {
                toastErrorDefault(App.get(), it)
            })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initSeekBar(mv: MV) {
        changeHighlightProgressView()
        mViewBinding.sbProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Fires for both drags and changes made in code, so the time label and the highlight
            // bar follow either one.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setSeekTime(progress)
                mViewBinding.highlightProgressView.setCurrentProgress(progress / 100f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                inTrackingTouch = true
                startSeek()
            }

            // The player seeks only when the finger lifts, through stopSeek, not on every change
            // during the drag.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                inTrackingTouch = false
                seekBar?.let {
                    stopSeek(it.progress)
                }
            }

        })

        // Forward touches on the container to the seek bar, clamped to its horizontal bounds
        mViewBinding.clSeekbar.setOnTouchListener { v, event ->
            val seekRect = Rect()
            mViewBinding.sbProgress.getHitRect(seekRect)
            // The y value is fixed to the seek bar's vertical centre, so a touch anywhere in the
            // container hits the bar.
            val seekY: Float =
                seekRect.top + (-seekRect.top + seekRect.bottom) / 2.0f

            val minX = 0f
            // The x value is made relative to the bar and clamped. For example, with left 40 and
            // width 600, a touch at x 20 becomes 0 and a touch at x 700 becomes 600.
            var seekX = event.x - seekRect.left
            if (seekX < minX) {
                seekX = minX
            } else if (seekX > seekRect.width()) {
                seekX = seekRect.width().toFloat()
            }
            val event2: MotionEvent = MotionEvent.obtain(
                event.downTime, event.eventTime,
                event.action, seekX, seekY, event.metaState
            )
            // The listener returns whatever the seek bar's onTouchEvent returns.
            mViewBinding.sbProgress.onTouchEvent(event2)
        }
    }

    /**
     * The start and end markers are shown only when a highlight exists but highlight mode is off.
     * Each marker sits at its time in seconds divided by the duration. For example, an
     * immersionStart of 30000 with a duration of 120 gives 30 / 120 = 0.25.
     */
    private fun changeHighlightProgressView() {
        if (viewModel.hasHighlight && !viewModel.isHighlight) {
            mViewBinding.highlightProgressView.showHighlightView()
            viewModel.mv.value?.let { mv ->
                val highlightBeginTime = mv.immersionStart
                val highlightEndTime = mv.immersionEnd
                mViewBinding.highlightProgressView.setStartLinePosition(
                    highlightBeginTime / 1000 * 1.0f / mv.duration * 1.0f
                )
                mViewBinding.highlightProgressView.setEndLinePosition(
                    highlightEndTime / 1000 * 1.0f / mv.duration * 1.0f
                )
            }
        } else {
            mViewBinding.highlightProgressView.hideHighlightView()
        }
    }

    /**
     * In highlight mode the total is the highlight window, otherwise the full duration. For
     * example, progress 50 on a duration of 200 shows 100 seconds.
     */
    private fun setSeekTime(progress: Int) {
        (viewModel.mv.value)?.let { mv ->
            val totalTime: Long = if (viewModel.isHighlight) {
                ((mv.immersionEnd - mv.immersionStart) / 1000).toLong()
            } else {
                mv.duration.toLong()
            }
            val currentTime = totalTime * progress / 100f
            mViewBinding.tvSeekTime.text = formatDurationSeconds(currentTime.toLong())
        }
        val timeStr = viewModel.getDurationStrWithSeek()
        // The total time label is written only when its text actually changes.
        if (!TextUtils.equals(timeStr, mViewBinding.tvSeekTotalTime.text)) {
            mViewBinding.tvSeekTotalTime.text = timeStr
        }
    }

    /**
     * Shows the time label, switches to the big thumb style and makes the highlight bar 10 dp tall
     * while dragging.
     */
    private fun startSeek() {
        mViewBinding.llSeekTime.setVisible()
        if (viewModel.isHighlight && viewModel.hasHighlight) {
            mViewBinding.sbProgress.setHighlightBigDrawable()
        } else {
            mViewBinding.sbProgress.setNormalBigDrawable()
        }
        mViewBinding.highlightProgressView?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = DisplayUtils.dpIntToPxWithContext(it.context, 10).toInt()
            it.layoutParams = layoutParams
        }
    }

    /**
     * Restores the small thumb style and the 2 dp bar, seeks the player to the final percentage,
     * hides the time label, and clears viewModel.set.
     */
    private fun stopSeek(progress: Int) {
        if (viewModel.isHighlight && viewModel.hasHighlight) {
            mViewBinding.sbProgress.setHighlightSmallDrawable()
        } else {
            mViewBinding.sbProgress.setNormalSmallDrawable()
        }
        mViewBinding.highlightProgressView?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = DisplayUtils.dpIntToPxWithContext(it.context, 2).toInt()
            it.layoutParams = layoutParams
        }
        mv?.let {
            viewModel.seekWithPercent(it.playerId, mViewBinding.sbProgress.progress)
        }
        mViewBinding.llSeekTime.setGone()
        viewModel.set.clear()
    }

    /**
     * A followed user gets the unfollow label at 14 sp with color_5 and the bg_immersive_fc
     * background. Otherwise the button shows the follow label at 16 sp with color_8 and the
     * bg_immersive_f background.
     */
    internal fun refreshFollowBtn(targetUser: User) {
        if (targetUser.isFollow) {
            mViewBinding.btnFollow.setTextSize(14f)
            mViewBinding.btnFollow.text = getString(R.string.string_immersive_unfollow)
            mViewBinding.btnFollow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.telmezo.basic.R.color.color_5
                )
            )
            mViewBinding.btnFollow.setBackgroundResource(R.drawable.bg_immersive_fc)
        } else {
            mViewBinding.btnFollow.setTextSize(16f)
            mViewBinding.btnFollow.text = getString(R.string.string_immersive_follow)
            mViewBinding.btnFollow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.telmezo.basic.R.color.color_8
                )
            )
            mViewBinding.btnFollow.setBackgroundResource(R.drawable.bg_immersive_f)
        }
    }
}
