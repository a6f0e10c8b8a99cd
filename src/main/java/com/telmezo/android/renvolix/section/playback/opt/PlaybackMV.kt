/*
 * Shows the current item's cover in one of three modes: a pair of rotating cover images, a static
 * cover image, or an MV cover view drawn into a TextureView by a render thread. Callers first pass
 * a Song or an MV through setSong or setMv. That call sets playType, picks the display mode and,
 * for the MV mode, schedules a delayed change to the cover view's play mode. start and end then
 * resume or pause whichever mode that item selected. The TextureView callbacks create and stop the
 * render thread, and an EventBus subscription pushes refreshed item data to the cover view.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.PlaybackMvBinding
import com.telmezo.android.renvolix.section.playback.mvcover.MvDataChangeEvent
import com.telmezo.android.renvolix.section.playback.mvcover.MvRenderThread
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.GlideImageOptions
import image.loadWithDefaults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.renlefen.mgp.wrapper.R
import timber.log.Timber

/**
 * Acts as its own TextureView listener, which is attached to imageCoverMv only when the MV mode is
 * first shown.
 */
class PlaybackMV @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyle: Int = 0) :
        RelativeLayout(context, attrs, defStyle),
        TextureView.SurfaceTextureListener {

  private val mViewBinding = PlaybackMvBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Guards checkMv so the surface listener is assigned only once.
   */
  private var mTextureInit = false
  /**
   * Built on first need by checkAnimator and then reused for every later start and end.
   */
  private var rotateAnimatorSet: AnimatorSet? = null
  private var mvRenderThread: MvRenderThread? = null
  private var mv: MV? = null
  private var song: Song? = null

  /**
   * Lazy, so it is built with the playType current at first access. setSong and setMv assign
   * playType before touching it, so the first of those calls decides it.
   */
  private val mvController: MvCoverController by lazy {
    MvCoverController(context, playType)
  }

  /**
   * Creates the two rotations once. Thumb and foreground each turn from 0 to 360 degrees every
   * 20000 ms at constant speed, repeat forever and play together in one set.
   */
  private fun checkAnimator() {
    if (null == rotateAnimatorSet) {
      val rotationThumb = ObjectAnimator.ofFloat(mViewBinding.imageCoverThumb, "rotation", 0f,
          360f)
      rotationThumb.duration = 20000
      rotationThumb.interpolator = LinearInterpolator()
      rotationThumb.repeatMode = ValueAnimator.RESTART
      rotationThumb.repeatCount = ValueAnimator.INFINITE
      val rotationFront = ObjectAnimator.ofFloat(mViewBinding.imageCoverForeground,
          "rotation", 0f, 360f)
      rotationFront.duration = 20000
      rotationFront.interpolator = LinearInterpolator()
      rotationFront.repeatMode = ValueAnimator.RESTART
      rotationFront.repeatCount = ValueAnimator.INFINITE

      rotateAnimatorSet = AnimatorSet()
      rotateAnimatorSet?.play(rotationThumb)?.with(rotationFront)
    }
  }

  /**
   * Needed before the MV surface can appear, since onSurfaceTextureAvailable is what starts the
   * render thread.
   */
  private fun checkMv() {
    if (!mTextureInit) {
      mTextureInit = true
      mViewBinding.imageCoverMv.surfaceTextureListener = this
    }
  }

  /**
   * Hides the MV views first, then shows the holder, thumb and foreground so only the spinning
   * cover remains.
   */
  private fun showCoverAnim() {
    checkAnimator()
    setGone(mViewBinding.imageCoverMv)
    setGone(mViewBinding.imageCoverMvholder)
    setGone(mViewBinding.mvCoverView)

    setVisible(mViewBinding.imageCoverMvholder)
    setVisible(mViewBinding.imageCoverThumb)
    setVisible(mViewBinding.imageCoverForeground)

    // In PLAYBACK the images come from mv.coverUrl, otherwise from song.cover. A null mv or song
    // leaves the images unchanged, but the rotation still starts.
    if (playType == PlayType.PLAYBACK) {
      mv?.let {
        mViewBinding.imageCoverMvholder.loadWithDefaults(it.coverUrl,
            options = GlideImageOptions.Builder().borderSize(context.dip(20)))
        mViewBinding.imageCoverForeground.loadWithDefaults(it.coverUrl,
            options = GlideImageOptions.Builder().shape(GlideImageOptions.Shape.CIRCLE))
      }
    } else {
      song?.let {
        mViewBinding.imageCoverMvholder.loadWithDefaults(it.cover,
            options = GlideImageOptions.Builder().borderSize(context.dip(20)))
        mViewBinding.imageCoverForeground.loadWithDefaults(it.cover,
            options = GlideImageOptions.Builder().shape(GlideImageOptions.Shape.CIRCLE)
                .placeholder(R.color.transparent))
      }
    }
    rotateAnimatorSet?.start()
  }

  /**
   * The holder stays visible under the MV view until the delayed runnable in setSong or setMv
   * hides it.
   */
  private fun showMv() {
    setVisible(mViewBinding.imageCoverMv)
    setVisible(mViewBinding.imageCoverMvholder)
    setVisible(mViewBinding.mvCoverView)
    mViewBinding.mvCoverView.loadWithDefaults(
        com.telmezo.android.renvolix.R.mipmap.singer_default_cover)
    setGone(mViewBinding.imageCoverThumb)
    setGone(mViewBinding.imageCoverForeground)
    checkMv()
    // Posting defers the data push until the view's message queue runs it.
    // onSurfaceTextureDestroyed removes it if it is still waiting.
    mViewBinding.imageCoverMv.post(setMvRunnable)
  }

  // Selects whether [mv] or [song] drives the cover
  private var playType = PlayType.PLAYBACK
  /**
   * Set only by the delayed runnable in setSong or setMv and cleared on each new item. start
   * resumes the MV only when it is true.
   */
  private var hasMvInit = false
  /**
   * Kept so the next setSong or setMv can cancel a delayed switch that belongs to the previous
   * item.
   */
  private var pendingMvInit: Runnable? = null

  /**
   * Pushes the current item to the cover view. In PLAYBACK it sends the MV's song, or a
   * placeholder Song(0L, "") when there is none, with the MV owner's screen name. Otherwise it
   * sends the song with the signed-in user's screen name.
   */
  private val setMvRunnable = Runnable {
    if (playType == PlayType.PLAYBACK) {
      mv?.let { mv ->
        val local = mv.song ?: Song(0L, "")
        val photos = mv.playPhotos
        // Empty or null playPhotos fall back to a one-item list of coverUrl, or to an empty list
        // when coverUrl is also null. When mv.song exists, this writes onto that same object.
        local.playPhotos = if (null == photos || photos.isEmpty()) mv.coverUrl?.let { listOf(it) }
            ?: listOf() else mv.playPhotos
            ?: listOf()
        DebugLog.log(Timber.tag("hnl"), "setMvRunnable")
        mvController.coverView?.setSong(local, mv.user?.screenName)
      }
    } else {
      song?.let {
        mvController.coverView?.setSong(it, AccountManager.currentUser?.screenName)
      }
    }
  }

  /**
   * Registers with the EventBus at construction, before the view is attached.
   */
  init {
    EventBusHelper.register(this)
  }

  fun setSong(song: Song) {
    this.song = song
    // Cancels a pending MV switch from an earlier item so it cannot change the play mode after
    // this one.
    mViewBinding.imageCoverMv.removeCallbacks(pendingMvInit)
    playType = PlayType.LOCAL
    // Play type 3, or play type 2 with subtype 3 or 4, hides the whole view and resets the cover
    // view to mode 0.
    if (song.playType == 3 || (song.playType == 2 && (song.playSubtype == 3 || song.playSubtype
            == 4))) {
      rotateAnimatorSet?.end()
      mvController.coverView?.setPlayMode(0)
      setGone(this@PlaybackMV)
    } else {
      setVisible(this@PlaybackMV)
      rotateAnimatorSet?.end()
      mvController.coverView?.stopAnimation()
      hasMvInit = false
      mViewBinding.imageCoverMvholder.loadWithDefaults(song.cover)
      // vocalType 1 shows only the static holder cover, with no animation or MV.
      if (song.vocalType == 1) {
        setVisible(mViewBinding.imageCoverMvholder)
        setGone(mViewBinding.imageCoverMv)
        setGone(mViewBinding.mvCoverView)
        setGone(mViewBinding.imageCoverThumb)
        setGone(mViewBinding.imageCoverForeground)
        mvController.coverView?.setPlayMode(0)
      } else {
        setVisible(this)
        if (song.playType == 1) {
          showMv()
          mvController.coverView?.let { mvCoverView ->
            mViewBinding.imageCoverMv.postDelayed(Runnable {
              // The mode is 64 plus the subtype; for example, subtype 2 gives mode 66.
              val newPlayType = 64 + song.playSubtype
              mvCoverView.apply {
                if (isPlaying2()) {
                  stopAnimation()
                }
                mViewBinding.imageCoverMvholder.visibility = GONE
                setPlayMode(newPlayType)
              }
              hasMvInit = true
            }.also { pendingMvInit = it }, 1500L)
          }
        } else {
          // Any other playType uses the rotating cover, with the cover view in mode 0.
          mvController.coverView?.setPlayMode(0)
          showCoverAnim()
        }
      }
    }
  }

  /**
   * Follows the same steps as setSong for an MV, with its own hidden cases and the image taken
   * from coverUrl.
   */
  fun setMv(mv: MV) {
    this.mv = mv
    mViewBinding.imageCoverMv.removeCallbacks(pendingMvInit)
    playType = PlayType.PLAYBACK
    // Play type 3, or play type 1 with subtype 3, 4 or 5, hides the view. Play type 1 with any
    // other subtype takes the MV branch below.
    if (mv.playType == 3 || (mv.playType == 1 && (mv.playSubtype == 4 || mv.playSubtype == 3 || mv
            .playSubtype == 5))) {
      rotateAnimatorSet?.end()
      mvController.coverView?.setPlayMode(0)
      setGone(this@PlaybackMV)
    } else {
      setVisible(this@PlaybackMV)
      rotateAnimatorSet?.end()
      mvController.coverView?.stopAnimation()
      hasMvInit = false
      mViewBinding.imageCoverMvholder.loadWithDefaults(mv.coverUrl)
      if (mv.vocalType == 1) {
        setVisible(mViewBinding.imageCoverMvholder)
        setGone(mViewBinding.imageCoverMv)
        setGone(mViewBinding.mvCoverView)
        setGone(mViewBinding.imageCoverThumb)
        setGone(mViewBinding.imageCoverForeground)
        mvController.coverView?.setPlayMode(0)
      } else {
        setVisible(this)
        if (mv.playType == 1) {
          showMv()
          mvController.coverView?.let { mvCoverView ->
            mViewBinding.imageCoverMv.postDelayed(Runnable {
              val newPlayType = 64 + mv.playSubtype
              mvCoverView.apply {
                if (isPlaying2()) {
                  stopAnimation()
                }
                mViewBinding.imageCoverMvholder.visibility = GONE
                setPlayMode(newPlayType)
              }
              hasMvInit = true
            }.also { pendingMvInit = it }, 1500L)
          }
        } else {
          mvController.coverView?.setPlayMode(0)
          showCoverAnim()
        }
      }
    }
  }

  /**
   * Repeats the branching of setSong or setMv for the current item. vocalType 1 does nothing, play
   * type 1 resumes the MV, and anything else restarts the rotation.
   */
  fun start() {
    if (playType == PlayType.PLAYBACK) {
      mv?.let { mv ->
        if (mv.vocalType != 1) {
          if (mv.playType == 1) {
            // Before the 1500 ms switch has run, start leaves the MV alone.
            if (hasMvInit) {
              checkMv()
              mvController.coverView?.resumeOrStart()
            }
          } else {
            checkAnimator()
            rotateAnimatorSet?.start()
          }
        }
      }
    } else {
      song?.let { song ->
        if (song.vocalType != 1) {
          if (song.playType == 1) {
            if (hasMvInit) {
              checkMv()
              mvController.coverView?.resumeOrStart()
            }
          } else {
            checkAnimator()
            rotateAnimatorSet?.start()
          }
        }
      }
    }
  }

  /**
   * Uses the same branching as start, but pauses the MV without checking hasMvInit and ends the
   * rotation.
   */
  fun end() {
    if (playType == PlayType.PLAYBACK) {
      mv?.let { mv ->
        if (mv.vocalType != 1) {
          if (mv.playType == 1) {
            checkMv()
            mvController.coverView?.pauseMv()
          } else {
            checkAnimator()
            rotateAnimatorSet?.end()
          }
        }
      }
    } else {
      song?.let { song ->
        if (song.vocalType != 1) {
          if (song.playType == 1) {
            checkMv()
            mvController.coverView?.pauseMv()
          } else {
            checkAnimator()
            rotateAnimatorSet?.end()
          }
        }
      }
    }
  }

  /**
   * Stops only the render thread; the cover view and the EventBus registration stay as they are.
   */
  fun destroy() {
    mvRenderThread?.stopRendering()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registers again whenever the view is attached; onDetachedFromWindow unregisters.
    EventBusHelper.register(this)
  }

  override fun onDetachedFromWindow() {
    EventBusHelper.unregister(this)
    super.onDetachedFromWindow()
  }

  /**
   * Delivered on the main thread. Idle events are ignored, and any other event resends the current
   * item to the cover view.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: MvDataChangeEvent) {
    DebugLog.log(Timber.tag("mv_render"), "Playback MvDataChangeEvent " + event.which)
    if (event.which == MvDataChangeEvent.STATE_IDLE) {
      return
    }
    if (playType == PlayType.PLAYBACK) {
      mv?.let { mv ->
        val song = mv.song
        // Unlike setMvRunnable, this path has no placeholder Song and no cover-URL fallback for
        // photos, so a null mv.song is passed on as null.
        song?.playPhotos = mv.playPhotos
        mvController.coverView?.setSong(song, mv.user?.screenName)
      }
    } else {
      song?.let {
        mvController.coverView?.setSong(it, AccountManager.currentUser?.screenName)
      }
    }
  }

  /**
   * Hands the TextureView to the cover view as its overlay and starts a render thread on this
   * surface. With no cover view, no thread is created.
   */
  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    DebugLog.log(Timber.tag("mv_render"), "onSurfaceTextureAvailable($width + x + $height)")
    mvRenderThread = mvController.coverView?.let {
      it.overlayView = mViewBinding.imageCoverMv
      MvRenderThread(surface, width, height, it)
    }
    mvRenderThread?.start()
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    DebugLog.log(Timber.tag("mv_render"),
        "onSurfaceTextureSizeChanged( $width + x + $height + )")
  }

  /**
   * Cancels a pending data push, stops and releases the cover view, then drops it, so later
   * coverView calls do nothing until it is set again. Finally it stops rendering.
   */
  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    DebugLog.log(Timber.tag("mv_render"), "onSurfaceTextureDestroyed")
    mViewBinding.imageCoverMv.removeCallbacks(setMvRunnable)
    mvController.coverView?.stopAnimation()
    mvController.coverView?.release4()
    mvController.coverView = null
    mvRenderThread?.stopRendering()
    // Returning false tells the TextureView not to release the SurfaceTexture itself.
    return false
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
  }

}
