/*
 * Shows a voice greeting either as an "unset" prompt that opens VoiceGreetActivity when tapped, or
 * as a "set" bubble with its duration that plays the audio when tapped. Callers should call
 * initParam first, because it sets mPage and styles the unset prompt. setData then calls setState,
 * which reads mPage and mIsOther to pick visibility, and it wires the playback click handler. On a
 * tap, the audio is read from a cache file under cacheDir/record, or downloaded there first, and
 * then played through the shared AudioRecordPlayer. A frame animation on the wave icon runs while
 * it plays. Playback ends through the completion callback, stopSound, or detaching the view, and
 * each of these sets the static wave icon back.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.request.target.SimpleTarget
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.mini_anko.setBackground
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.data.bean.AudioGreetData
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.VoiceGreetItemViewBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.me.VoiceGreetActivity
import com.telmezo.android.renvolix.utils.AudioRecordPlayer
import com.telmezo.basic.image.BitmapUtils

import java.io.File

import com.bumptech.glide.request.transition.Transition

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * in code or inflated from XML.
 */
class VoiceGreetItemView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

  /**
   * 管理录音回放的manager
   */
  var voiceGreetManager: AudioRecordPlayer? = null

  /**
   * 录音开始回放时会调用这个方法
   */
  var onPlayListener: () -> Unit = {}

  /**
   * Fired when playback completes through the startPlayback callback, or when the private
   * stopSound ends it.
   */
  var onPauseOrCompleteListener: () -> Unit = {}

  /**
   * Stays PAGE_EDIT_PROFILE until initParam runs. It selects sizes, analytics labels, and whether
   * an empty greeting hides the view.
   */
  private var mPage: Int = PAGE_EDIT_PROFILE
  /**
   * Set by setData. Together with PAGE_PROFILE, it hides the whole view in the unset state.
   */
  private var mIsOther = false
  /**
   * Inflated with this view as parent, so the layout is attached during construction, before
   * initParam or setData run.
   */
  internal val mViewBinding: VoiceGreetItemViewBinding = VoiceGreetItemViewBinding.inflate(LayoutInflater.from(context), this)

  private fun initUnsettedView(context: Context) {
    val mColor1 = Color.parseColor("#FEA8FF")
    val mColor2 = Color.parseColor("#FDEC33")

    // The gradient spans 51dp by 12dp from the text's top-left corner. With CLAMP, any text past
    // 51dp keeps the second colour.
    val mLinearGradient = LinearGradient(
            0f, 
        0f, 
        dp(context, 51).toFloat(), 
        dp(context, 12).toFloat(), 
        mColor1,
        mColor2, Shader.TileMode.CLAMP)

    mViewBinding.unSettedTextView.paint.shader = mLinearGradient

    if (mPage == PAGE_EDIT_PROFILE) {
      val linearGradientEdit = LinearGradient(
              0f,
          0f,
          dp(context, 86).toFloat(),
          dp(context, 23).toFloat(),
          mColor1,
          mColor2, Shader.TileMode.CLAMP)
      // The map ignores the 7f literals, so all eight values, an x and y radius for each of the
      // four corners, become 7dp.
      val outerR = floatArrayOf(7f, 7f, 7f, 7f, 7f, 7f, 7f, 7f).map{ dp(context, 7).toFloat()  }.toFloatArray()
      // The 1-pixel inset on every side and the inner radii make RoundRectShape draw a hollow
      // ring, so the gradient fills only a thin border.
      val inset = RectF(1f, 1f, 1f, 1f)
      val shapeDrawable = ShapeDrawable(RoundRectShape(outerR, inset, outerR))
      shapeDrawable.paint.shader = linearGradientEdit
      setBackground(mViewBinding.clUnSettled, shapeDrawable)
        // The edit page uses a smaller prompt: 23dp high, 12sp text, and a 12dp mic icon.
        mViewBinding.clUnSettled.layoutParams.height = dp(context, 23)
        mViewBinding.unSettedTextView.textSize = 12f
        mViewBinding.ivMic.layoutParams.width = dp(context, 12)
    } else {
        // Other pages use a larger prompt with a drawable resource in place of the gradient ring.
        mViewBinding.clUnSettled.layoutParams.height = dp(context, 34)
        mViewBinding.unSettedTextView.textSize = 16f
        mViewBinding.ivMic.layoutParams.width = dp(context, 17)
        mViewBinding.clUnSettled.setBackgroundResource(R.drawable.voice_creen_bg)
    }
  }

  /**
   * Only the first URL is used. If the info, its list, or its first entry is missing, nothing is
   * loaded.
   */
  private fun loadVoiceBubbleImage(voiceModifierUri: ImageInfo?) {
    val firstImg = voiceModifierUri?.urls?.firstOrNull() 
      ?: return
    GlideRequestsProvider.with(this).asBitmap().load(firstImg)
      .into(object : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
          try {
            val theContext = context
            // The bubble is stretched to 30dp wide on the profile page and 20dp elsewhere, always
            // 10dp high. If any exception is thrown, the unstretched bitmap is shown.
            val targetWidth: Int = if (mPage == PAGE_PROFILE) {
              dp(theContext, 30)
            } else {
              dp(theContext, 20)
            }
            val stretchedBitmap = BitmapUtils.stretch(resource, targetWidth, dp(theContext, 10f).toInt())
            mViewBinding.ivVoiceGreetBubble.setImageBitmap(stretchedBitmap)
          } catch (e: Exception) {
            mViewBinding.ivVoiceGreetBubble.setImageBitmap(resource)
          }
        }
      })
  }

  @SuppressLint("CheckResult")
  private fun downloadVoiceGreet(audioUrl: String, downloadDir: String, file: String, fileName: String) {
    val downloadInfo = DownloadInfo(
      url = audioUrl,
      downloadDir = downloadDir,
      fileName = file
    )
    DownloadManager.instance.enqueue(downloadInfo, object : DownloadStateAdapter() {
      override fun onFinish(downloadInfo: DownloadInfo) {
        // Moved to the UI thread because playVoiceGreet changes views and starts the animation.
        context.runOnUiThread {
          // Plays only when the downloaded byte count equals the total size; in any other case the
          // tap ends silently.
          if (downloadInfo.downloadedBytes == downloadInfo.totalSize) {
            playVoiceGreet(fileName)
          }
        }
      }
    })
  }

  internal fun playVoiceGreet(downloadPath: String) {
    // The wave icon is replaced with the animation drawable before playback starts, so stopSound
    // can later find it as a running AnimationDrawable.
    val theDrawable = ResourcesCompat.getDrawable(resources, R.drawable.voice_green_anim, null)
    val enterAnimate = theDrawable as? AnimationDrawable
    mViewBinding.ivVoiceGreetWave.setImageDrawable(enterAnimate)
    (enterAnimate)?.let {
      if (it.isRunning) {
        return@let
      }
      it.start()
    }
    // Requires voiceGreetManager to be set. The click handler in setData assigns it before any
    // call; otherwise this throws.
    val audioRecordManager = voiceGreetManager!!
    audioRecordManager.outputPath = downloadPath
    // On completion, the animation stops, the static wave icon returns, and the listener is
    // notified.
    audioRecordManager.startPlayback {
      enterAnimate?.stop()
      mViewBinding.ivVoiceGreetWave.setImageResource(R.drawable.bulb_icon_wave2)
      onPauseOrCompleteListener()
    }
    // Fires as soon as playback is requested, not when it finishes.
    onPlayListener()
  }

  /**
   * Sets the page, then sizes the duration text, wave and bubble. Margins change only when the
   * wave's params are ConstraintLayout.LayoutParams.
   */
  fun initParam(page: Int) {
    mPage = page
    val theContext = context
    if (page == PAGE_PROFILE) {
      mViewBinding.tvDuration.textSize = 16f
      mViewBinding.ivVoiceGreetWave.layoutParams.height = dp(theContext, 15)
      (mViewBinding.ivVoiceGreetWave.layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin = dp(theContext, 10)
      (mViewBinding.ivVoiceGreetWave.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin = dp(theContext, 8.5f).toInt()

      mViewBinding.ivVoiceGreetBubble.layoutParams.height = dp(theContext, 53)
      setTextColor(mViewBinding.tvDuration, theContext.getColor(R.color.white))
      mViewBinding.ivVoiceGreetWave.clearColorFilter()
    }else {
      mViewBinding.tvDuration.textSize = 11.2f
      mViewBinding.ivVoiceGreetWave.layoutParams.height = dp(theContext, 10)
      (mViewBinding.ivVoiceGreetWave.layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin = dp(theContext, 7)
      (mViewBinding.ivVoiceGreetWave.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin = dp(theContext, 7)

      mViewBinding.ivVoiceGreetWave.setColorFilter(theContext.getColor(com.telmezo.basic.R.color.color_1), PorterDuff.Mode.SRC_IN)
      mViewBinding.ivVoiceGreetBubble.layoutParams.height = dp(theContext, 40)
    }
    // Restyles the unset prompt for the new page, so calling initParam again updates both states.
    initUnsettedView(theContext)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops the audio when the view leaves the window.
    voiceGreetManager?.stopPlayback()
  }

  @SuppressLint("SetTextI18n")
  fun setData(audioGreetData: AudioGreetData?, isOther: Boolean = false) {
    mIsOther = isOther
    if (audioGreetData != null && !audioGreetData.audioUri?.urls.isNullOrEmpty()) {
      if (isOther) {
        UmengLogger.logUmengLabel("profile", "voice_other_display")
      }
      setState(STATE_SETTED)
      loadVoiceBubbleImage(audioGreetData.audioModifierUri)
      mViewBinding.tvDuration.text = "${audioGreetData.audioDuration}‘’"
      // The listener captures this audioGreetData, so a later setData call replaces it along with
      // the data.
      mViewBinding.clSettedView.setOnClickListener {
        GlobalPlayer.instance.stop()
        if (isOther) {
          UmengLogger.logUmengLabel("profile", "voice_other_click")
        } else if (mPage != PAGE_EDIT_PROFILE) {
          UmengLogger.logUmengExtra("profile", "voice_click", hashMapOf("voice_mode" to "exist"))
        }
        // Works as a toggle: a tap while the wave animation is running stops playback instead of
        // restarting it.
        val currentAnimDrawable = mViewBinding.ivVoiceGreetWave.drawable as? AnimationDrawable
        if (currentAnimDrawable != null && currentAnimDrawable.isRunning) {
          stopSound(currentAnimDrawable)
          return@setOnClickListener
        }

        if (voiceGreetManager == null) {
          voiceGreetManager = AudioRecordPlayer.getOrCreate()
        }
        // Non-empty as checked when setData ran.
        val url = audioGreetData.audioUri!!.urls!![0]
        val downloadDir = context.cacheDir.absolutePath + File.separator + "record"
        // The cache key is the URL's last path segment: "a/b/greet.aac" becomes
        // cacheDir/record/greet.aac. URLs sharing a final name therefore share one cache file.
        val file = File(url).name
        val unZipPath = "$downloadDir/$file"
        if (AudioRecordPlayer.fileExists(unZipPath)) {
          playVoiceGreet(unZipPath)
        } else {
          downloadVoiceGreet(url, downloadDir, file, unZipPath)
        }
      }
    } else {
      setState(STATE_UN_SET)
    }
  }

  fun setState(targetState: Int) {
    if (targetState == STATE_UN_SET) {
      // The view is hidden only for someone else's profile with no greeting; the edit page always
      // shows the prompt.
      visibility = if (mPage == PAGE_PROFILE && mIsOther) {
        View.GONE
      } else {
        View.VISIBLE
      }
      mViewBinding.clUnSettled.visibility = View.VISIBLE
      mViewBinding.clSettedView.visibility = View.GONE
      // Logs under "profile_edit" on the edit page and "profile" elsewhere, then opens
      // VoiceGreetActivity with the view's context.
      mViewBinding.clUnSettled.setOnClickListener {
        val theContext = context
        if (mPage == PAGE_EDIT_PROFILE) {
          UmengLogger.logUmengExtra("profile_edit",
            "edit_voice_click",
            hashMapOf("voice_mode" to "blank"))
        } else {
          UmengLogger.logUmengExtra("profile", "voice_click", hashMapOf("voice_mode" to "blank"))
        }
        Intent(theContext, VoiceGreetActivity::class.java).let {
          theContext.startActivity(it)
        }
      }
    } else {
      visibility = View.VISIBLE
      mViewBinding.clUnSettled.visibility = View.GONE
      mViewBinding.clSettedView.visibility = View.VISIBLE
    }
    // Both branches set a 30dp bottom margin, and only when the params are
    // RelativeLayout.LayoutParams; otherwise the margin is unchanged.
    val p = layoutParams
    if (mPage == PAGE_PROFILE && targetState == STATE_SETTED) {
      (p as? ViewGroup.LayoutParams)?.let {
        (it as? RelativeLayout.LayoutParams)?.bottomMargin = dp(context, 30)
      }
    } else {
      (p as? ViewGroup.LayoutParams)?.let {
        (it as? RelativeLayout.LayoutParams)?.bottomMargin = dp(context, 30)
      }
    }
  }

  /**
   * Acts only while the wave animation runs. When idle it does nothing and does not fire
   * onPauseOrCompleteListener.
   */
  fun stopSound() {
    val animDrawable = mViewBinding.ivVoiceGreetWave.drawable as? AnimationDrawable
    animDrawable?.let { if (it.isRunning) stopSound(it) }
  }

  /**
   * Even when the drawable is null or stopped, this resets the icon, stops playback, and fires the
   * listener.
   */
  private fun stopSound(animDrawable: AnimationDrawable?) {
    if (animDrawable != null && animDrawable.isRunning) {
      animDrawable.stop()
    }
    mViewBinding.ivVoiceGreetWave.setImageResource(R.drawable.bulb_icon_wave2)
    voiceGreetManager?.stopPlayback()
    onPauseOrCompleteListener()
  }

  /**
   * Page and state codes; initParam takes a PAGE value and setState takes a STATE value.
   */
  companion object {
    const val PAGE_PROFILE = 0x00
    const val PAGE_EDIT_PROFILE = 0x01
    const val STATE_UN_SET = 0
    const val STATE_SETTED = 1
  }
}
