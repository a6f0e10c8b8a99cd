/*
 * Shows the live-room monster widget: an icon with level text, a life bar and a countdown, whose
 * visibility and videos follow the activity-scoped MonsterViewModel. onViewCreated copies the
 * arguments into the view model and then registers observers. Each status change goes through
 * showMonsterStatus, which refreshes the text with updateMonsterInfo and queues status videos. Two
 * deques run playback one item at a time: status videos play on monsterAnimIv with higher-priority
 * states pushed to the front, and award entries play on a lazily inflated stub, each followed by a
 * MonsterAwardDialog whose dismissal starts the next entry. The icon's window position and width
 * are reported back through the view model and repository.
 */
package com.telmezo.android.renvolix.liveroom.monster

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.animationeffect.AnimListenerAdapter
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentMonsterBinding
import com.telmezo.android.renvolix.databinding.ViewStubEnterAnimBinding
import com.telmezo.android.renvolix.databinding.ViewstubMonsterBoxBinding
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.data.Monster
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatDurationShort
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.util.ScaleType
import image.loadStaticImage
import java.io.File
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

class MonsterFragment : Hilt_MonsterFragment<FragmentMonsterBinding>() {

    companion object {
        const val TAG_MONSTER_FRAGMENT = "MonsterFragment"

        /**
         * Stores the values under the REFER, FROM_ANCHOR_INVITE and log_extra keys, which initData
         * reads back. log_extra is left out when null, so the view model's logExtra then becomes
         * null.
         */
        @JvmStatic
        fun newInstance(
            refer: String,
            logExtra: HashMap<String, String>? = null,
            fromAnchorInvite: String? = null
        ): MonsterFragment {
            val fragment = MonsterFragment()
            // fromAnchorInvite is held in a field and also kept in the arguments bundle.
            fragment.fromAnchorInvite = fromAnchorInvite
            val args = Bundle()
            args.putString("REFER", refer)
            args.putString("FROM_ANCHOR_INVITE", fromAnchorInvite)
            logExtra?.let {
                args.putSerializable("log_extra", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    //这里数据指定是单例的
    val viewModel: MonsterViewModel by activityViewModels()

    /**
     * Binding for the award-video stub. It stays null until startGiftAwardAnimation first inflates
     * the stub, so stopAllAnimation skips stopping that player if no award was ever shown.
     */
    private var mViewStubEnterAnimViewBinding: ViewStubEnterAnimBinding? = null

    /**
     * Binding for the box stub. It is inflated on the first showMonsterBoxEnter call.
     */
    private var mViewStubMonsterAwardViewBinding: ViewstubMonsterBoxBinding? = null

    /**
     * Filled by initData from the view model and sent with analytics events and the box animation.
     */
    var ownerUid: String = ""
    var roomId: String = ""

    /**
     * Passed to MonsterFightDialog. initData replaces it only when the arguments hold a non-null
     * value.
     */
    var fromAnchorInvite: String? = ""

    /**
     * One queued status video: the asset path and loop count that startMonsterStatusAnim picks for
     * a state.
     */
    inner class StatusAnimInfo(
        val status: RoomState,
        val path: String,
        val loopCount: Int
    )

    /**
     * States whose isAboveThreshold is true go to the head and the rest go to the tail.
     * showMonsterStatusAnimation takes the head only when nothing is playing.
     */
    private val statusAnimQueue = ConcurrentLinkedDeque<StatusAnimInfo>()

    //互斥播放受到的奖励
    inner class AwardAnimInfo(val data: LiveRoomChatData? = null, val source: Int? = null, val level:Int)

    /**
     * Award results for the current user are put at the head. Delayed lottery notices are added at
     * the tail. Entries with data play a video and then open a dialog. Entries without data only
     * open the box.
     */
    private val awardAnimQueue = ConcurrentLinkedDeque<AwardAnimInfo>()

    /**
     * Reused by updateMonsterInfo and cleared on every call. The level text view is given this
     * same instance.
     */
    var ssb: SpannableStringBuilder = SpannableStringBuilder()

    /**
     * Both dialogs are created on first use, reused afterwards, and set to null in onDestroyView.
     */
    private var awardDialog: MonsterAwardDialog? = null
    private var fightDialog: MonsterFightDialog? = null

    /**
     * Looping bob animator. It is created once and cancelled but never set to null, so a later
     * start reuses it.
     */
    var transtionUp: ValueAnimator? = null


    /**
     * Shows the container again only for Idle, Waiting or Paused. Visibility is left unchanged for
     * other states. Called when the temporary hide flag goes back to false.
     */
    private fun checkMonsterStatus() {
        val curStatus = viewModel.monsterStatus.value
        if (curStatus == RoomState.IdleState //未开始才展示出来
            || curStatus == RoomState.WaitingState  //进攻ing
            || curStatus == RoomState.PausedState
        ) {
            mViewBinding.monsterContainer.setVisibleOrGone(true)
            setMonsterVisibility(true)
        }
    }

    /**
     * Saves the right edge of monsterContent (left plus width) once. While the stored value is 0
     * or missing, for example when this runs before layout gives a width, it is recomputed on each
     * call.
     */
    private fun getViewWidth() {
        if ((viewModel.roomRepository.getMonsterViewWidth() ?: 0) > 0) return
        val width = mViewBinding.monsterContent.width + mViewBinding.monsterContent.left
        viewModel.roomRepository.setMonsterViewWidth(width)
    }

    /**
     * Visibility seen on the previous call. It starts as null, so the first call while hidden
     * still runs and records false.
     */
    private var lastGenerateMonsterViewLocationVisible: Boolean? = null
    private fun generateMonsterViewLocation(): Pair<Int, Int>? {
        // The location is recomputed whenever the logo is visible. While it stays hidden, null is
        // returned, the same value used for "hidden".
        if (!mViewBinding.monsterLogoIv.isVisible && mViewBinding.monsterLogoIv.isVisible == lastGenerateMonsterViewLocationVisible) {
            return null
        }
        lastGenerateMonsterViewLocationVisible = mViewBinding.monsterLogoIv.isVisible
        if (mViewBinding.monsterLogoIv.isVisible) {
            // Returns the logo's top and bottom Y in window coordinates. For example, a top of 400
            // and a measured height of 120 give (400, 520).
            val position = IntArray(2)
            mViewBinding.monsterLogoIv.getLocationInWindow(position)
            return Pair(position[1], position[1] + mViewBinding.monsterLogoIv.measuredHeight)
        } else {
            return null
        }
    }

    //用来统计整个大怪的直播周期是哪一场
    var stat_monster_level = 0

    /**
     * Must run before setObservers, because analytics and the fight dialog use roomId, ownerUid
     * and fromAnchorInvite. refer is set on the view model first, then roomId and ownerUid are
     * read from the view model's refer-based getters.
     */
    private fun initData() {
        arguments?.let {
            viewModel.refer = it.getString("REFER")
            viewModel.logExtra = it.getSerializable("log_extra") as HashMap<String, String>?
            fromAnchorInvite = it.getString("FROM_ANCHOR_INVITE") ?: fromAnchorInvite
        }
        roomId = viewModel.roomIdByRefer
        ownerUid = viewModel.ownerUidByRefer
    }

    /**
     * Dismisses the fight dialog and clears the view model's monsterData after an Ended or Failed
     * state.
     */
    private fun resetInfo() {
        fightDialog?.dismissDialog()
        if ("live_room" == viewModel.refer) viewModel.monsterData = null
        else viewModel.monsterData = null
    }

    /**
     * Eight keyframes over 1400 ms make seven 200 ms segments. The icon rises 7 dp in the first
     * 200 ms, returns by 400 ms, and rests for the remaining 1000 ms, repeating without end.
     * translationY is negated so positive values move the icon up. Stopping cancels the animator
     * and resets the offset to 0.
     */
    private fun setMonsterAvatarAnim(start: Boolean) {
        if (start) {
            if (transtionUp == null) {
                transtionUp =
                    ValueAnimator.ofFloat(0f, DisplayUtils.dpIntToPx(7), 0f, 0f, 0f, 0f, 0f, 0f)
                        .apply {
                            duration = 1400
                            repeatMode = ValueAnimator.RESTART
                            repeatCount = ValueAnimator.INFINITE
                            removeAllUpdateListeners()
                            addUpdateListener {
                                // Frames are skipped once isFinished is true, so late callbacks do
                                // not touch the views.
                                if (isFinished) return@addUpdateListener
                                mViewBinding.monsterLogoIv?.apply {
                                    translationY = -(it.animatedValue as Float)
                                }
                            }
                        }

            }
            transtionUp?.let {
                if (!it.isRunning) it.start()
            }
        } else {
            transtionUp?.cancel()
            mViewBinding.monsterLogoIv?.apply {
                translationY = 0f
            }
        }
    }

    /**
     * One-shot pulse played when the Ended state arrives. Seven scale keyframes over 720 ms give
     * six 120 ms segments, from 1 up to 1.3, down to 0.8 and back to 1. The animator is not
     * stored, so stopAllAnimation does not cancel it.
     */
    private fun setMonsterAvatarAnim2() {
        ValueAnimator.ofFloat(1f, 1.1f, 1.3f, 1.1f, 0.9f, 0.8f, 1f).apply {
            duration = 720
            addUpdateListener {
                if (isFinished) return@addUpdateListener
                mViewBinding.monsterLogoIv?.apply {
                    scaleX = (it.animatedValue as Float)
                }
                mViewBinding.monsterLogoIv?.apply {
                    scaleY = (it.animatedValue as Float)
                }
            }
            start()
        }
    }

    /**
     * The margin is in pixels. Callers convert from dp first.
     */
    private fun setMonsterLogoMargin(margin: Int) {
        mViewBinding.monsterLogoIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin =
                margin
        }
    }

    /**
     * Only reports visibility to the repository. Callers change the container themselves with
     * setVisibleOrGone.
     */
    private fun setMonsterVisibility(visibility: Boolean) {
        viewModel.roomRepository.updateMonsterVisibility(visibility)
    }

    /**
     * handleFlow is called before any observer is attached. Changes to room uptime and live data
     * both go through checkMonsterLiveDataTime, which presumably updates monsterStatus and the
     * countdown that the observers below react to.
     */
    private fun setObservers() {
        viewModel.handleFlow()
        viewModel.roomUpTime.observe(viewLifecycleOwner) {
            viewModel.checkMonsterLiveDataTime()
        }
        viewModel.monsterStatus.observe(viewLifecycleOwner) {
            showMonsterStatus(it)
        }
        viewModel.monsterLiveData.observe(viewLifecycleOwner) {
            viewModel.checkMonsterLiveDataTime()
        }
        viewModel.monsterHasLottery.observe(viewLifecycleOwner) {
            // Waits 1500 ms and drops the notice if the activity is already destroyed. Otherwise
            // it queues source (first) and level (second) at the tail, so the user's own award
            // results still play first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(1500)
                context?.findActivity()?.apply {
                    if (isActivityDestroyed) return@launch
                }
                awardAnimQueue.offerLast(AwardAnimInfo(source = it.first, level = it.second))
                startGiftAwardAnimation()
            }
        }
        viewModel.monsterCountDownTimestamp.observe(viewLifecycleOwner) {
            // The tag holds the last value shown, so a repeated value does not reformat the text.
            if (it != mViewBinding.monsterTimeTv.tag) {
                mViewBinding.monsterTimeTv.text = formatDurationShort(it.toLong())
                mViewBinding.monsterTimeTv.tag = it
                val monsterLive = viewModel.monsterLiveData.value
                val monsterLiveDataAvailable = monsterLive != null
                val viewShow = mViewBinding.monsterContainer?.isVisible == true
                val isMonsterFighting = viewModel.monsterStatus.value == RoomState.PausedState
                // While fighting and visible, each countdown tick refreshes the info. When
                // updateMonsterInfo reports a change, another Paused video is queued, so the fight
                // video plays again after the life text changes.
                if (monsterLiveDataAvailable && viewShow && isMonsterFighting) {
                    if (updateMonsterInfo(monsterLive!!)) {
                        startMonsterStatusAnim(RoomState.PausedState)
                    }
                }
            }
        }
        viewModel.monsterAwardInfo.observe(viewLifecycleOwner) {
            // Only type 28 messages for the current user are used. They go to the head of the
            // queue so they play before pending lottery entries. The level falls back to 0 when
            // there is no live data.
            if (it.type == 28 &&
                !AccountManager.isDifferentUser(it.user)
            ) {
                awardAnimQueue.offerFirst(
                    AwardAnimInfo(
                        data = it,
                        level = viewModel.monsterLiveData.value?.level ?: 0
                    )
                )
                startGiftAwardAnimation()
            }
        }
        // Clicks are throttled to 500 ms. The fight dialog opens only in Paused with live data
        // present, and the same dialog instance is reused.
        mViewBinding.monsterContainer.setThrottledClickListener(500) {
            //进入大怪挑战状态下可点击
            if (viewModel.monsterStatus.value == RoomState.PausedState && viewModel.monsterLiveData.value != null) {
                AnalyticsTracker.logEvent("monster", "processing_click", hashMapOf(
                    "monsert_id" to viewModel.monsterLiveData.value?.monsterId.toString(),
                    "level" to viewModel.monsterLiveData.value?.level.toString(),
                    "room_id" to roomId,
                    "owner_id" to ownerUid
                )
                )
                if (fightDialog == null) {
                    fightDialog = MonsterFightDialog.newInstance(fromAnchorInvite = fromAnchorInvite)
                }
                fightDialog?.showDialog(this@MonsterFragment, "monster_fight_dialog")
            }
        }
        
        viewModel.monsterViewAdditionalMarginTopLiveData.observe(viewLifecycleOwner) { additionalMargin ->

            val parentLayoutParams =
                (mViewBinding.monsterLogoIv?.layoutParams as? ConstraintLayout.LayoutParams)
            // A non-null extra margin gives 130 + extra dp. For example, 20 gives 150 dp converted
            // to pixels. With no extra margin the default is 135 dp. Layout params are reassigned
            // only when the value changes, so an unchanged margin does not trigger another layout.
            // The location is posted in both cases.
            if (null != additionalMargin && parentLayoutParams != null) {
                //在额外边距上再加130dp的偏移
                val additionalMarginTop = DisplayUtils.dpIntToPxInt(130 + additionalMargin)
                if (parentLayoutParams.topMargin != additionalMarginTop) {
                    parentLayoutParams.topMargin = additionalMarginTop
                    mViewBinding.monsterLogoIv.layoutParams = parentLayoutParams
                }
                //通知Location变化
                viewModel.monsterViewLocationLiveData.postValue(generateMonsterViewLocation())
            } else {
                if (parentLayoutParams != null) {
                    if (parentLayoutParams.topMargin != DisplayUtils.dpIntToPxInt(135)) {
                        parentLayoutParams.topMargin = DisplayUtils.dpIntToPxInt(135)
                        mViewBinding.monsterLogoIv.layoutParams = parentLayoutParams
                    }
                    //通知Location变化
                    viewModel.monsterViewLocationLiveData.postValue(generateMonsterViewLocation())
                }
            }
        }
        
        // liveType is read once while the observers are set up. Type 2 follows the repository's
        // margin flow for the view's lifetime. Every other type gets a fixed 130 dp, and a later
        // liveType change is not picked up.
        val roomLiveType = viewModel.liveType.value
        if (roomLiveType == 2) {
            viewLifecycleOwner.launchAndRepeatWithVLF {
                viewModel.roomRepository.monsterLogoMarginFlow().collect { margin ->
                    margin?.let { setMonsterLogoMargin(it) }
                }
            }
        } else {
            setMonsterLogoMargin(DisplayUtils.dpIntToPxInt(130))
        }
        // When the flag goes back to false, checkMonsterStatus shows the icon again only in the
        // states where it belongs.
        viewModel.hideMainIconLiveData.observe(viewLifecycleOwner) { shouldHide ->
            if (shouldHide) {
                //临时隐藏起来
                mViewBinding.monsterContainer?.setVisibleOrGone(false)
                setMonsterVisibility(false)
            } else {
                checkMonsterStatus()
            }
        }

        //监听UI刷新
        mViewBinding.monsterLogoIv.viewTreeObserver.apply {
            // This runs on every layout pass, but the width is stored only on the first. The
            // location is posted on every pass while the logo is visible.
            this.addOnGlobalLayoutListener {
                getViewWidth()
                viewModel.monsterViewLocationLiveData.postValue(generateMonsterViewLocation())
            }
        }
    }

    /**
     * Returns early without live data, so a status that arrives before the data is ignored. Ended
     * and Failed do not hide the container here. Hiding happens in showMonsterStatusAnimation
     * after their video ends.
     */
    private fun showMonsterStatus(status: RoomState) {
        val monsterLive = viewModel.monsterLiveData.value ?: return
        val curLevel = monsterLive.level
        var map = hashMapOf(
            "monsert_id" to viewModel.monsterLiveData.value?.monsterId.toString(),
            "level" to curLevel.toString(),
            "room_id" to roomId,
            "owner_id" to ownerUid
        )
        val tag = mViewBinding.monsterLogoIv.tag
        // The tag holds the level whose icon is loaded. For example, a tag of 3 with new data at
        // level 3 skips the reload, while level 4 loads that level's configured icon.
        if (tag !is Int || curLevel != tag) {
            ClientConfigManager.xConfig.monster?.monsterIcons?.getMonsterIcon(monsterLive.level)?.let {
                mViewBinding.monsterLogoIv.loadStaticImage(it)
            }
            mViewBinding.monsterLogoIv.tag = curLevel
        }
        updateMonsterInfo(monsterLive)
        when (status) {
            RoomState.IdleState -> {
                // The icon shows in these states only when shouldHideIcon is false.
                mViewBinding.monsterContainer.setVisibleOrGone(true && !viewModel.shouldHideIcon())
                setMonsterVisibility(true && !viewModel.shouldHideIcon())
                AnalyticsTracker.logEvent("monster", "coming_show", map)
            }
            RoomState.WaitingState -> {
                mViewBinding.monsterContainer.setVisibleOrGone(true && !viewModel.shouldHideIcon())
                setMonsterVisibility(true && !viewModel.shouldHideIcon())
                // Only Waiting queues a video on entry. The Paused fight video comes from the
                // countdown observer.
                startMonsterStatusAnim(status)
            }
            RoomState.PausedState -> {
                mViewBinding.monsterContainer.setVisibleOrGone(true && !viewModel.shouldHideIcon())
                setMonsterVisibility( true && !viewModel.shouldHideIcon())
                AnalyticsTracker.logEvent("monster", "processing_show", map)
            }
            RoomState.EndedState -> {
                setMonsterAvatarAnim2()
                startMonsterStatusAnim(status)
                resetInfo()
            }
            // Failed plays the monster_fight_success video and logs disappear_show with the extra
            // flag set to 1.
            RoomState.FailedState -> {
                startMonsterStatusAnim(status)
                val burstMap = HashMap<String, String>().apply {
                    putAll(map)
                    put("suceess", "1")
                }
                AnalyticsTracker.logEvent("monster", "disappear_show", burstMap)
                resetInfo()
            }
            else -> {
            }
        }
        // The bob runs only while the container is visible, so the call after Idle, Waiting or
        // Paused follows the visibility set above.
        setMonsterAvatarAnim(mViewBinding.monsterContainer?.isVisible == true)
    }

    /**
     * getParent is non-null only until the stub is inflated, so inflation happens once. refer is
     * monster_box when source is 1 and normal otherwise. The level is kept in stat_monster_level
     * for the next reward_get_succeed event.
     */
    fun showMonsterBoxEnter(source: Int, level:Int) {
        if (mViewBinding.stubMonsterBox.getParent() != null) {
            mViewStubMonsterAwardViewBinding = ViewstubMonsterBoxBinding.bind(mViewBinding.stubMonsterBox.inflate())
        }
        this.mViewStubMonsterAwardViewBinding?.apply {
            monsterBoxContainer?.showAnimation(roomId, ownerUid, source, hashMapOf("monster_level" to level.toString(), "room_id" to roomId, "owner_id" to ownerUid, "refer" to if(source == 1) "monster_box" else "normal"))
        }
        stat_monster_level = level
    }

    /**
     * Each completed video schedules the next one, so only one runs at a time.
     */
    private fun showMonsterStatusAnimation() {
        if (mViewBinding.monsterAnimIv.isRunning()) return
        val info = statusAnimQueue.pollFirst()  //队列头的动画优先播放
        info?.let{
            info?.let {
                // Ended raises the logo to 2 dp elevation so it draws above the video. Every other
                // state uses 1 dp.
                if (it.status == RoomState.EndedState) {
                    mViewBinding.monsterLogoIv.elevation = DisplayUtils.dpIntToPx(2)
                    
                } else {
                    mViewBinding.monsterLogoIv.elevation = DisplayUtils.dpIntToPx(1)
                }
            }
            mViewBinding.monsterAnimIv?.apply {
                this.setVisibleOrGone(true)
                this.setScaleType(ScaleType.CENTER_CROP)
                this.setAnimListener(object : AnimListenerAdapter() {
                    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                        DebugLog.logMessage(Timber.tag("monster"), "onVideoRender $frameIndex ${config?.jsonConfig.toString()}")
                    }
                    override fun onVideoComplete() {
                        DebugLog.logMessage(Timber.tag("monster"), "onVideoComplete :${info.path}")
                        
                        // After a 1000 ms pause, what happens depends on the finished entry. If
                        // its state is above threshold, the queue is cleared and the chain stops.
                        // The container is then hidden if the current status is also above
                        // threshold, and shown (subject to shouldHideIcon) otherwise.
                        mViewBinding.monsterLogoIv.postDelayed({
                            if (isFinished) return@postDelayed
                            val isCurrentStatusAboveThreshold = viewModel.monsterStatus.value?.isAboveThreshold == true
                            if (info?.status?.isAboveThreshold == true) {
                                if(info?.status == RoomState.EndedState) { //图标不再放在最上面
                                    mViewBinding.monsterLogoIv.elevation = DisplayUtils.dpIntToPx(1)
                                }
                                statusAnimQueue.clear()
                                if (isCurrentStatusAboveThreshold) {
                                    this@MonsterFragment.mViewBinding.monsterContainer?.setVisibleOrGone(false)
                                    setMonsterVisibility(false)
                                    setMonsterAvatarAnim(false)
                                } else {
                                    this@MonsterFragment.mViewBinding.monsterContainer?.setVisibleOrGone(true && !viewModel.shouldHideIcon())
                                    setMonsterVisibility(true && !viewModel.shouldHideIcon())
                                }
                            } else {
                                // After a lower-priority video, if the current status has reached
                                // the threshold, queued Ended entries are dropped and all other
                                // entries remain. The next entry is then played.
                                if (isCurrentStatusAboveThreshold) {
                                    val iterator = statusAnimQueue.iterator()
                                    while (iterator.hasNext()) {
                                        val next = iterator.next()
                                        if (next.status != RoomState.FailedState) {
                                            if (next.status == RoomState.EndedState) {
                                                iterator.remove()
                                            }
                                        }
                                    }
                                }
                                showMonsterStatusAnimation()
                            }
                        }, 1000)
                    }
                })
                // The loop count comes from startMonsterStatusAnim: 2 for Waiting, 3 for Ended and
                // Failed, 1 otherwise.
                this.setLoop(info.loopCount)
                val assets = this.resources.assets
                lifecycleScope.launchWithScope {
                    this@apply.startPlay(assets, info.path)
                }
            }
        }
    }

    /**
     * Returns while a video plays or the award dialog is open. Dismissing the dialog calls this
     * again, which moves the queue forward. An entry without data only opens the box and returns,
     * so the remaining entries wait for the next trigger.
     */
    private fun startGiftAwardAnimation() { 
        if (mViewBinding.viewStubAwardAnim.getParent() != null) {
            mViewStubEnterAnimViewBinding = ViewStubEnterAnimBinding.bind(mViewBinding.viewStubAwardAnim.inflate())
        }
        this.mViewStubEnterAnimViewBinding?.apply {
            videoViewEnterAnim?.apply {
                if (this.isRunning() || awardDialog?.isShowing() == true) return
                val info = awardAnimQueue.pollFirst()
                if (info != null) {
                    val data = info.data
                    if (data == null) { //没有发现获奖信息可能需要抽取
                        info.source?.let{
                            showMonsterBoxEnter(it, info.level)
                        }
                        return
                    }
                    this.setScaleType(ScaleType.FIT_CENTER)
                    // The dialog opens at frame 12 for reward type 2 and at frame 20 otherwise.
                    // Only that exact frame index triggers it.
                    val move = if (data.rewardType == 2)  12 else 20  //动画提示显示时间不同

                    this.setAnimListener(object: AnimListenerAdapter() {
                        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                            if (frameIndex == move) {
                                // Posted to the layout's thread and skipped if the activity has
                                // already been destroyed.
                                mViewBinding.monsterLayout.post {
                                    context?.findActivity()?.apply {
                                        if (isActivityDestroyed) return@post
                                    }
                                    if (awardDialog == null) {
                                        awardDialog = MonsterAwardDialog(requireContext())
                                    }
                                    // The second argument is true for reward types 3 and 4.
                                    awardDialog?.update(data.monsterGiftItems, data.rewardType == 4 || data.rewardType == 3)
                                    awardDialog?.setDialogDismissListener {
                                        startGiftAwardAnimation()
                                    }
                                    awardDialog?.show()
                                    val infoList = JSONArray()
                                    data.monsterGiftItems?.forEach {
                                        val obj = JSONObject()
                                        obj.put("reward_id", "${it.rewardId}")
                                        obj.put("reward_level", "${it.rewardLevel}")
                                        obj.put("num", "${it.num}")
                                        infoList.put(obj)
                                    }
                                    // After a box was opened, stat_monster_level is above 0. The
                                    // event then sends an empty monster id and the box level, and
                                    // the value is reset to 0. For example, a box at level 5 sends
                                    // monster_level "5". Otherwise the live data's id and the
                                    // reward's statMonsterLevel are sent.
                                    val monsterId = if (stat_monster_level > 0) "" else viewModel.monsterLiveData.value?.monsterId
                                    val level = if (stat_monster_level > 0) stat_monster_level else data.statMonsterLevel
                                    AnalyticsTracker.logEvent("monster", "reward_get_succeed", hashMapOf(
                                        "monsert_id" to monsterId.toString(),
                                        "monster_level" to level.toString(),
                                        "room_id" to roomId,
                                        "owner_id" to ownerUid,
                                        "reward_type" to "${data.rewardType}",
                                        "reward_info" to infoList.toString()
                                    )
                                    )
                                    stat_monster_level = 0
                                }
                            }
                        }

                    })
                    
                    this.setLoop(1)
                    // Type 2 uses the lottery file path and type 3 or 4 the fall path, each
                    // falling back to a bundled asset when null. Any other type uses the normal
                    // award asset.
                    val path = when (data.rewardType) {
                        2 -> {
                            MonsterResManager.instance.getMonsterLetteryPath() ?: "monster/monster_fight_award_all.mp4"
                        }
                        3, 4 -> {
                            MonsterResManager.instance.getLetteryFallPath() ?: "monster/monster_fight_box.mp4"
                        }
                        else ->
                            "monster/monster_fight_award_normal.mp4"
                    }    
                    
                    val assets = this.resources.assets
                    lifecycleScope.launchWithScope {
                        // A path not starting with monster/ is played as a file. Otherwise it is
                        // read from the app assets.
                        if (!path.startsWith("monster/")) {
                            this@apply.startPlay(File(path))
                        } else {
                            this@apply.startPlay(assets, path)
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is queued while the container is hidden.
     */
    private fun startMonsterStatusAnim(status: RoomState) {
        DebugLog.logMessage(Timber.tag("monster"), "startMonsterAnim :$status")
        if (mViewBinding.monsterContainer != null && !mViewBinding.monsterContainer.isVisible) return
        // Waiting plays the attack video, Paused the fight video, Failed the fight_success video
        // and Ended the fight_failure video.
        val path = when (status) {
            RoomState.WaitingState -> "monster/monster_attack.mp4"
            RoomState.PausedState -> "monster/monster_fight.mp4"
            RoomState.FailedState -> "monster/monster_fight_success.mp4"
            RoomState.EndedState -> "monster/monster_fight_failure.mp4"
            else -> ""
        }
        val loop = when (status) {
            RoomState.WaitingState -> "2".toInt()
            RoomState.FailedState -> "3".toInt()
            RoomState.EndedState -> "3".toInt()
            else -> "1".toInt()
        }
        val info = StatusAnimInfo(status, path, loop)
        // Above-threshold states jump the queue. They still wait for any video already playing to
        // finish.
        if (status.isAboveThreshold) { //入队前根据优先级插入
            statusAnimQueue.offerFirst(info)
        } else {
            statusAnimQueue.offerLast(info)
        }
        showMonsterStatusAnimation()
    }

    /**
     * The queues are cleared before the players are stopped, so any chained call that runs
     * afterwards finds nothing to play. The one-shot pulse from setMonsterAvatarAnim2 is not
     * cancelled.
     */
    private fun stopAllAnimation() {
        statusAnimQueue.clear()
        mViewBinding.monsterAnimIv?.stopPlay()
        mViewBinding.monsterAnimIv?.gone()
        awardAnimQueue.clear()
        this.mViewStubEnterAnimViewBinding?.videoViewEnterAnim?.stopPlay()
        transtionUp?.cancel()
    }

    override fun bindingView(): FragmentMonsterBinding {
        return FragmentMonsterBinding.inflate(layoutInflater)
    }

    /**
     * Dialog dismissal is wrapped in try because dismissing during teardown can throw. Both
     * references are cleared so the next view gets new dialogs.
     */
    override fun onDestroyView() {
        stopAllAnimation()
        try {
            if (awardDialog?.isShowing == true) {
                awardDialog?.dismiss()
            }
            if (fightDialog?.isVisible == true) {
                fightDialog?.dismissDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        awardDialog = null
        fightDialog = null
        super.onDestroyView()
    }

    /**
     * initData must run before setObservers, because observers and analytics read the values it
     * sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初始化数据
        initData()

        //设置观察者
        setObservers()

    }
    
    /**
     * Returns true when the level text changed. In Paused, Ended and Failed, that result is
     * replaced by monsterProgress.setText's return value. The countdown observer uses this result
     * to decide whether to replay the fight video.
     */
    private fun updateMonsterInfo(monster: Monster): Boolean {
        ssb.clear()
        val text = App.context.getString(R.string.Monsters_Level)
        val msgContent = String.format(text, monster.level)

        ssb.append(msgContent)
        val span = StyleSpan(Typeface.BOLD)
        // The bold span is applied before the waiting line is added. With EXCLUSIVE_EXCLUSIVE it
        // does not extend, so only the level line is bold.
        ssb.setSpan(span, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (viewModel.monsterStatus.value == RoomState.IdleState || viewModel.monsterStatus.value == RoomState.WaitingState) {
            val lastStr = App.context.getString(R.string.monster_live_waiting_text)
            ssb.append("\n").append(lastStr)
        }

        var updatedDialog = false
        // The tag stores the plain string, so spans play no part in the comparison.
        if (ssb.toString() != mViewBinding.monsterLevelTv.tag) {
            mViewBinding.monsterLevelTv.text = ssb
            mViewBinding.monsterLevelTv.tag = ssb.toString()
            updatedDialog = true
        }


        //更新血槽
        when(viewModel.monsterStatus.value) {
            // The life bar is hidden before the fight starts and shown with the remaining life
            // once it begins.
            RoomState.IdleState, RoomState.WaitingState -> {
                mViewBinding.monsterProgress.setVisibleOrGone(false)
            }
            RoomState.PausedState, RoomState.EndedState, RoomState.FailedState -> {
                updatedDialog = mViewBinding.monsterProgress.setText(monster.leftLife)
                mViewBinding.monsterProgress.setProgress(monster.leftLifeProgress())
                mViewBinding.monsterProgress.setVisibleOrGone(true)
            }
            else -> {

            }
        }
        
        // The open fight dialog receives the same data so it stays in sync with the widget.
        if (fightDialog?.isVisible == true) {
            fightDialog?.updateMonsterInfo(monster)
        }
        return updatedDialog
    }

}
