/*
 * Plays gift firework effects as GIFs on a pool of image slots and shows a looping, muted
 * background video behind them. onViewBound must run first: it stores the binding and fills the
 * slot pool. bindModel runs next: it stores the model and lifecycle owner, hooks video teardown to
 * the view's destruction, and starts collecting two model flows while the view is at least
 * STARTED. Each firework event takes the first idle slot, and that slot is freed once its GIF
 * finishes or fails to load. A non-null background path plays video, and null removes the player.
 */
package com.telmezo.android.renvolix.common.gift

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.errorCode
import com.google.android.exoplayer2.errorCodeName
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FireworkTogetherEffectLayoutBinding
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setViewWidth
import com.telmezo.android.renvolix.widget.gift.video.exo.EPlayerTextureView
import java.io.File
import java.io.IOException
import logging.Logger2
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.MultiCallback
import giftevent.CompositeGiftEvent
import videofilter.GlFilter

class FireWorkTogetherEffectPresenter(
    private var cacheDataSourceFactory: CacheDataSource.Factory
) {
    private val logTag = "FireWorkTogetherEffectPresenter"
    private lateinit var model: GiftEffectViewModel
    private lateinit var viewLifecycleOwner: LifecycleOwner

    /**
     * Derived from the binding root, so reading it before onViewBound throws because mViewBinding
     * is lateinit.
     */
    private val context: Context get() = mViewBinding.root.context
    private lateinit var mViewBinding: FireworkTogetherEffectLayoutBinding

    /**
     * 同时进行的最大烟花数量
     */
    private val gifViews = mutableListOf<ImagePlayState>()

    /**
     * The slot is marked busy before decoding so other events skip it. If the file cannot be read,
     * the slot is freed and the model is still told the effect ended, so that gift is not left
     * waiting.
     */
    private fun showGifEffect(bean: ImagePlayState, resPath: String, giftId: Long) {
        bean.playing = true
        try {
            val gifDrawable = GifDrawable(File(resPath))
            // A loop count of 1 makes the animation play through once instead of repeating.
            gifDrawable.loopCount = 1
            val multiCallback = MultiCallback()
            bean.gifView.setImageDrawable(gifDrawable)
            bean.gifView.setVisibleOrGone(true)
            multiCallback.addView(bean.gifView)
            // MultiCallback forwards the drawable's invalidations to the registered view so its
            // frames are redrawn.
            gifDrawable.callback = multiCallback
            gifDrawable.start()
            gifDrawable.addAnimationListener { loopNumber ->
                onGifFrame(gifDrawable, multiCallback, bean, giftId, loopNumber)
            }
        } catch (e: IOException) {
            bean.playing = false
            bean.gifView.setVisibleOrGone(false)
            model.onGiftEffectEnd(giftId)
            e.printStackTrace()
            AppLog.logLabelEvent("effect", "error$e")
        }
    }

    /**
     * Cleanup runs only when the reported loop number is 0. It stops the drawable and detaches it
     * from the view and callback, then frees the slot and notifies the model.
     */
    private fun onGifFrame(
        drawable: GifDrawable, multiCallback: MultiCallback, bean: ImagePlayState,
        giftId: Long, i: Int
    ) {
        if (i == 0) {
            drawable.stop()
            multiCallback.removeView(bean.gifView)
            bean.gifView.setImageDrawable(null)
            drawable.callback = null
            bean.playing = false
            model.onGiftEffectEnd(giftId)
        }
    }

    /**
     * Finds the player view by id, so it does nothing if none was added. It stops and releases the
     * player before removing the view, so the next playVideo builds a fresh player.
     */
    private fun releaseVideoView() {
        val playerTextureView = mViewBinding.bgFl.findViewById<EPlayerTextureView>(R.id.view_video)
        playerTextureView?.apply {
            player?.stop()
            player?.release()
            mViewBinding.bgFl?.removeView(this)
        }
    }

    /**
     * The player view is created only when none exists, either on first use or after a release.
     * Later calls reuse it and just swap the media source.
     */
    private fun playVideo(path: String) {
        var playerView = mViewBinding.bgFl.findViewById<EPlayerTextureView>(R.id.view_video)
        if (playerView == null) {
            playerView = EPlayerTextureView(context).apply {
                id = R.id.view_video
                val simpleExoPlayer = SimpleExoPlayer.Builder(App.context).build()
                setSimpleExoPlayer(simpleExoPlayer)
                onResume()
                this.setGlFilter(GlFilter())
                simpleExoPlayer.volume = 0f
                // -1 for both width and height is MATCH_PARENT, so the video fills the background
                // container.
                mViewBinding.bgFl.addView(this, -1, -1)
                simpleExoPlayer.playWhenReady = true
                simpleExoPlayer.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        super.onPlaybackStateChanged(state)
                        if (state == Player.STATE_READY) {
                            playerView.setVisible()
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        // An error tears down the whole view, so the next non-null path rebuilds
                        // the player from scratch.
                        releaseVideoView()
                        val params = hashMapOf<String, String>()
                        params["errorCode"] = error.errorCode.toString()
                        params["errorCodeName"] = error.errorCodeName.toString()
                        params["message"] = error.message.toString()
                        params["desc"] = error.toString()
                        AppLog.logEvent("effect", "error_bg", params)
                    }
                })
            }
        }
        // Media is read through the constructor's cache data source factory.
        val videoSource =
            ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(
                Uri.parse(path)
            )
        playerView.setVisible()
        playerView.player?.apply {
            // Loops the background until a null path arrives or the view is destroyed.
            this.repeatMode = Player.REPEAT_MODE_ALL
            this.setMediaSource(videoSource)
            this.prepare()
        }
    }

    /**
     * The cast throws if a different binding type is passed. Slots 2 to 6 are sized to 0.72 of
     * AppResourceCache.maxLines; for example, 500 gives 360. Slot 1 keeps its layout width.
     */
    fun onViewBound(viewBinding: ViewBinding) {
        mViewBinding = viewBinding as FireworkTogetherEffectLayoutBinding
        mViewBinding.iv2.setViewWidth((AppResourceCache.maxLines * 0.72).toInt())
        mViewBinding.iv3.setViewWidth((AppResourceCache.maxLines * 0.72).toInt())
        mViewBinding.iv4.setViewWidth((AppResourceCache.maxLines * 0.72).toInt())
        mViewBinding.iv5.setViewWidth((AppResourceCache.maxLines * 0.72).toInt())
        mViewBinding.iv6.setViewWidth((AppResourceCache.maxLines * 0.72).toInt())
        // List order sets claim priority: iv1 is tried first.
        gifViews.add(ImagePlayState(mViewBinding.iv1, 1))
        gifViews.add(ImagePlayState(mViewBinding.iv2, 2))
        gifViews.add(ImagePlayState(mViewBinding.iv3, 3))
        gifViews.add(ImagePlayState(mViewBinding.iv4, 4))
        gifViews.add(ImagePlayState(mViewBinding.iv5, 5))
        gifViews.add(ImagePlayState(mViewBinding.iv6, 6))
    }

    /**
     * Must follow onViewBound, because the collectors and the destroy hook touch the binding.
     */
    fun bindModel(model: GiftEffectViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
        this.model = model
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                releaseVideoView()
            }
        })
        initObserver()
    }

    fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launchSafely {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Errors from the firework collector are logged under the EffectGift tag.
                launchCoroutine({
                    Logger2.tag("EffectGift").d(it.toString())
                }) {
                    model.showFireWork.collect {
                        handleFireWorkEvent(it)
                    }
                }

                launchSafely {
                    model.showFireWorkBg.collect {
                        handleBgUpdate(it)
                    }
                }
            }
        }
    }

    /**
     * If every slot is playing, the event is skipped.
     */
    private suspend fun handleFireWorkEvent(it: CompositeGiftEvent) {
        //只取未被占用的烟花
        gifViews.filter { !it.playing }.also { list ->
            if (list.isNotEmpty()) {
                showGifEffect(list[0], it.resPath, it.giftId)
            }
        }
    }

    /**
     * A null path means the background should be removed.
     */
    private fun handleBgUpdate(it: String?) {
        if (it != null) {
            playVideo(it)
        } else {
            releaseVideoView()
        }
    }
}
