/*
 * Drives the playback screen's header extras and its jumps to the comment and danmaku panels. The
 * series gift progress and the video info banner sit in view stubs under the header binding; each
 * is inflated on first use and its binding is kept, so later calls reuse it. While
 * mViewStubHeaderBinding is null, neither stub can inflate and those calls show nothing. The
 * comment and danmaku entry points read the current MV from viewModel, which must be initialized
 * first, turn off autoplay, and swap a panel fragment into the same container.
 */
package com.telmezo.android.renvolix.section.playback

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.karaemoji.view.KaraDanmakuManagementFragment
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubVideoInfoBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.replace
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import kotlinx.coroutines.delay
import app.stats.VisitTracker

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener,
    OnLyricListener,
    PlaybackPanelListener,
    LandscapeControlListener {

    /**
     * Comment the user meant to open when commenting sent them to login; stored alongside
     * viewModel.loginJumpAction.
     */
    private var loginJumpComment: Comment? = null
    /**
     * Set to true when the comment input panel is opened.
     */
    private var mBottomPannelShowed = false
    internal lateinit var viewModel: PlaybackViewModel
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    /**
     * Null until the video info stub is inflated; afterwards the same binding is reused.
     */
    private var mViewStubVideoInfoBinding: ViewStubVideoInfoBinding? = null
    private var mViewStubSeriesGiftBinding: IncludeSeriesGiftLayoutBinding? = null

    internal fun showSeriesProgress(seriesGiftInfo: SeriesGiftInfo) {
        if (isFinished()) {
            return
        }
        // Progress applies only to the MV on screen: the current mvId, as a string, must equal
        // targetId (MV 42 matches targetId "42"). With no MV loaded the left side is null and
        // never matches a non-null targetId.
        if ((viewModel.mvData.value as MV?)?.mvId?.toString() != seriesGiftInfo.targetId) {
            return
        }
        mViewStubHeaderBinding?.viewStubSeriesGiftLayer?.let {
            if (!it.isInflated()) {
                it.viewStub?.let {
                    // The binding is assigned only on the inflation that this method itself
                    // performs.
                    mViewStubSeriesGiftBinding =
                        IncludeSeriesGiftLayoutBinding.bind(it.inflate())
                }
            }
        }

        mViewStubSeriesGiftBinding?.root?.visibility = View.VISIBLE

        mViewStubSeriesGiftBinding?.also {
            // Clicking the series layout starts the parent gift with the first child gift and the
            // recipient uid from the same info.
            it.seriesLayout?.updateInfo(lifecycleScope,seriesGiftInfo){ view ->
                startGift(seriesGiftInfo.parentGiftId, seriesGiftInfo.firstChildGiftId(),seriesGiftInfo.toUid)
            }
        }

    }

    private fun showVideoInfo(mv: MV) {
        // The banner is shown only for playType 3 that is not a video book; every other MV hides
        // it.
        if (mv.playType == 3 && !mv.isVideoBook()) {
            mViewStubHeaderBinding?.viewStubVideoInfo?.let {
                if (!it.isInflated()) {
                    it.viewStub?.let {
                        mViewStubVideoInfoBinding =
                            ViewStubVideoInfoBinding.bind(it.inflate())
                    }
                }
            }
            mViewStubVideoInfoBinding?.layoutVideoInfo?.setVisible()
            mViewStubVideoInfoBinding?.txtVideoScreenName?.text =
                mv.user?.screenName
            mViewStubVideoInfoBinding?.txtVideoSongName?.text = mv.title

            // launchWhenResumed keeps the hide from running while the fragment is not resumed. The
            // banner stays up for about 3000 ms of resumed time, then is hidden.
            lifecycleScope.launchWhenResumed {
                delay(3000)
                mViewStubVideoInfoBinding?.layoutVideoInfo?.setGone()
            }
        } else {
            // If the stub was never inflated the binding is null, so this does nothing.
            mViewStubVideoInfoBinding?.layoutVideoInfo?.setGone()
        }
    }

    private fun startComment(jumpComment: Comment? = null) {
        // Anonymous users go to login instead. The extras carry the action, the trigger and, when
        // an MV is loaded, its id and vocal type.
        if (!AccountManager.isLoggedIn) {
            val extraInfo = HashMap<String, String>()
            extraInfo["action"] = "comment"
            (viewModel.mvData.value as MV?)?.also {
                extraInfo["mv_id"] = it.mvId.toString()
            }
            (viewModel.mvData.value as MV?)?.also {
                extraInfo["vocal_type"] = it.vocalType.toString()
            }
            extraInfo["trigger"] = "comment"
            activity?.run {
                viewModel.loginJumpAction = 5
                loginJumpComment = jumpComment
                LoginActivity.start(this, "playback", extraInfo, showAsDialog = false)
            }
            return
        }
        // Log-off in progress is checked before completed log-off, for both the current user and
        // the author of the target comment; each case shows its own toast.
        if (AccountManager.currentUser?.isLogOffing == true
            || jumpComment?.user?.isLogOffing == true
        ) {
            toastResourceFragmentDefault(2131886991)
            return
        }
        if (AccountManager.currentUser?.isLogOff == true
            || jumpComment?.user?.isLogOff == true
        ) {
            toastResourceFragmentDefault(2131886990)
            return
        }

        // The prior autoplay state is kept so the input panel can be told whether to resume the
        // MV.
        viewModel.autoPlayBeforeJump = GlobalPlayer.instance.autoPlay
        viewModel.autoPlay = false
        mBottomPannelShowed = true
        activity?.replace(
            KaraInputFragment.newInstance(
                comment = jumpComment,
                mv = viewModel.mvData.value as MV?,
                needPlayMV = viewModel.autoPlayBeforeJump,
                showEmojiPanel = true,
                from = "mv",
                adjustResize = true
            ), 2131365106, allowStateLoss = false
        )

        // Logged after the panel is opened; "0" is sent when no MV is loaded.
        VisitTracker.logClickComment(
            (viewModel.mvData.value as MV?)?.mvId?.toString() ?: "0"
        )
    }

    private fun startDanmakuManagement(jumpDanmaku: Danmaku? = null) {
        (viewModel.mvData.value as MV?)?.also {
            val mvId = it.mvId.toString()
            viewModel.autoPlay = false
            activity?.run {
                replace(
                    KaraDanmakuManagementFragment.newInstance(
                        mvId, (viewModel.mvData.value as MV?)?.danmakuPrivileges == 1,
                        jumpDanmaku?.danmakuId?.toString(),
                        fragmentId = "playback",
                        extra = viewModel.extra
                    ),
                    2131365106,
                    allowStateLoss = false
                )
            }
        }
    }

}
