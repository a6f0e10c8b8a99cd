/*
 * Plays entrance effects for users joining a live room by queuing join messages and sending each
 * one either to the normal entrance layout or to a full-screen effect player. Join messages arrive
 * on the view model's newJoinChannel and may wait in filterMsg for a gif download. They then land
 * in joinMsgQueue, and playJoin takes the head only when the layout and the isPlayBig flag allow
 * it. Effect types 1 and 7 set isPlayBig and go through showEnterEffectProV2 and
 * realPlayEnterEffect, which look up the effect's local files and start enterEffectProV2. The
 * player's completion or failure callback clears the stored effect state, resets isPlayBig and
 * calls playJoin again, so full-screen effects run one at a time.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.animationeffect.AnimationEffectResourceManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.data.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedList
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.printLog
import com.telmezo.android.renvolix.databinding.FragmentLiveInteractEffectBinding
import com.telmezo.android.renvolix.liveroom.MessageStock
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.AvatarAnimator
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchCoroutineOnMain
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import image.DownloadCallback
import image.ImageManager
import image.loadImage
import timber.log.Timber

class InteractEffectFragment : KaraFragment<FragmentLiveInteractEffectBinding>() {
    /**
     * Looks up the effect's files on IO by videoId, falling back to the effect id, and hands them
     * to realPlayEnterEffect, which switches to the main thread itself. When no local path is
     * recorded, it resets isPlayBig on the main thread and asks playJoin for the next queued
     * message. Only the presence of a path is checked here, not whether the file exists.
     */
    fun showEnterEffectProV2(
        enterEffect: RoomEnterEffect,
        avatarFilePath: String,
        user: User,
        otherUser: User
    ) {
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val videoId = enterEffect.videoId
                val id = videoId ?: enterEffect.id
                val effectResource = AnimationEffectResourceManager
                        .instance().getResourceById(id)
                val localFilePath = effectResource?.localFilePath
                val localFile = if (localFilePath != null) File(localFilePath) else null
                val duration = effectResource?.duration
                if (localFile == null) {
                    // No local effect file: skip this effect and continue with the join queue
                    AppLog.w("enter_effect_pro", "no_effect_file")
                    withContext(Dispatchers.Main) {
                        isPlayBig = false
                        playJoin()
                    }
                    return@withContext
                }
                // Decodes a drawable from the app's resources by its numeric resource id while
                // still on the IO dispatcher.
                val avatarBitmap = BitmapFactory.decodeResource(
                    App.getInstance().getResources(),
                    2131233025
                )
                realPlayEnterEffect(
                    avatarFilePath, enterEffect, localFile,
                    duration, user, otherUser, avatarBitmap
                )
            }
        }
    }

    /**
     * Pending join messages in arrival order. playJoin peeks at the head and removes it only once
     * every gate passes, so a message that cannot play yet keeps its place at the front and holds
     * back those behind it.
     */
    private val joinMsgQueue = LinkedList<RoomEnterEffectAndUserData>()

    /**
     * Posts to mainHandler so the add and the playJoin call run together on that handler's thread;
     * with a null mainHandler nothing is queued.
     */
    @MainThread
    private fun enqueueJoinAndPlayJoin(data: RoomEnterEffectAndUserData) {
        mainHandler?.post {
            joinMsgQueue.add(data)
            playJoin()
        }
    }

    /**
     * Tries to start the head of joinMsgQueue. It is called again whenever something may have
     * freed up: after a message is queued, from the completion callback passed to onMessage, and
     * after a full-screen effect completes or fails. Example: a layout view is busy and the head's
     * joinStyle effectType is 1, so it waits; once the other checks pass, a head with effectType 2
     * and no avatarUrl is removed and handed to onMessage.
     */
    internal fun playJoin() {
        Timber.tag(TAG).printLog("playJoin")
        if (isPlayBig) {
            return
        }
        if (!mViewBinding.enterEffectNormalLayout.hasViewIdle()) {
            return
        }
        if (mViewBinding.enterEffectNormalLayout.hasAvatarView()) {
            return
        }
        if (joinMsgQueue.size <= 0) return
        val data = joinMsgQueue[0]
        if (!mViewBinding.enterEffectNormalLayout.canPlayNext(data)) return
        // While any layout view is playing, a head whose joinStyle type is 1, or one that carries
        // an avatarUrl, stays queued; both checks read joinStyle even for relation messages.
        if (mViewBinding.enterEffectNormalLayout.hasViewPlay()) {
            if (data.joinStyle?.effectType == 1) return
        }
        if (mViewBinding.enterEffectNormalLayout.hasViewPlay()) {
            if (!data.avatarUrl.isNullOrEmpty()) return
        }
        // The precedence is (id ?: 0L) > 0, so animation_id is the joinStyle id when it is
        // positive, and an empty string for a null style or an id of 0.
        joinMsgQueue.pollFirst()?.let { msgData ->
            AppLog.trackEvent(
                    "enter_animation",
                    "show",
                    mapOf(
                            "animation_id" to (if (msgData.joinStyle?.id ?: 0L > 0) msgData.joinStyle?.id.toString() else ""),
                            "room_id" to (msgData.roomId ?: ""),
                            "owner_id" to (msgData.ownerId ?: ""),
                            "animation_uid" to (msgData.user?.uid ?: "")
                    )
            )
            // When a relation user is present, the relation's effect style decides the path. Types
            // 1 and 7 go to the full-screen player with both users; all other types go to the
            // normal layout, whose callback calls playJoin again.
            if (msgData.relationUser != null) {
                when (msgData.relationJoinStyle?.effectType) {
                    1, 7 -> {
                        // isPlayBig is set before the player starts, so playJoin calls made in the
                        // meantime return at once.
                        isPlayBig = true
                        showEnterEffectProV2(msgData.avatarUrl, msgData.relationJoinStyle, msgData.user, msgData.relationUser)
                    }
                    else -> mViewBinding.enterEffectNormalLayout.onMessage(msgData,
                            lifecycleScope) { this@InteractEffectFragment.playJoin() }
                }
            } else {
                // Without a relation user, the sender's own joinStyle chooses between the same two
                // paths.
                when (msgData.joinStyle?.effectType) {
                    1, 7 -> {
                        isPlayBig = true
                        showEnterEffectProV2(msgData.avatarUrl, msgData.joinStyle, msgData.user, null)
                    }
                    else -> mViewBinding.enterEffectNormalLayout.onMessage(msgData,
                            lifecycleScope) { this@InteractEffectFragment.playJoin() }
                }
            }
        }
    }

    /**
     * Set while a full-screen effect is in progress; playJoin does nothing while it is true.
     */
    internal var isPlayBig = false

    companion object {

        /**
         * Stores the flag in the arguments under "is_video", which onViewCreated reads back, so it
         * survives fragment recreation.
         */
        fun newInstance(isVideo: Boolean): InteractEffectFragment {
            val fragment = InteractEffectFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_video", isVideo)
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "InteractEffectFragment"
    }

    /**
     * onViewCreated reassigns this from the arguments, so a value set through setVideo before that
     * point is overwritten.
     */
    private var isVideo = false

    /**
     * Both view models are scoped to the parent fragment, so they are shared with it and its other
     * children; requireParentFragment throws if this fragment is not hosted inside another
     * fragment.
     */
    internal val viewModel: InteractEffectViewModel by viewModels(
            ownerProducer = { requireParentFragment() }
    )

    val liveRoomViewModel: LiveRoomViewModel by viewModels(
            ownerProducer = { requireParentFragment() }
    )

    override fun bindingView(): FragmentLiveInteractEffectBinding =
            FragmentLiveInteractEffectBinding.inflate(layoutInflater)

    fun isVideo(): Boolean {
        return isVideo
    }

    fun setVideo(video: Boolean) {
        isVideo = video
    }

    override fun onRelease() {
        super.onRelease()
        mViewBinding.layoutGreetMessage?.stop()
        mViewBinding.enterEffectNormalLayout?.stop()
        releaseEnterEffectPro()
    }

    /**
     * Pairs with onStop: MessageStock is resumed while the fragment is started and paused once it
     * stops.
     */
    override fun onStart() {
        super.onStart()
        MessageStock.getInstance().resume()
    }

    override fun onStop() {
        super.onStop()
        MessageStock.getInstance().pause()
    }

    /**
     * Created on first use from the bound avatar view, so they need the view binding to exist;
     * stopAvatarAni changes startDelay on this same leave instance on each play.
     */
    private val avatarEnterAnim: ValueAnimator by lazy {
        AvatarAnimator.createAvatarPopAnimator(mViewBinding.videoEnterEffectAvatar)
    }

    private val avatarLeaveAnim: ValueAnimator by lazy {
        AvatarAnimator.createAvatarLeaveAnimator(mViewBinding.videoEnterEffectAvatar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before initView because setMessageColumnCount passes isVideo to both message
        // layouts.
        isVideo = arguments?.getBoolean("is_video") ?: false
        initView()
        setObservers()
    }

    private fun initView() {
        initEnterEffectV2View()
        setMessageColumnCount()
        changeMessageLayoutHeight()
    }

    private fun changeMessageLayoutHeight() {
        // Skips the work when the activity is gone. The anchor is the video layer if it exists,
        // otherwise the audio layer.
        activity?.let { activity ->
            if (activity.isDestroyed || activity.isFinishing) return
            val messageAnchor = activity.findViewById<View>(R.id.toggle_video_live_layer)
                    ?: activity.findViewById<View>(R.id.toggle_audio_live_layer)
            // Posting waits until the anchor has been laid out, so getLocationInWindow reports its
            // placed position.
            messageAnchor?.post {
                val pair = intArrayOf(0, 0)
                messageAnchor.getLocationInWindow(pair)
                // A y of zero or less is ignored, and the layout keeps its previous margin.
                if (pair[1] <= 0) return@post
                val constraintLayout = mViewBinding.messageAnchor?.layoutParams as? ConstraintLayout.LayoutParams
                // Pins the message anchor's top to the other view's window y with bias 0; for
                // example, y 640 gives topMargin 640, and the same 640 is published as
                // chatViewTopPosition.
                constraintLayout?.topMargin = pair[1]
                constraintLayout?.verticalBias = 0f
                mViewBinding.messageAnchor?.layoutParams = constraintLayout
                viewModel.chatViewTopPosition.value = pair[1]
            }
        }
    }

    private fun setMessageColumnCount() {
        mViewBinding.layoutGreetMessage.init(context, 2, isVideo)
        mViewBinding.enterEffectNormalLayout.initMessageViews(2, isVideo)
    }

    private fun setObservers() {
        // launchWhenStarted holds this loop while the fragment is below the started state, so join
        // messages wait in the channel until then.
        lifecycleScope.launchWhenStarted {
            while (true) {
                val data = viewModel.newJoinChannel.receive()
                // Only messages without playAnim are kept, and only if they have a joinStyle
                // effect type or a non-zero membership. For example, a user with membership 0 and
                // no effect type is dropped.
                if (data.playAnim == null
                        && (data.joinStyle?.effectType != null || (data.user?.membership ?: 0) != 0)) {
                    filterMsg(data) {
                        joinMsgQueue.add(data)
                        playJoin()
                    }
                }
            }
        }
        liveRoomViewModel.playWayTypeLiveData.observe(viewLifecycleOwner) { _: Pair<Int, Int> ->
            mViewBinding.root.post { changeMessageLayoutHeight() }
        }
    }

    /**
     * Runs finish right away unless the room type is 3 and the user's 3D switch is on. In that
     * case finish waits for the gif download callback, and on failure the message keeps its
     * original avatarUrl.
     */
    private fun filterMsg(data: RoomEnterEffectAndUserData, finish: () -> Unit) {
        // In room type 3 with the 3D avatar switch on, the entrance gif is fetched first with a
        // 3000 ms limit. The message is queued once the callback returns, with avatarUrl set to the
        // local path when the download succeeded.
        if (viewModel.roomRepository.getRoomType() == 3 && data.user?.avatar3dSwitch?.effectSwitch == 1) {
            val enterRoomGif = data.user.enterRoomGif
            // A user without an entrance gif is queued straight away.
            if (enterRoomGif != null) {
                // download the entrance gif first, then queue the message with the local file
                ImageManager.loadFile(requireContext(), enterRoomGif, object : DownloadCallback {
                    override fun onDownloadSuccess(url: String, filePath: String) {
                        data.avatarUrl = filePath
                        finish()
                    }

                    override fun onDownloadFailed(url: String) {
                        finish()
                    }
                }, null, 3000)
                return
            }
            finish()
        } else {
            finish()
        }
    }

    private var mAvatarFilePath: String? = null

    private var mAvatarFileDuration: Long? = null

    /**
     * Needs mAvatarFilePath from realPlayEnterEffect. The view becomes visible at alpha 0, so it
     * starts invisible until the enter animator brings it in.
     */
    private fun startAvatarAni() {
        if (mAvatarFilePath.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launchCoroutineOnMain {
            mViewBinding.videoEnterEffectAvatar.loadImage(this@InteractEffectFragment.mAvatarFilePath)
            mViewBinding.videoEnterEffectAvatar.setVisibleOrGone(true)
            mViewBinding.videoEnterEffectAvatar.alpha = 0f
            this@InteractEffectFragment.avatarEnterAnim.start()
        }
    }

    private fun stopAvatarAni() {
        if (mAvatarFilePath.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launchCoroutineOnMain {
            // The delay is the duration minus 1000 in total. For example, a duration of 5000 gives
            // 4000, and a missing duration falls back to 3000, which gives 2000.
            val animator = this@InteractEffectFragment.avatarLeaveAnim
            // let the avatar leave shortly before the effect ends
            animator.startDelay = (this@InteractEffectFragment.mAvatarFileDuration ?: 3000L) - 800 - 200
            this@InteractEffectFragment.avatarLeaveAnim.start()
        }
    }

    /**
     * The effect being played; it is set in realPlayEnterEffect and cleared when the player
     * completes or fails.
     */
    internal var currentProEffect: RoomEnterEffect? = null

    /**
     * Logs and stops the player view; onRelease calls it.
     */
    private fun releaseEnterEffectPro() {
        AppLog.trackEvent("enter_effect_pro", "release_enter_effect")
        mViewBinding.enterEffectProV2?.stopPlay()
    }

    /**
     * Registers the player listener once at view setup. Completion and failure both clear the
     * current effect, avatar path and duration, then reset isPlayBig and call playJoin, which lets
     * the queue move on after a full-screen effect has begun.
     */
    private fun initEnterEffectV2View() {
        mViewBinding.enterEffectProV2.setScaleType(ScaleType.FIT_CENTER)
        mViewBinding.enterEffectProV2.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                AppLog.logValueEvent("enter_effect_pro", "play_error", "$errorType:$errorMsg")
                this@InteractEffectFragment.currentProEffect = null
                this@InteractEffectFragment.mAvatarFilePath = null
                this@InteractEffectFragment.mAvatarFileDuration = null
                // launchWhenStarted defers the reset until the fragment is started, so a stopped
                // fragment keeps isPlayBig set and starts no new effect.
                lifecycleScope.launchWhenStarted {
                    isPlayBig = false
                    playJoin()
                }
            }

            override fun onVideoComplete() {
                AppLog.trackEvent("enter_effect_pro", "play_commplete")
                this@InteractEffectFragment.currentProEffect = null
                this@InteractEffectFragment.mAvatarFilePath = null
                this@InteractEffectFragment.mAvatarFileDuration = null
                lifecycleScope.launchWhenStarted {
                    isPlayBig = false
                    playJoin()
                }
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                lifecycleScope.launchWhenStarted {
                    AppLog.logValueEvent("enter_effect_pro", "play_animConfig_ready", config.toString())
                }
                return super.onVideoConfigReady(config)
            }

            // The avatar enters as playback starts, and its leave animation is scheduled at the
            // same moment, with startDelay holding it back until near the end.
            override fun onVideoStart() {
                this@InteractEffectFragment.startAvatarAni()
                this@InteractEffectFragment.stopAvatarAni()
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoDestroy() {
            }

        })
    }

    /**
     * Entry point for types 1 and 7 from playJoin. A null effect or a missing local path clears
     * isPlayBig and moves on to the next message instead of playing.
     */
    private fun showEnterEffectProV2(filePath: String?, roomEnterEffect: RoomEnterEffect?, user: User?, otherUser: User? = null) {
        AppLog.logValueEvent("enter_effect_pro", "show_enter_effect", roomEnterEffect?.id?.toString()
                ?: "no_effect")
        if (roomEnterEffect == null) {
            isPlayBig = false
            playJoin()
            return
        }
        lifecycleScope.launchWhenStarted {
            // The effect's files, as playEnterEffect finds them: by videoId, else by the effect id.
            val effectResource = AnimationEffectResourceManager.instance()
                    .getResourceById(roomEnterEffect.videoId ?: roomEnterEffect.id)
            // The run block resets the state and returns from the whole coroutine, so
            // realPlayEnterEffect is reached only when a path exists.
            val effectDir = effectResource?.localFilePath?.let { File(it) } ?: run {
                isPlayBig = false
                playJoin()
                return@launchWhenStarted
            }
            this@InteractEffectFragment.realPlayEnterEffect(filePath, roomEnterEffect,
                    effectDir, effectResource?.duration, user, otherUser, null)
        }
    }

    /**
     * On the main thread, it stores the effect, avatar path and duration that the listener and
     * avatar animations read. It then installs an EnterEffectImageFetcher for the two users and
     * sets a single loop before starting playback. A null effect returns before the fetcher is
     * set, with the fields already stored.
     */
    private suspend fun realPlayEnterEffect(filePath: String?, roomEnterEffect: RoomEnterEffect?, filesDir: File, duration: Long?, user: User?, otherUser: User?, needBitmap: Bitmap?): Unit = withContext(Dispatchers.Main) {
        this@InteractEffectFragment.currentProEffect = roomEnterEffect
        this@InteractEffectFragment.mAvatarFilePath = filePath
        this@InteractEffectFragment.mAvatarFileDuration = duration
        mViewBinding.enterEffectProV2.setFetchResource(EnterEffectImageFetcher(roomEnterEffect ?: return@withContext, otherUser, user, this@InteractEffectFragment))
        mViewBinding.enterEffectProV2.setLoop(1)
        // startPlay is called from an IO coroutine rather than from the main thread.
        launchCoroutineByIO {
            mViewBinding.enterEffectProV2.startPlay(filesDir)
        }
        AppLog.trackEvent("enter_effect_pro", "play_enter_effect")
    }
}
