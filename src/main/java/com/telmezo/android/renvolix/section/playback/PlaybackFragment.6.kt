/*
 * Hosts the MV playback screen and fills its header binding from an MV. The hashtag strip is
 * inflated from a view stub the first time an eligible MV arrives, and after that it is only shown
 * or hidden. The MIDI area is rebuilt for complete MVs, in portrait or landscape form, and hidden
 * for any other MV. Like toggles reach the viewModel only for logged-in users; everyone else is
 * sent to the login screen. Every header access is null-safe, so these helpers quietly do nothing
 * until mViewStubHeaderBinding is set.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.ViewStubMvHashtagBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.likeview.LikeView
import java.util.HashMap

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener, PlaybackClickListener, LandscapeControlListener,
    PlaybackPanelListener {

    /**
     * Null until the header is bound, and every helper reads it with ?. so a null value skips
     * their work.
     */
    var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    /**
     * Set only when the hashtag stub is inflated, so for MVs that never qualify the hide branch
     * does nothing.
     */
    private var mViewStubMvTagBinding: ViewStubMvHashtagBinding? = null
    /**
     * Must be assigned before a logged-in user toggles like, or the lateinit access throws.
     */
    lateinit var viewModel: PlaybackViewModel

    private fun initMvHashtag(mv: MV) {
        // Play type 3 with MV type 4 carries an event hashtag
        val needShowHashtag = (mv.playType == 3) &&
                (mv.mvType == 4) && mv.eventExtra != null && (mv.eventExtra?.event != null)

        if (needShowHashtag) {
            // Comparing with false instead of negating means a null header or stub skips
            // inflation, and the check matters because a ViewStub can be inflated only once.
            if (mViewStubHeaderBinding?.viewStubMvHashTag?.isInflated == false) {
                mViewStubHeaderBinding?.viewStubMvHashTag?.viewStub?.let {
                    mViewStubMvTagBinding = ViewStubMvHashtagBinding.bind(it.inflate())
                }
            }
            mViewStubMvTagBinding?.rlMvHashtag?.setVisible()
            mViewStubMvTagBinding?.txtMvHashtag?.isSelected = true
            mViewStubMvTagBinding?.txtMvHashtag?.text = mv.eventExtra?.event?.title
            mViewStubMvTagBinding?.rlMvHashtag?.setOnClickListener(this)

            // Logged each time an eligible MV is bound, not only on first inflation.
            AppLog.logLabelEvent("sticker", "enter_show")
        } else {
            mViewStubMvTagBinding?.rlMvHashtag?.setGone()
        }
    }

    private fun initMidiView(mv: MV) {
        if (mv.isCompleteMv()) {
            setBehavior(false)
            val midiControl = getPlaybackMidiControl()
                    .bindMv(mv, 1f)
            mViewStubHeaderBinding?.flMidi?.apply {
                // Clearing first keeps a repeat call from stacking a second MIDI control inside
                // flMidi.
                removeAllViews()
                addView(midiControl)
            }
            mViewStubHeaderBinding?.flMidi?.setVisible()
        } else {
            mViewStubHeaderBinding?.flMidi?.setGone()
        }
    }

    private fun initLandscapeMidiView(mv: MV) {
        if (mv.isCompleteMv()) {
            setBehavior(false)
            mViewStubHeaderBinding?.apply {
                flMidi.removeAllViews()
                // Unlike the portrait path, flMidi is handed to bindMv, and no returned view is
                // added here.
                getLandscapeMidiControl()
                        .bindMv(flMidi, mv)
            }
            mViewStubHeaderBinding?.flMidi?.setVisible()
        } else {
            mViewStubHeaderBinding?.flMidi?.setGone()
        }
    }

    private fun initLikeView(playType: PlaybackActivity.PlaybackMode) {
        // Video-book mode skips both the like hint and the like listener.
        if (playType == PlaybackActivity.PlaybackMode.VIDEO_BOOK) {
            return
        }

        checkShowLikeHint()
        getLikeView()?.setOnLikeListener(object : LikeView.OnLikeListener {
            override fun onLikeToggled(toLike: Boolean) {
                if (toLike) {
                    // Reported on every toggle to liked and before the login check, so taps by
                    // logged-out users are counted too.
                    EventTracker.reportEvent("Like_1st_only", 1, 7)
                }
                // For logged-out users the toggle never reaches the viewModel, and if the fragment
                // has no context no login screen opens either.
                if (!AccountManager.instance.isLoggedIn) {
                    context?.let {
                        LoginActivity.start(it, "PlayBack")
                    }
                    return
                }
                viewModel.clickLike(toLike)
            }
        })
    }

    companion object {

        /**
         * Kept in the companion, so all fragment instances share one map for the life of the
         * process.
         */
        val isFirstOpenMap = ArrayMap<String, Int>()

        fun newInstance(action: PlaybackActivity.PlaybackAction?, tipId: String?, tip: String?,
                        anchor: String?, extra: HashMap<String, String>?): PlaybackFragment {
            val fragment = PlaybackFragment()
            // Null parameters are stored as null entries under these fixed keys, which code
            // reading the arguments must use.
            val args = Bundle().apply {
                putSerializable("ACTION", action)
                putString("TIPID", tipId)
                putString("TIPS", tip)
                putString("ACTION_TYPE", anchor)
                putSerializable("EXTRA", extra)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
