/*
 * Sets up a playback screen for one MV. initMvInfo inflates the content stubs and chooses a MIDI,
 * landscape MIDI or plain header. Only when viewModel.mvfromNet is true does it hand the MV to
 * each header, hint and pager widget, reorder views with bringToFront, and run one-time work such
 * as the launch action and the permission guides. initMvLevel turns the MV's coin level into a
 * container background, a danmaku level and an entry animation. The instance fields keep state
 * across repeated initMvInfo calls, and the arguments written by newInstance are read back by key.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.notification.NotificationManager2
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackLandscapeControl
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.checkMvCoinLevel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import java.util.HashMap

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener, PlaybackClickListener,
    LandscapeControlListener, PlaybackPanelListener {

    companion object {

        /**
         * Lives in the companion object, so one map is shared by every PlaybackFragment in the
         * process.
         */
        val isFirstOpenMap = ArrayMap<String, Int>()

        /**
         * Packs the arguments under fixed keys; null values are stored as given. Note that anchor
         * goes under "ACTION_TYPE" and tip under "TIPS". initMvInfo reads "ACTION" back.
         */
        @JvmStatic
        fun newInstance(
            action: PlaybackActivity.PlaybackAction?,
            tipId: String?,
            tip: String?,
            anchor: String?,
            extra: HashMap<String, String>?
        ): PlaybackFragment {
            val fragment = PlaybackFragment()
            val bundle = Bundle()
            bundle.putSerializable("ACTION", action)
            bundle.putString("TIPID", tipId)
            bundle.putString("TIPS", tip)
            bundle.putString("ACTION_TYPE", anchor)
            bundle.putSerializable("EXTRA", extra)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Makes the "ACTION" argument run at most once, even when initMvInfo is called again for a
     * refreshed MV.
     */
    private var hasActionCasted = false

    private var mLandscapeControl: PlaybackLandscapeControl? = null

    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null

    private var mViewStubHintBinding: PlaybackHintBinding? = null

    internal lateinit var viewModel: PlaybackViewModel

    /**
     * Set only by initMvLevel, from 0 for the plain case up to 4 for the crown level.
     */
    private var mvLevel = 0

    internal val danmakuAdapter = DanmakuAdapter()

    /**
     * Holds the id of the last MV shown, so that hasShowGiftTip resets only when the MV changes.
     */
    private var mLastMvId: String = ""
    private var hasShowGiftTip = false
    /**
     * The self-MV permission guide shows only while this is true. It is cleared just before
     * showing, so the guide appears once.
     */
    private var isFirstShow = false


    private fun initMvInfo(mv: MV) {
        // Runs first so the stub bindings used below exist. Every access to them is null-safe, so
        // any binding still null is silently skipped.
        inflateContent()
        if (mv.isMidiTemplete()) {
            initMidiView(mv)
        } else if (mv.isLandScapeMidiTemplete()) {
            initLandscapeMidiView(mv)
        } else {
            mViewStubHeaderBinding?.apply {
                //midi视频
                flMidi?.setGone()
            }
        }
        getLikeView()?.setLikeStatus(mv.hasLiked == 1)
        initPlayerView(mv)
        getMViewBinding().playbackPager?.preloadMv(mv)
        getMViewBinding().playbackPager?.measurePagerHeader()
        mViewStubHeaderBinding?.playbackBtnRotationScreen?.setVisibleOrGone(mv.isVideoBook() && !mv.notHasBookPlayPermission())

        // The progress group is shown only when the user is not blocked from playing a book MV.
        visibleOrInvisibleProgressGroup(!mv.notHasBookPlayPermission())
        checkNeedBuyView(mv, isLandscape())
        // The steps above run on every call. Everything below runs only for an MV loaded from the
        // network.
        if (viewModel.mvfromNet) {
            mViewStubHintBinding?.playbackTop?.setMv(mv)
            checkSingBtnStatus()
            if (!hasActionCasted) {
                val action = arguments?.getSerializable("ACTION") as? PlaybackActivity.PlaybackAction
                processAction(action)
                hasActionCasted = true
            }
            // A vocalType of 1 brings the control widget forward, and any other value brings the
            // lyric widget forward. The same value triggers the chorus event further down.
            if (mv.vocalType == 1) {
                mViewStubHeaderBinding?.playbackControl?.bringToFront()
            } else {
                mViewStubHeaderBinding?.playbackLyric?.bringToFront()
            }
            if (mv.visibleType == 5) {
                getMViewBinding().playbackPager?.bringToFront()
            }
            val extra = AccountManager.profileExtra
            // A null profile extra skips the gift button, as does one that still needs the
            // first-charge prompt.
            if (extra != null && !extra.needShowFirstCharge()) {
                //初始化赠送礼物按钮
                initGiftBtn(mv)
            }
            // Runs after the earlier bringToFront calls, so the progress bar ends up above the
            // views they raised.
            mViewStubHeaderBinding?.progressBar?.bringToFront()
            mViewStubHeaderBinding?.playbackControl?.setMv(mv)
            mLandscapeControl?.setMv(mv)
            mViewStubHeaderBinding?.playbackLyric?.setMv(mv)
            mViewStubHeaderBinding?.playbackVisualizer?.setMv(mv)
            // The anim and player widgets get the MV only for non-MIDI templates. This matches the
            // branch that hides flMidi.
            if (!mv.isMidiTemplete() && !mv.isLandScapeMidiTemplete()) {
                mViewStubHeaderBinding?.playbackAnim?.setMv(mv)
                mViewStubHeaderBinding?.playbackPlayer?.setMv(mv)
            }
            waitToShowGiftButton(mv)
            showVideoInfo(mv)
            mViewStubHintBinding?.playbackPlayerHint?.setMv(mv)

            mViewStubHeaderBinding?.playbackDuet?.apply {
                setMv(mv)
            }
            mViewStubHeaderBinding?.playbackChorus?.apply {
                setMv(mv)
                setUserClickAction {
                    startProfile(it, "")
                }
            }
            getMViewBinding().playbackPager?.apply {

                setMv(mv)
                initViewPager(mv, childFragmentManager)

            }

            initDanmakuView(mv)

            //内容tag
            initPlayTag(mv)

            mViewStubHeaderBinding?.danmakuView?.apply {
                setUid(mv.user?.uid)
            }
            if (mv.vocalType == 1) {
                UmengEvent("minisite_chorus", "enter_single")
            }
            // On a new MV, the id is recorded and the gift tip flag is reset. A null or empty
            // mvIdStr falls back to the text of mvId.
            if (mLastMvId != mv.mvIdStr) {
                mLastMvId = if (mv.mvIdStr.isNullOrEmpty()) mv.mvId.toString() else mv.mvIdStr!!
                hasShowGiftTip = false
            }
            if (mv.user?.isSelf() == true && isFirstShow) {
                activity?.let {
                    isFirstShow = false
                    showPermissionGuideDialogWithDefaults(
                        it,
                        "perm_type_3"
                    )
                }
            }
            initMvHashtag(mv)
            // ME uses the ME bottom bar and CHORUS_ME uses the chorus bar. For an HQ reward, the
            // reward icon is swapped and the vocal label turns black.
            if (viewModel.type.value == PlaybackActivity.PlaybackMode.ME || viewModel.type.value == PlaybackActivity.PlaybackMode.CHORUS_ME) {
                val bottomBarMe =
                    if (viewModel.type.value == PlaybackActivity.PlaybackMode.ME) getBottomBarMe() else getBottomBarChorusMe()
                val rewardBtn: ImageView? = bottomBarMe?.findViewById(R.id.iv_reward)
                val playWithVocal: TextView? = bottomBarMe?.findViewById(R.id.tv_play_with_vocal)
                if (mv.showHqReward()) {
                    rewardBtn?.clearColorFilter()
                    rewardBtn?.setImageResource(R.drawable.reward_button_hq)
                    playWithVocal?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.standard_black)
                    )
                }
            }
            // Shows the push guide only when the last uploaded song id equals this MV's id. If the
            // context is not a FragmentActivity, or the activity is finishing, nothing is shown.
            if (viewModel.needPushGuide) {
                val lastSongId = UploadManager.getLastSongId()
                if (lastSongId != null && lastSongId == mv.mvId) {
                    val activity = if (context is FragmentActivity) {
                        context as FragmentActivity
                    } else {
                        null
                    }
                    activity?.takeUnless { it.isFinishing }?.also {
                        NotificationManager2.showPermissionGuide(it, 1)
                    }
                }
            }
        }
    }

    /**
     * Hands checkMvCoinLevel five callbacks, which in order set levels 4, 3, 2, 1 and 0. For
     * levels 4 to 2, the entry animation plays only while the player position is 10000 or less.
     * For example, at 12000 the background still changes but no animation plays.
     */
    private fun initMvLevel(mv: MV) {
        checkMvCoinLevel(mv, {
            //皇冠
            mvLevel = 4
            danmakuAdapter.setLevel(4)
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.playback_bg_crown)
            if (GlobalPlayer.getInstance().getCurrentPosition() <= 10000) {
                showEnterAnim("playback_anim/diamond.mp4")
            }
        }, {
            //至尊
            mvLevel = 3
            danmakuAdapter.setLevel(3)
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.playback_bg_supreme)
            if (GlobalPlayer.getInstance().getCurrentPosition() <= 10000) {
                showEnterAnim("playback_anim/gold.mp4")
            }
        }, {
            //豪华
            mvLevel = 2
            danmakuAdapter.setLevel(2)
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.playback_bg_gorgeous)
            if (GlobalPlayer.getInstance().getCurrentPosition() <= 10000) {
                showEnterAnim("playback_anim/silver.mp4")
            }
        }, {
            //vip
            mvLevel = 1
            // Levels 1 and 0 leave the danmaku level unchanged and pass null to showEnterAnim.
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.karaoke_video_bg_normal)
            showEnterAnim(null)
        }, {
            mvLevel = 0
            getMViewBinding().playbackContainer.setBackgroundResource(R.drawable.karaoke_video_bg_normal)
            showEnterAnim(null)
        })
    }

}
