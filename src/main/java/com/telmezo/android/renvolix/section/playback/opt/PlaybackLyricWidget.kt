/*
 * Shows lyrics for one MV, in either a solo lyric view or a chorus lyric view inflated from a view
 * stub. setMv skips templates that show no lyrics, stores the MV and asks the controller, built
 * with this widget, to fetch lyrics. onGetLyricSuccess and onGetLyricFailed post visibility
 * changes and report to onLyricLoadListener. setProgress then drives whichever view is in use.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.PlaybackLyricBinding
import com.telmezo.android.renvolix.databinding.ViewStubChorusLyricBinding
import com.telmezo.android.renvolix.section.playback.OnLyricListener
import com.telmezo.android.renvolix.utils.initView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.view.lyric.Lyric

class PlaybackLyricWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), LyricCallback {

    private val mViewBinding = PlaybackLyricBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Null until the chorus stub is first inflated; LyricSeekHandler reads it to hide the tip.
     */
    var mViewStubBinding: ViewStubChorusLyricBinding? = null
    private var lyricController: PlaybackLyricController? =
        PlaybackLyricController(this)
    private var mv: MV? = null
    private var runnable: Runnable? = null
    var onLyricLoadListener: OnLyricListener? = null

    @JvmName("onLyricLoadListenerTo")
    fun setOnLyricLoadListener(listener: OnLyricListener?) {
        onLyricLoadListener = listener
    }

    /**
     * Hidden until lyrics load successfully, so an MV without lyrics shows nothing.
     */
    init {
        setGone(this)
    }

    /**
     * Releasing and nulling the controller makes any later requestLyric call do nothing.
     */
    override fun onDetachedFromWindow() {
        lyricController?.release()
        lyricController = null
        onLyricLoadListener = null
        initView(this)
        runnable?.let { removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    override fun onGetLyricSuccess(lyric: Lyric) {
        runnable = Runnable {
            // The MV is read when the posted runnable runs, so a clear by setMv in between shows
            // nothing.
            val mv = mv ?: return@Runnable
            setVisible(this@PlaybackLyricWidget)
            // Any source other than 2 counts as original; source 2 shows the chorus tip and hides
            // the solo view.
            val isOrigin = lyric.meta.lyricSource != 2
            if (mv.vocalType == 1) {// 合唱歌词
                // A stub loses its parent once inflated, so the chorus layout is inflated and
                // bound only the first time.
                if (mViewBinding.viewStubChorusLyric.parent != null) {
                    mViewStubBinding = ViewStubChorusLyricBinding.bind(mViewBinding.viewStubChorusLyric.inflate())
                }
                mViewStubBinding?.maskView?.run { setVisible(this) }
                mViewStubBinding?.chorusLyricContainer?.run { setVisible(this) }
                mViewBinding.lyricView?.let { setGone(it) }
                mViewStubBinding?.ugcLyricTip?.let { setVisibleOrGone(it, !isOrigin) }   //非原版才显示
                mViewStubBinding?.chorusLyric?.setLyric(lyric, false, true)
                onLyricLoadListener?.onLyricLoaded(!isOrigin)
                mViewStubBinding?.chorusLyric?.setSeekListener(LyricSeekHandler(this))
            } else {// 独唱歌词
                mViewStubBinding?.maskView?.run { setGone(this) }
                mViewStubBinding?.chorusLyricContainer?.run { setGone(this) }
                mViewBinding.lyricView?.let { setVisibleOrGone(it, isOrigin) }
                if (isOrigin) {
                    mViewBinding.lyricView?.setLyric(lyric, mv.vocalType > 0)
                    // A positive phrase offset moves the solo lyric to that position at once.
                    if (mv.phraseOffset > 0L) {
                        mViewBinding.lyricView?.setProgress(mv.phraseOffset)
                    }
                }
                onLyricLoadListener?.onLyricLoaded(false)
            }
        }
        runnable?.run { post(this) }
    }

    override fun onGetLyricFailed() {
        post {
            setGone(this)
            onLyricLoadListener?.onLyricLoaded(false)
        }
    }


    fun setMv(mv: MV) {
        //横屏模板和midi模板不显示歌词
        if (mv.isLandScapeMidiTemplete() || mv.isMidiTemplete() || mv.isLandScapeSingVideo()) {
            // Clearing mv makes an already posted success runnable return without showing lyrics.
            this.mv = null
            setGone(this)
            return
        }
        this.mv = mv
        this.lyricController?.requestLyric(App.getContext(), mv)
    }

    fun setProgress(progress: Long, isTrackStop: Boolean) {
        // Play type 1 with subtype 5 takes no lyric progress.
        if (mv?.playSubtype == 5 && mv?.playType == 1) {
            return
        }
        // Also true while mv is null, so progress then goes to the solo lyric view.
        if (mv?.vocalType != 1){
            mViewBinding.lyricView?.setProgress(progress)
        } else {
            // False while the chorus stub is not inflated, so progress is dropped until chorus
            // lyrics first load.
            val isChorus = mViewStubBinding?.chorusLyric?.visibility == View.VISIBLE
            if (isChorus) {
                if (isTrackStop) {
                    mViewStubBinding?.chorusLyric?.seekTo(progress, true)
                } else {
                    mViewStubBinding?.chorusLyric?.setProgress(progress)
                }
            }
        }
    }
}
