/*
 * Extends the ExoPlayer PlayerView so that the view drops its player reference when it leaves the
 * window, while measuring falls through to PlayerView.
 */
package com.telmezo.android.renvolix.section.playback.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.PlayerView

open class VideoView : PlayerView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context, attrs, defStyle)

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Setting the view's player to null only detaches the player from this view; the player itself
    // is not released here.
    player?.apply {
      player = null
    }
  }


  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val showVideo = true
    if (!showVideo) {
      setMeasuredDimension(0, 0)
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }
}
