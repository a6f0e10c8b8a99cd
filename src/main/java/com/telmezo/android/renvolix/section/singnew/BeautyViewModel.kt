/*
 * Holds the LiveData that drives the beauty panel, and once initData is called it forwards
 * beautyFilter changes to BeautyManager. A filter with moduleType 16 is applied as a music filter
 * effect and starts a 50 ms main-looper loop that feeds a running time to BeautyManager. Other
 * filters are set as the current filter, and null clears both kinds. Each change cancels the loop
 * first, and onDestroy cancels it for good.
 */
package com.telmezo.android.renvolix.section.singnew

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telmezo.android.renvolix.video.beauty.BeautyManager
import com.telmezo.android.renvolix.video.beauty.FaceUnityAttr

class BeautyViewModel : ViewModel() {

  val beautyViewShow = MutableLiveData<Boolean>()
  val beautyFilter = MutableLiveData<FaceUnityAttr>()
  val otherFilter = MutableLiveData<Pair<String, FaceUnityAttr?>>()
  val stickersFilter = MutableLiveData<FaceUnityAttr>()
  val portraitSegmentFilter = MutableLiveData<FaceUnityAttr>()
  val checkToastForBeauty = MutableLiveData<Any>()

  /**
   * Time in milliseconds passed to setMusicFilterTime, advanced by 50 per tick.
   */
  private var i = 0L
  private val mMusicFilterHandler = Handler(Looper.getMainLooper())
  private val mMusicRunnable = object : Runnable {
    override fun run() {
      // 采用0.05秒的定时器进行处理
      if (beautyFilter.value != null && i >= 28067L) {
        i = 0L
      }
      if (beautyFilter.value != null) {
        BeautyManager.setMusicFilterTime(i)
        i += 50
      }
      // The runnable reposts itself whatever the filter state, so it keeps ticking until
      // removeCallbacks is called.
      mMusicFilterHandler.postDelayed(this, 50)
    }
  }

  fun initData(lifecycleOwner: LifecycleOwner) {
    beautyFilter.observe(lifecycleOwner) { faceUnityAttr ->
      mMusicFilterHandler.removeCallbacks(mMusicRunnable)
      if (faceUnityAttr != null) {
        if (faceUnityAttr.moduleType == 16) {
          BeautyManager.setMusicFilterEffect(faceUnityAttr)
          i = 0L
          mMusicFilterHandler.postDelayed(mMusicRunnable, 50)
        } else {
          BeautyManager.setCurrentFilter(faceUnityAttr)
        }
      } else {
        BeautyManager.setMusicFilterEffect(null)
        BeautyManager.setCurrentFilter(null)
      }
    }
  }

  fun onDestroy() {
    // Without this, the handler would keep reposting the runnable, which holds this ViewModel,
    // after the owner is gone.
    mMusicFilterHandler.removeCallbacks(mMusicRunnable)
  }


}
