/*
 * A playback screen fragment whose private handlers react to values taken from its view model.
 * newInstance packs the launch parameters into the argument Bundle. A play-type change resets the
 * comment loading state, shows the bottom bar for that mode and refreshes the gift and like views.
 * Progress values drive the lyric or MIDI display, duet progress and danmaku. Finish and close
 * requests end the host activity.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.live.dialog.wheeloffortune.WheelOfFortuneActivity
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.playback.view.InterceptTouchFrameLayout
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.LoadingDialogHelper
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.EmptyView
import java.util.HashMap

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener,
    PlaybackClickListener, LandscapeControlListener, PlaybackPanelListener {

    /**
     * Every use goes through safe calls, so header views are skipped while this is null.
     */
    var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    lateinit var viewModel: PlaybackViewModel

    companion object {
        /**
         * This lives in the companion object, so every instance of the fragment shares one map.
         */
        val isFirstOpenMap = ArrayMap<String, Int>()

        /**
         * Readers must use the same keys: "ACTION", "TIPID", "TIPS", "ACTION_TYPE" and "EXTRA".
         * The action and the extra map go through putSerializable, so both must be Serializable.
         */
        fun newInstance(
            action: PlaybackActivity.PlaybackAction?,
            tipId: String?,
            tip: String?,
            actionType: String?,
            extraData: HashMap<String, String>?
        ): PlaybackFragment {
            val fragment = PlaybackFragment()
            val args = Bundle()
            args.putSerializable("ACTION", action)
            args.putString("TIPID", tipId)
            args.putString("TIPS", tip)
            args.putString("ACTION_TYPE", actionType)
            args.putSerializable("EXTRA", extraData)
            fragment.arguments = args
            return fragment
        }
    }

    // Shows only the bottom bar that matches the current play type
    private fun onPlayTypeChanged(playType: PlaybackActivity.PlaybackMode?) {
        // The comment list is marked as loading before the bars are switched for the new mode.
        viewModel.commentLoadState.value = EmptyView.LoadState.LOADING
        LoadingDialogHelper.reset()
        // A bar whose getter returns null is left untouched.
        getBottomBarMe()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.ME)
        getBottomBarOther()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.OTHER)
        getBottomBarChorus()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.CHORUS)
        getBottomBarChorusMe()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.CHORUS_ME)
        getBottomBarOtherVideo()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.OTHER_VIDEO)
        getBottomBarLimitShare()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.LIMIT_SHARE)
        getBottomBarLimitShareMe()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME)
        getBottomBarVideoBook()?.setVisibleOrGone(playType == PlaybackActivity.PlaybackMode.VIDEO_BOOK)
        setGiftIconRedPoint()
        updateGiftBadge()
        setGiftTagVisibility()
        initLikeView(playType!!)
        checkShowShareForwardHint()
    }

    /**
     * The wheel starts only while the fragment has a context, and it is given the source "mv".
     */
    private fun openWheelOfFortune(event: Any?) {
        context?.let { WheelOfFortuneActivity.start(it, "mv") }
    }

    private fun onDisInterceptChanged(disIntercept: Boolean?) {
        (mViewBinding.playbackContainer as InterceptTouchFrameLayout).setDisIntercept(disIntercept!!)
    }

    private fun onFinishRequested(finish: Boolean?) {
        // Only an explicit true finishes the activity; false or null does nothing.
        if (finish == true) {
            activity?.finish()
        }
    }

    private fun onPlayProgress(progress: Long?) {
        // The portrait MIDI template is checked first, then the landscape one, and otherwise the
        // header lyric view gets the progress.
        if (viewModel.mvData.value?.isMidiTemplete() == true) {
            getPlaybackMidiControl().setProgress(progress!!, viewModel.isTrackStop)
        } else if (viewModel.mvData.value?.isLandScapeMidiTemplete() == true) {
            getLandscapeMidiControl().setProgress(progress!!, viewModel.isTrackStop)
        } else {
            mViewStubHeaderBinding?.playbackLyric?.setProgress(progress!!, viewModel.isTrackStop)
        }
        // The stop flag is cleared after one progress update, so it affects only that single call.
        viewModel.isTrackStop = false
        // Duet progress is updated only when playType is 1 and playSubtype is 3.
        if (viewModel.mvData.value?.playType == 1) {
            if (viewModel.mvData.value?.playSubtype == 3) {
                mViewStubHeaderBinding?.playbackDuet?.updateProgress(progress!!)
            }
        }
        // Take progress 5000 and phraseOffset 1200: the danmaku gets 3800. A missing offset counts
        // as 0.
        if (mViewStubHeaderBinding?.danmakuView?.visibility == View.VISIBLE) {
            // Danmaku time is shifted by the MV's phrase offset
            mViewStubHeaderBinding?.danmakuView?.setProgress(
                progress!! - (viewModel.mvData.value?.phraseOffset ?: 0L)
            )
        }
    }

    /**
     * The event value is ignored. The host activity is finished if the fragment is attached.
     */
    private fun onCloseRequested(event: Void?) {
        activity?.finish()
    }
}
