/*
 * Runs the on-screen layer of a sing-and-grab match game in a live room: it builds a top
 * container, a bottom container, an effect overlay and a life-count badge, and fills the two
 * containers with child widgets. It then turns each listener callback into widget visibility
 * changes, sound effects and numbered effect animations. A MatchGameController is created lazily
 * with this object as its argument, and most decisions read its state (isSelfInGame,
 * isSessionActive, matchInfo). attach must come before game events so the core has a session, and
 * release drops every widget reference, so the next inflate calls build fresh views.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchInfoRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.data.bean.match.LiveMGRoundInfoRes
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.match.MatchSession
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameAnimationView
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameController
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameHelper
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameListener
import com.telmezo.android.renvolix.liveroom.match.game.core.SegmentAudioPlayer
import com.telmezo.android.renvolix.liveroom.match.game.core.SoundEffectPool
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import logging.Logger2
import java.util.concurrent.TimeUnit

/**
 * Implements both MatchGameListener and MatchGameAnimationView, so the same instance receives
 * game-state callbacks and is the click listener set on every widget it builds.
 */
class LiveMGGameController : MatchGameListener, MatchGameAnimationView {

    /**
     * Guards attach and release so each runs once per cycle: a second attach is ignored until
     * release resets this to false.
     */
    private var attached = false
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * effectWidget and lifeCountWidget are returned to the caller to place, while the containers
     * below own their child widgets through addView.
     */
    private var effectWidget: LiveMGEffectWidget? = null
    private var topContainer: LiveMGTopContainerWidget? = null

    /**
     * Children of topContainer, added by attachTopWidgets.
     */
    private var songLyricPanel: LiveMGSongLyricPanel? = null
    private var singHintWidget: LiveMGSingHintWidget? = null

    /**
     * lifeCountWidget is standalone; the others down to firstSingHintWidget are children of
     * bottomContainer, added by attachBottomWidgets.
     */
    private var lifeCountWidget: LiveMGLifeCountWidget? = null
    private var bottomContainer: LiveMGBottomContainerWidget? = null
    private var grabSongWidget: LiveMGGrabSongWidget? = null
    private var userSingAcceptWidget: LiveMGUserSingAcceptWidget? = null
    private var singEndWidget: LiveMGSingEndWidget? = null
    private var singEndHintWidget: LiveMGSingEndHintWidget? = null
    private var firstSingHintWidget: LiveMGFirstSingHintWidget? = null

    /**
     * The core is built on first access, not at construction; release checks attached first, so it
     * never creates the core on an instance that was never attached, but any getter or callback
     * that reads core will.
     */
    private val coreLazy = lazy { MatchGameController(this) }
    private val core: MatchGameController
        get() = coreLazy.value

    fun getTopContainer(): LiveMGTopContainerWidget? {
        return topContainer
    }

    /**
     * Reuse path: an existing container keeps its original layout params, and only its children
     * are re-bound to the new lifecycle owner. On first call the container gets params before its
     * children are added.
     */
    fun inflateBottomContainer(context: Context, lifecycleOwner: LifecycleOwner, params: ViewGroup.LayoutParams): View? {
        logDebug("inflateBottom")
        if (bottomContainer != null) {
            attachBottomWidgets(context, lifecycleOwner, params)
            return bottomContainer
        }

        bottomContainer = LiveMGBottomContainerWidget(context)
        bottomContainer?.layoutParams = params
        attachBottomWidgets(context, lifecycleOwner, params)
        return bottomContainer
    }

    /**
     * A null parent returns null before anything is created, so effectWidget stays null and a
     * later call can try again. On reuse, params are not reapplied; only the lifecycle owner and
     * click listener are re-bound.
     */
    fun inflateEffectWidget(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?, params: ViewGroup.LayoutParams): View? {
        if (effectWidget != null) {
            effectWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            effectWidget?.run {
                bindLifecycleOwner()
            }
            effectWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return effectWidget
        }

        // The elvis return exits the whole function when parent is null, so
        // LiveMGEffectWidget.create is never called without a parent.
        effectWidget = LiveMGEffectWidget.create(context, parent ?: return null)
        effectWidget?.run {
            // The view-tree owner is set before bindLifecycleOwner, so binding can find the owner
            // through the view tree.
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            layoutParams = params
            setLiveMGViewClickListener(this@LiveMGGameController)
        }
        return effectWidget
    }

    /**
     * Same reuse rule as inflateEffectWidget, but creation needs no parent, so this never returns
     * null on the first call.
     */
    fun inflateLifeCountWidget(context: Context, lifecycleOwner: LifecycleOwner, params: ViewGroup.LayoutParams): View? {
        if (lifeCountWidget != null) {
            lifeCountWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            lifeCountWidget?.run {
                bindLifecycleOwner()
            }
            lifeCountWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return lifeCountWidget
        }

        lifeCountWidget = LiveMGLifeCountWidget.create(context)
        lifeCountWidget?.run {
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            layoutParams = params
            setLiveMGViewClickListener(this@LiveMGGameController)
        }
        return lifeCountWidget
    }

    /**
     * Mirrors inflateBottomContainer: on reuse only the children are re-bound; on first creation
     * the params are set, then the lyric panel and sing hint are added.
     */
    fun inflateTopContainer(context: Context, lifecycleOwner: LifecycleOwner, params: ViewGroup.LayoutParams): View? {
        logDebug("inflateTop")
        if (topContainer != null) {
            attachTopWidgets(context, lifecycleOwner, params)
            return topContainer
        }

        topContainer = LiveMGTopContainerWidget(context)
        topContainer?.let {
            it.layoutParams = params
            attachTopWidgets(context, lifecycleOwner, params)
        }
        return topContainer
    }

    /**
     * Session and log extras go to the core before the audio player and match config are set up;
     * the stored lifecycle owner is only cleared again in release.
     */
    fun attach(lifecycle: LifecycleOwner, context: Context, session: MatchSession, logExtras: HashMap<String, String>) {
        if (attached) {
            return
        }
        attached = true
        this.lifecycleOwner = lifecycle

        core.setSession(session)
        core.setExtras(logExtras)

        // Only the application context is handed to the singleton player, so it does not hold the
        // caller's Activity.
        SegmentAudioPlayer.init(context.applicationContext)

        MatchGameHelper.instance.loadMatchConfig()
    }

    /**
     * A null context returns before loading, leaving the sound pool unloaded.
     */
    fun prepareResources(context: Context?) {
        SoundEffectPool.load(context?.applicationContext ?: return)
    }

    /**
     * Order: the core is reset first, then widgets are released or have their animation hidden,
     * then every reference is nulled, so later callbacks hit null-safe calls and do nothing. Audio
     * is paused before it is released.
     */
    fun release() {
        if (!attached) {
            return
        }

        attached = false

        lifecycleOwner = null

        core.reset()

        // The effect widget only has its animation hidden here, not released.
        effectWidget?.hideAnimate()
        songLyricPanel?.release()
        singHintWidget?.release()
        lifeCountWidget?.release()
        grabSongWidget?.release()
        userSingAcceptWidget?.release()
        singEndWidget?.release()
        singEndHintWidget?.release()

        effectWidget = null
        topContainer = null
        lifeCountWidget = null

        songLyricPanel = null
        singHintWidget = null

        bottomContainer = null
        grabSongWidget = null
        userSingAcceptWidget = null

        singEndWidget = null
        singEndHintWidget = null
        firstSingHintWidget = null

        SegmentAudioPlayer.pause()
        SegmentAudioPlayer.release()
    }

    /**
     * Releases the sound-effect pool loaded by prepareResources; segment audio from
     * SegmentAudioPlayer is left alone.
     */
    fun stopMusic() {
        SoundEffectPool.release()
    }

    /**
     * Any Throwable from the core update is caught and logged, so a bad player or audience list
     * never reaches the caller.
     */
    fun updatePlayers(matchPlayer: List<LiveMGMatchPlayer>?, audience: List<RoomUser>?) {
        try {
            core.updateRoomUsers(matchPlayer, audience)
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    fun getCoreController(): MatchGameController {
        return core
    }

    /**
     * Returns the core's own roomUsers LiveData, so observers see what the core posts there.
     */
    fun getAudienceLiveData(): MutableLiveData<List<RoomUser>> {
        return core.roomUsers
    }

    fun getEffectWidget(): LiveMGEffectWidget? {
        return effectWidget
    }

    fun getBottomContainer(): LiveMGBottomContainerWidget? {
        return bottomContainer
    }

    fun getLifeCountWidget(): LiveMGLifeCountWidget? {
        return lifeCountWidget
    }

    // region listener

    override fun onGameReset() {
        // Calls chooseSong with enable=false and shows the give-up hint; onHide is the counterpart
        // that passes enable=true.
        logDebug("click give up song")
        core.chooseSong(enable = false)
        singHintWidget?.showGiveUpSingHint()
    }

    override fun onShowStart() {
        singHintWidget?.showGiveUpSingHint()
        // Only shows the give-up hint and logs the event; unlike onGameReset it does not call
        // chooseSong.
        AppLog.logDevEventExtra("ktv_room", "unclick_choose_sing_song", core.buildEventParams())
    }

    override fun onHide() {
        logDebug("click accept song ")
        core.chooseSong(enable = true)
    }

    /**
     * Chains effect animations: result animations 0 to 3 are followed by animation 4 unless the
     * core reports the last round; 5 and 6 fill the lyric panel for the singer or a watcher; 7
     * reveals the containers hidden by onGameBegin. Any other type only logs.
     */
    override fun onAnimationPlay(animationType: Int) {
        logDebug("play effect animation end $animationType")
        LiveRoomLog.logSocialGameAnim(animationType)
        // Read once so every branch uses the same match info snapshot; any missing segment field
        // falls back to an empty string.
        val roundInfo = core.matchInfo
        when (animationType) {
            0, 1, 2, 3 -> {
                if (core.isLastRound) {
                    return
                }
                effectWidget?.showAnimate(4)
            }
            5 -> {
                // Type 5 is the one onSingStart shows when the local user is the singer, so the
                // panel gets the singing layout with the current user's avatar.
                songLyricPanel?.setSingingLyrics(roundInfo?.segment?.segmentId ?: "", roundInfo?.segment?.lyric
                        ?: "", roundInfo?.segment?.nextLyric ?: "", AccountManager.currentUser?.avatarUrl) {
                    onSingingLyricsClick(it)
                }
                // The sing-end widgets are started and reset for the new turn, the first-sing hint
                // decides on its own whether to appear, and only then is the core told singing has
                // started.
                singEndWidget?.startSingEndAnimation()
                singEndHintWidget?.reset()
                firstSingHintWidget?.checkShow()
                core.onStartSing()
            }
            6 -> {
                // Type 6 comes from onSingStart for another user's turn. The indicator is built as
                // roundIndex/totalRound, for example round 2 of 5 gives "2/5" and missing values
                // give "0/0".
                songLyricPanel?.setWatchingLyrics(roundInfo?.segment?.segmentId ?: "", roundInfo?.segment?.lyric
                        ?: "", roundInfo?.segment?.name ?: "", roundInfo?.segment?.artist
                        ?: "", String.format("%d/%d", roundInfo?.roundIndex
                        ?: 0, roundInfo?.totalRound ?: 0), core.gameUser?.avatarUrl) {
                    onWatchingLyricsClick(it)
                }
                // A watcher has no sing-end controls, so both end widgets are hidden.
                singEndWidget?.hide()
                singEndHintWidget?.hide()
            }
            7 -> {
                showContainers()
            }
        }
    }

    /**
     * onClear and onFinish differ only in the flag passed to core.onSingEnd (false here, true
     * there); both hide the end hint afterwards.
     */
    override fun onClear() {
        logDebug("unClickSingEnd")
        core.onSingEnd(false)
        singEndHintWidget?.hide()
    }

    override fun onFinish() {
        logDebug("clickSingEnd")
        core.onSingEnd(true)
        singEndHintWidget?.hide()
    }

    /**
     * While the first-sing hint is visible it takes priority: it shows its notice time and the end
     * hint is only marked as hidden. Otherwise the end hint is shown.
     */
    override fun onDismiss() {
        if (firstSingHintWidget?.isVisible() == true) {
            firstSingHintWidget?.showNoticeTime()
            singEndHintWidget?.setHided()
        } else {
            singEndHintWidget?.show()
        }
    }

    override fun onCountdown() {
        logDebug("click grab song")
        core.onGrabMic()
    }

    /**
     * Both containers are hidden first; they come back either at once or after countdown animation
     * 7, which onAnimationPlay answers with showContainers.
     */
    override fun onGameBegin(beginTime: Long) {
        topContainer?.setInvisible()
        bottomContainer?.setInvisible()

        // diff is how many seconds have passed on the server clock since beginTime.
        val diff = ServerConfig.instance.currentServerTime(TimeUnit.SECONDS) - beginTime
        logDebug("beginGame  diff:$diff ")
        // With 3 or more seconds elapsed the countdown is skipped. Otherwise animation 7 starts
        // part-way through: diff 0 gives 0f and also plays the countdown sound, and diff 1 gives
        // about 0.33f. A begin time in the future gives a negative diff and a negative fraction.
        if (diff >= 3) {
            showContainers()
        } else {
            if (diff == 0L) {
                SoundEffectPool.play("kg_countdown")
            }
            effectWidget?.showAnimate(7, null, "", diff / 3f)
        }
    }

    /**
     * Common steps first: reveal containers, refresh lyrics, clear any effect animation and
     * refresh life count from the full player list. After that, the grab countdown is chosen by
     * who the local user is.
     */
    override fun onRoundStart(data: LiveMGMatchInfoRes?) {
        showContainers()
        updateLyrics(data)
        effectWidget?.hideAnimate()
        updateLifeCount(null, data?.players)

        val isSelfGaming = core.isSelfInGame
        val topVisible = topContainer?.isVisible()
        val bottomVisible = bottomContainer?.isVisible()
        logDebug("roundStateGrab isSelfGaming:$isSelfGaming topVisible:$topVisible  bottomVisible:$bottomVisible")

        // An audience member never gets the grab button. The audience grab hint is shown only when
        // the session is not active.
        if (!core.isSelfInGame) {
            // side audience
            grabSongWidget?.hide()
            if (!core.isSessionActive) {
                singHintWidget?.showNoticeAudienceOtherGrabHint()
            }
            return
        }

        // The local user is the turn user, so no grab countdown is started for them.
        if (data?.turnUser?.user?.uid == AccountManager.instance.currentUidOrFallback) {
            return
        }

        singHintWidget?.hide()

        // An active session starts the default countdown. Otherwise the countdown is started with
        // false and the turn user's grab duration from MatchGameHelper, and the other-grab hint is
        // shown.
        if (core.isSessionActive) {
            grabSongWidget?.startTimeDownNumber()
        } else {
            grabSongWidget?.startTimeDownNumber(false, MatchGameHelper.instance.turnUserGrabDuration)
            singHintWidget?.showNoticeOtherGrabHint()
        }
    }

    /**
     * previous is the user compared against the local uid; the log values are read before the
     * containers are shown.
     */
    override fun onTurnChanged(previous: User?, data: LiveMGMatchInfoRes?) {
        val isSelfGaming = core.isSelfInGame
        val turnUser = previous?.uid
        val self = AccountManager.instance.currentUidOrFallback
        val topVisible = topContainer?.isVisible()
        val bottomVisible = bottomContainer?.isVisible()
        logDebug("roundStateTurn isSelfGaming:$isSelfGaming turnUser:$turnUser self:$self  topVisible:$topVisible  bottomVisible:$bottomVisible")

        showContainers()
        updateLyrics(data)
        effectWidget?.hideAnimate()

        // The accept animation runs only when the local user is in the game and is the previous
        // user. Everyone else gets a hint countdown started at joinIndex + 1, for example
        // joinIndex 2 gives 3 and a missing turn user gives 1.
        if (core.isSelfInGame && previous?.uid.orEmpty() == AccountManager.instance.currentUidOrFallback) {
            // turn user
            userSingAcceptWidget?.startAcceptAnimation()
        } else {
            singHintWidget?.startHintTimeDown((data?.turnUser?.joinIndex ?: 0) + 1)
        }
    }

    /**
     * Every round widget is hidden and segment audio is closed before the singer animation, so
     * only the effect overlay shows while the sing animation plays.
     */
    override fun onSingStart(previous: LiveMGMatchPlayer?, data: LiveMGMatchInfoRes?) {
        showContainers()
        effectWidget?.hideAnimate()
        songLyricPanel?.setInvisible()
        singHintWidget?.hide()
        userSingAcceptWidget?.hide()
        grabSongWidget?.hide()
        singEndWidget?.hide()
        singEndHintWidget?.hide()
        SegmentAudioPlayer.close()

        val isSelfGaming = core.isSelfInGame
        val turnUser = previous?.user?.uid
        val self = AccountManager.instance.currentUidOrFallback
        val topVisible = topContainer?.isVisible()
        val bottomVisible = bottomContainer?.isVisible()
        logDebug("roundStateSing isSelfGaming:$isSelfGaming turnUser:$turnUser self:$self topVisible:$topVisible  bottomVisible:$bottomVisible")

        // Local singer: the hands-up sound and animation 5 play at once. Any other singer gets
        // animation 6 with their screen name, plus their avatar bitmap when one loads.
        val isMySing = core.isSelfInGame && previous?.user?.uid.orEmpty() == AccountManager.instance.currentUidOrFallback
        if (isMySing) {
            SoundEffectPool.play("kg_hands_up")
            effectWidget?.showAnimate(5)
        } else {
            val firstValidUrl = previous?.user?.avatarUrl?.firstValidUrl
            // With no usable avatar URL the image load is skipped and animation 6 runs without a
            // bitmap.
            if (firstValidUrl.isNullOrEmpty()) {
                SoundEffectPool.play("kg_hands_up")
                effectWidget?.showAnimate(6, null, previous?.user?.screenName ?: "")
            } else {
                // Both the success and the failure callback play the sound and show animation 6,
                // so the animation appears whether or not the avatar loads. It appears only once
                // the load finishes, while updateLifeCount below runs right away.
                val target = ListenerTarget.create(object : ResourceListener<Bitmap> {
                    override fun onResourceReady(resource: Bitmap) {
                        SoundEffectPool.play("kg_hands_up")
                        effectWidget?.showAnimate(6, resource, previous?.user?.screenName ?: "")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        SoundEffectPool.play("kg_hands_up")
                        effectWidget?.showAnimate(6, null, previous?.user?.screenName ?: "")
                    }
                })
                ImageManager.loadImageWithTarget<Bitmap>(url = firstValidUrl, target = target)
            }
        }
        // Passes previous with no list, so updateLifeCount only rewrites the text when previous is
        // the local user and leaves visibility unchanged.
        updateLifeCount(previous, null)
    }

    override fun onPlayerRoundStart(player: LiveMGMatchPlayer?, data: LiveMGMatchInfoRes?) {
        showAvatar(player)
    }

    /**
     * Segment audio starts only when the segment has an audio URL; the life count is refreshed
     * from the full player list.
     */
    override fun onRoundInfo(data: LiveMGMatchInfoRes?) {
        showContainers()
        data?.segment?.audioUrl?.let {
            SegmentAudioPlayer.playSegment(it, data.segment?.segmentId)
        }
        effectWidget?.hideAnimate()
        updateLyrics(data)
        updateLifeCount(null, data?.players)
    }

    /**
     * Every round widget is cleared and segment audio closed, then the server status selects a
     * sound and result animation: 0 gives 0, 1 gives 1, 3 gives 2 and 4 gives 3. Any other status,
     * null included, plays nothing, but the life count is still refreshed.
     */
    override fun onRoundResult(data: LiveMGRoundInfoRes?, previous: LiveMGMatchInfoRes?) {
        songLyricPanel?.setInvisible()
        singHintWidget?.hide()
        grabSongWidget?.hide()
        userSingAcceptWidget?.hide()
        singEndWidget?.hide()
        singEndHintWidget?.hide()
        SegmentAudioPlayer.close()

        when (data?.status) {
            1 -> {
                SoundEffectPool.play("kg_sing_fail")
                effectWidget?.showAnimate(1)
            }
            3 -> {
                SoundEffectPool.play("kg_all_failed")
                effectWidget?.showAnimate(2)
            }
            4 -> {
                SoundEffectPool.play("kg_evict")
                effectWidget?.showAnimate(3)
            }
            0 -> {
                SoundEffectPool.play("kg_sing_success")
                effectWidget?.showAnimate(0)
            }
        }
        updateLifeCount(null, data?.players)
    }

    // endregion

    // region control
    private fun addSongLyricPanel(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?) {
        if (songLyricPanel != null) {
            songLyricPanel?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            songLyricPanel?.run {
                bindLifecycleOwner()
            }
            songLyricPanel?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return
        }
        songLyricPanel = LiveMGSongLyricPanel(context)
        songLyricPanel?.run {
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            layoutParams = ConstraintLayout.LayoutParams(LayoutSizes.matchParent, LayoutSizes.wrapContent).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // addSingHintWidget anchors itself below this id, so this panel has to be created
            // first, and attachTopWidgets calls it first.
            id = R.id.live_mg_song_lyric_container
            setLiveMGViewClickListener(this@LiveMGGameController)
        }
        topContainer?.addView(songLyricPanel)
        songLyricPanel?.setInvisible()
    }

    /**
     * A null parent returns before creation, leaving singHintWidget null.
     */
    private fun addSingHintWidget(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?) {
        if (singHintWidget != null) {
            singHintWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            singHintWidget?.run {
                bindLifecycleOwner()
            }
            singHintWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return
        }
        singHintWidget = LiveMGSingHintWidget.create(context, parent ?: return)
        singHintWidget?.run {
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = songLyricPanel?.id ?: ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = songLyricPanel?.id ?: ConstraintLayout.LayoutParams.UNSET
                marginStart = DisplayUtils.dpIntToPx(10).toInt()
                marginEnd = DisplayUtils.dpIntToPx(10).toInt()
                topMargin = DisplayUtils.dpIntToPx(8).toInt()
            }
            setLiveMGViewClickListener(this@LiveMGGameController)
            topContainer?.addView(this)
        }
    }

    /**
     * A square widget pinned to the bottom-end of bottomContainer. A null parent skips creation.
     */
    private fun addGrabSongWidget(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?) {
        if (grabSongWidget != null) {
            grabSongWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            grabSongWidget?.run {
                bindLifecycleOwner()
            }
            grabSongWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return
        }
        grabSongWidget = LiveMGGrabSongWidget.create(context, parent ?: return)
        grabSongWidget?.run {
            // The side is 28% of AppResourceCache.maxLines, truncated: for example 1080 gives 302.
            // The as? casts skip the anchors silently when the params are not ConstraintLayout
            // ones.
            val len = (AppResourceCache.maxLines * 0.28f).toInt()
            layoutParams.width = len
            layoutParams.height = len
            (layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            (layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            setLiveMGViewClickListener(this@LiveMGGameController)
            bottomContainer?.addView(grabSongWidget)
        }
    }

    /**
     * Pinned to the bottom-end like the grab widget but keeps whatever size create gave it; a null
     * parent skips creation.
     */
    private fun addAcceptWidget(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?) {
        if (userSingAcceptWidget != null) {
            userSingAcceptWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            userSingAcceptWidget?.run {
                bindLifecycleOwner()
            }
            userSingAcceptWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return
        }
        userSingAcceptWidget = LiveMGUserSingAcceptWidget.create(context, parent ?: return)
        userSingAcceptWidget?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            (layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            setLiveMGViewClickListener(this@LiveMGGameController)
            bottomContainer?.addView(userSingAcceptWidget)
        }
    }

    /**
     * Square side is maxLines × 0.29333332 truncated, for example 1080 gives 316. The widget takes
     * the live_mg_sing_end_container id that the two hint widgets below anchor to.
     */
    private fun addSingEndWidget(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?) {
        if (singEndWidget != null) {
            singEndWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            singEndWidget?.run {
                bindLifecycleOwner()
            }
            singEndWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return
        }
        singEndWidget = LiveMGSingEndWidget.create(context, parent ?: return)
        singEndWidget?.run {
            val len = (AppResourceCache.maxLines * 0.29333332f).toInt()
            layoutParams.width = len
            layoutParams.height = len
            (layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            (layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            setLiveMGViewClickListener(this@LiveMGGameController)
            id = R.id.live_mg_sing_end_container
            bottomContainer?.addView(singEndWidget)
        }
    }

    /**
     * Anchored to the end edge of the sing-end widget and sitting on top of it, so both must be
     * children of the same bottomContainer.
     */
    private fun addSingEndHintWidget(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?) {
        if (singEndHintWidget != null) {
            singEndHintWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            singEndHintWidget?.run {
                bindLifecycleOwner()
            }
            singEndHintWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return
        }
        singEndHintWidget = LiveMGSingEndHintWidget.create(context, parent ?: return)
        singEndHintWidget?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = R.id.live_mg_sing_end_container
            (layoutParams as? ConstraintLayout.LayoutParams)?.bottomToTop = R.id.live_mg_sing_end_container
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            setLiveMGViewClickListener(this@LiveMGGameController)
            bottomContainer?.addView(singEndHintWidget)
        }
    }

    /**
     * Uses the same anchors as the sing-end hint, so the two hints occupy the same spot, and
     * onDismiss decides which one is shown.
     */
    private fun addFirstSingHintWidget(context: Context, lifecycleOwner: LifecycleOwner, parent: ViewGroup?) {
        if (firstSingHintWidget != null) {
            firstSingHintWidget?.let {
                ViewTreeLifecycleOwner.set(it, lifecycleOwner)
            }
            firstSingHintWidget?.run {
                bindLifecycleOwner()
            }
            firstSingHintWidget?.run {
                setLiveMGViewClickListener(this@LiveMGGameController)
            }
            return
        }
        firstSingHintWidget = LiveMGFirstSingHintWidget.create(context, parent ?: return)
        firstSingHintWidget?.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = R.id.live_mg_sing_end_container
            (layoutParams as? ConstraintLayout.LayoutParams)?.bottomToTop = R.id.live_mg_sing_end_container
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            bindLifecycleOwner()
            setLiveMGViewClickListener(this@LiveMGGameController)
            bottomContainer?.addView(firstSingHintWidget)
        }
    }

    /**
     * Shows effect animation 8, with the avatar bitmap when it loads and without it on a failed
     * load or missing URL. The lyric panel becomes invisible and the sing hint is set gone without
     * waiting for the image.
     */
    private fun showAvatar(player: LiveMGMatchPlayer?) {
        val firstValidUrl = player?.user?.avatarUrl?.firstValidUrl
        if (firstValidUrl.isNullOrEmpty()) {
            effectWidget?.showAnimate(8)
        } else {
            val target = ListenerTarget.create(object : ResourceListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap) {
                    effectWidget?.showAnimate(8, resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    effectWidget?.showAnimate(8)
                }
            })
            ImageManager.loadImageWithTarget<Bitmap>(url = firstValidUrl, target = target)
        }
        songLyricPanel?.setInvisible()
        singHintWidget?.setGone()
    }

    /**
     * Only hidden containers are made visible, and null containers are skipped; callers invoke
     * this at the start of most round callbacks.
     */
    private fun showContainers() {
        if (topContainer?.isVisible() == false) {
            topContainer?.setVisible()
        }
        if (bottomContainer?.isVisible() == false) {
            bottomContainer?.setVisible()
        }
    }

    /**
     * Adds or re-binds the five bottom children in a fixed order; the params argument is not used
     * here.
     */
    private fun attachBottomWidgets(context: Context, lifecycleOwner: LifecycleOwner, params: ViewGroup.LayoutParams) {
        bottomContainer?.run {
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            addGrabSongWidget(context, lifecycleOwner, this)
            addAcceptWidget(context, lifecycleOwner, this)
            addSingEndWidget(context, lifecycleOwner, this)
            addSingEndHintWidget(context, lifecycleOwner, this)
            addFirstSingHintWidget(context, lifecycleOwner, this)
        }
    }

    /**
     * The lyric panel comes before the sing hint because the hint reads the panel's id for its
     * constraints.
     */
    private fun attachTopWidgets(context: Context, lifecycleOwner: LifecycleOwner, params: ViewGroup.LayoutParams) {
        topContainer?.run {
            ViewTreeLifecycleOwner.set(this, lifecycleOwner)
            addSongLyricPanel(context, lifecycleOwner, this)
            addSingHintWidget(context, lifecycleOwner, this)
        }
    }

    private fun onSingingLyricsClick(view: View) {

    }

    private fun onWatchingLyricsClick(view: View) {

    }

    /**
     * Does nothing while the badge has no parent, and hides it when the session is not active.
     * Otherwise either previous or the player list decides the text.
     */
    private fun updateLifeCount(previous: LiveMGMatchPlayer?, players: List<LiveMGMatchPlayer>?) {
        try {
            if (lifeCountWidget?.parent == null) {
                return
            }
            if (!core.isSessionActive) {
                lifeCountWidget?.hide()
                return
            }

            // With previous set, only the local player's own count is written (a null lifeCnt
            // shows "0") and visibility is left as it was.
            if (previous != null) {
                val uid = previous.user?.uid
                if (uid == AccountManager.instance.currentUidOrFallback) {
                    lifeCountWidget?.text = (previous.lifeCnt ?: 0).toString()
                }
            } else {
                if (players.isNullOrEmpty()) {
                    lifeCountWidget?.hide()
                } else {
                    // Scans every player, so with duplicate entries for the local uid the last one
                    // wins. For example [A(2), self(null)] shows "0" and stays visible; a list
                    // without the local user hides the badge.
                    var isVisible = false
                    players.forEach {
                        if (it.user?.uid == AccountManager.instance.currentUidOrFallback) {
                            lifeCountWidget?.text = (it.lifeCnt ?: 0).toString()
                            isVisible = true
                        }
                    }
                    lifeCountWidget?.setVisibleOrGone(isVisible)
                }
            }
        } catch (ignored: Throwable) {
            Logger2.d(ignored)
        }
    }

    /**
     * Skips the rewrite while the panel is visible and already shows this segment id, so repeated
     * callbacks for the same segment do not reset it. Any error is logged rather than thrown.
     */
    private fun updateLyrics(data: LiveMGMatchInfoRes?) {
        try {
            val segment = data?.segment
            if (songLyricPanel?.visibility == View.VISIBLE && songLyricPanel?.segmentId == segment?.segmentId.orEmpty()) {
                // skip update
                return
            }
            // Missing fields become empty strings; the indicator uses the same
            // roundIndex/totalRound format as the watching lyrics, for example "3/10".
            songLyricPanel?.setOnlyLyrics(id = segment?.segmentId ?: "", lyrics = segment?.lyric ?: "",
                    songName = segment?.name ?: "", singerName = segment?.artist ?: "",
                    indicator = String.format("%d/%d", data?.roundIndex ?: 0, data?.totalRound ?: 0))
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    private fun logDebug(msg: String) {
    }
    // endregion

    companion object
}
