/*
 * Shows one page in a pager: a single MV's song card and a lyric view, kept in step with a
 * per-page player view model and an activity-wide view model that all pages share. The MV and its
 * page position travel in the arguments bundle that newInstance builds. onViewCreated reads them,
 * prepares the player and wires the observers. The inner playing state is copied into the shared
 * shouldPlay flag, which sets the play icon and decides whether onResume restarts playback. Lyric
 * time is the player time shifted by the MV's phrase offset, plus the immersion start when there
 * is a highlight.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentSimplestMvBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import logging.Logger2

class SimplestMvFragment : KaraFragment<FragmentSimplestMvBinding>(), View.OnClickListener {
    private lateinit var mv: MV
    private val outerViewModel: MainNewViewModel by activityViewModels()
    private val viewModel: SimplestMvViewModel by viewModels()
    private var position = 0
    /**
     * Set by an avatar click so that the next play_start report carries by_hand=1. It is cleared
     * after every report and on completion.
     */
    private var byHand = false
    /**
     * Makes sure play_start is logged only once until the pager moves to a page other than this
     * one.
     */
    private var reported = false

    companion object {

        /**
         * The keys "MV" and "POSITION" must match the ones onViewCreated reads back.
         */
        fun newInstance(mv: MV, position: Int): KaraBaseFragment {
            val fragment = SimplestMvFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("MV", mv)
                putInt("POSITION", position)
            }
            return fragment
        }
    }


    override fun bindingView(): FragmentSimplestMvBinding {
        return FragmentSimplestMvBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterScreen()
        // LiveData delivers values only once the view lifecycle is started, so by the time this
        // runs, position has already been set below.
        outerViewModel.currentPageLiveData.observe(viewLifecycleOwner) {
            if (it == null || it != position) {
                reported = false
                // Only the page whose position equals lastPosition rewinds its player and lyrics
                // to zero. Other pages just reset the report flag.
                if (position == outerViewModel.lastPosition) {
                    //无论如何都是清零。
                    viewModel.seekTo(mv.playerId, 0)
                    //直接视图重置并清零。
                    mViewBinding.lyricView?.seekTo(0, true)
                }
            }
        }
        position = arguments?.getInt("POSITION") ?: 0
        mv = arguments?.getParcelable("MV") ?: return
        viewModel.prepare(mv, false)
        initView(mv)
        Logger2.tag("SimplestMvFragment").log("onViewCreated $position")
    }

    private fun adapterScreen() {
        (mViewBinding.lyricView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // On screens taller than 700dp, the lyric view gets 130dp top and 40dp bottom margins.
            // Shorter screens get 108dp and 20dp.
            if (AppResourceCache.getScreenHeight() > DisplayUtils.dpIntToPxInt(700)) {
                it.topMargin = DisplayUtils.dpIntToPxInt(130)
                it.bottomMargin = DisplayUtils.dpIntToPxInt(40)
            } else {
                it.topMargin = DisplayUtils.dpIntToPxInt(108)
                it.bottomMargin = DisplayUtils.dpIntToPxInt(20)
            }
        }
    }

    private fun initView(mv: MV) {
        mViewBinding.imgAvatar.loadStaticImageWithDefaults(
                mv.song?.cover,
                options = GlideImageOptions.Builder()
                        .roundedCorners(dpToPxInt(7))
        )
        mViewBinding.txtSongName.text = mv.song?.name
        mViewBinding.txtSongArtist.text = mv.song?.artist
        mViewBinding.imgAvatar.setOnClickListener(this)
        val playCount = mv.song?.playCount ?: 0L
        mViewBinding.txtPlayCount.text = getString(R.string.play_count_format, playCount.toString())
        //监听外部的播放状态
        outerViewModel.shouldPlay.observe(viewLifecycleOwner) {
            mViewBinding.imgPlay.setImageRes(if (it) R.drawable.ic_guide_play_pause else R.drawable.ic_guide_play_play)
        }
        //监听内部的播放状态。
        viewModel.isPlaying().observe(viewLifecycleOwner) { isPlay ->
            outerViewModel.shouldPlay.value = isPlay
            // Only the first switch to playing after a reset is reported. Later pause and play
            // toggles stay silent until the page is left.
            if (!reported) {
                if (isPlay) {
                    reported = true
                    reportPlayStart()
                }
            }
        }
        //监听歌词
        viewModel.lyric.observe(viewLifecycleOwner) {
            if (it != null) {
                mViewBinding.lyricView.setEnableTouch(false)
                mViewBinding.lyricView.setLyric(it, false, false)
                //存在高潮部分时，我们才会定位到高潮部分。
                val startPosition = if (viewModel.hasHighLight) {
                    mv.phraseOffset + mv.immersionStart
                } else 0 + mv.phraseOffset
                mViewBinding.lyricView.setProgress(startPosition)
            }
        }
        //监听播放进度。
        viewModel.progress.observe(viewLifecycleOwner) {
            if (viewModel.lyric.value != null) {
                //需要顺便调整一下歌词相对于播放器的位置。
                val startPosition = if (viewModel.hasHighLight) {
                    // Player progress uses the same offsets as the initial position. With the
                    // values above, progress 2000 puts the lyrics at 32500.
                    it + mv.phraseOffset + mv.immersionStart
                } else it + mv.phraseOffset
                //歌词就按照实际时间走。
                mViewBinding.lyricView.seekTo(startPosition, true)
            }
        }
        //播放结束，曲终人散了。
        viewModel.playComplete.observe(viewLifecycleOwner) {
            // Each completion logs play_start with by_hand=0, and it ignores the reported flag.
            byHand = false
            reportPlayStart()
        }
    }

    private fun reportPlayStart() {
        AppLog.logUserAction("super_brief_guide", "play_start",
                mapOf(
                        "song_id" to mv.song?.id.toString(),
                        "by_hand" to if (byHand) "1" else "0"
                )
        )
        // Clearing here means only the report that follows a click is counted as manual.
        byHand = false
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.imgAvatar) {
            // Marked before the toggle, so a start caused by this click is reported as manual.
            byHand = true
            viewModel.togglePlay(mv)
        }
    }

    override fun onDestroyView() {
        outerViewModel.shouldPlay.removeObservers(viewLifecycleOwner)
        outerViewModel.currentPageLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause(mv.playerId)
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts only if the shared flag still says the pages should be playing.
        if (outerViewModel.shouldPlay.value == true) {
            viewModel.start(mv.playerId)
        }
    }


}
