/*
 * Shows one-time hint bubbles over the playback bottom menu, sets the sing button's icon for each
 * playback mode, reacts when the member state changes, and logs taps on the gift icon. Each hint
 * is inflated from a view stub, queued in karaPriorityDialogManager at priority 1, shown after one
 * second and dismissed three seconds later. Preference flags keep each hint from appearing more
 * than once, and the share-forward hint waits until the like hint's flag is set. The mode-driven
 * code reads viewModel.type and writes to the header binding, skipping the work while that binding
 * is null.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.PrivacyDialogCache
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.view.HintBubbleView
import com.telmezo.basic.view.karadialog.KaraDialogParam
import com.telmezo.basic.view.karadialog.KaraPriorityDialogManager
import kotlinx.coroutines.delay

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
    View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener,
    PlaybackClickListener,
    LandscapeControlListener,
    PlaybackPanelListener {

    /**
     * Null until the hint stub is inflated, so every use goes through a safe call.
     */
    private var mViewStubHintBinding: PlaybackHintBinding? = null
    /**
     * Null until the header stub is inflated; the sing button, teach widget and progress bar are
     * all reached through it.
     */
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    internal lateinit var viewModel: PlaybackViewModel
    /**
     * Must be assigned before either hint check launches its coroutine, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var karaPriorityDialogManager: KaraPriorityDialogManager
    /**
     * Only when this is true does a member change bring up the cached privacy dialog.
     */
    private var showPVDialog = false

    companion object {
        /**
         * Packs the arguments into a Bundle; anchor is stored under the key ACTION_TYPE, and null
         * values are stored as null entries.
         */
        fun newInstance(action: PlaybackActivity.PlaybackAction?, tipId: String?,
                        tip: String?, anchor: String?,
                        extra: HashMap<String, String>?): PlaybackFragment {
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

        /**
         * Lets code outside the fragment reach isFirstOpenMap through the companion without an
         * instance.
         */
        fun getIsFirstOpenMap(): ArrayMap<String, Int> {
            return isFirstOpenMap
        }
    }

    /**
     * Returns early when the bottom menu has no like button or the has_show_mv_like_tip flag is
     * already true.
     */
    private fun checkShowLikeHint() {
        getBottomMenu(false)?.let {
            val layout = it.findViewById<LinearLayout>(R.id.layout_btn_like)
            val hasShow = StoragePrefs.getDefaultPrefs().getBoolean("has_show_mv_like_tip", false)
            if (layout == null || hasShow) return
            // The coroutine suspends while the fragment is below RESUMED, so the delays below
            // pause along with it.
            lifecycleScope.launchWhenResumed {
                // The stub has no parent once it has been inflated
                if (mViewBinding.stubMvLikeHint.viewStub?.parent == null) return@launchWhenResumed
                val hintView = mViewBinding.stubMvLikeHint.viewStub?.inflate() as HintBubbleView
                val dialog = KaraDialogParam.Builder().dialog(hintView).priority(1).build()
                karaPriorityDialogManager.add(dialog)
                // The like button is measured one second later, after the hint is queued, and its
                // window position is read at that moment.
                delay(1000L)
                val location = IntArray(2)
                layout.getLocationInWindow(location)
                // Moves the bubble 60dp left of the button; for example, with the button at x=300
                // px and 60dp equal to 180 px, the bubble sits at x=120.
                hintView.x = location[0] - DensityUtils2.dpFloatToPx(60f)
                // The flag is written before the hint is shown, so it stays set even if the
                // coroutine is cancelled during the delays.
                StoragePrefs.getDefaultPrefs().edit().apply {
                    putBoolean("has_show_mv_like_tip", true)
                }.apply()
                karaPriorityDialogManager.show()
                delay(3000L)
                hintView.dismiss()
            }
        }
    }

    /**
     * Needs the send button and the like hint's flag, and returns when this hint's own flag is
     * already recorded.
     */
    private fun checkShowShareForwardHint() {
        getBottomMenu(false)?.let {
            val layout = it.findViewById<ConstraintLayout>(R.id.layout_btn_send)
            val hasShowPlaybackShareForward = StoragePrefs.getTipRecordPrefs().getBoolean("tip_record_has_show_playback_share_forward_guide", false)
            val hasShowMvLike = StoragePrefs.getDefaultPrefs().getBoolean("has_show_mv_like_tip", false)
            if (layout == null || hasShowPlaybackShareForward || !hasShowMvLike) return
            val updateSinceInstall = ServerConfig.isUpdatedSinceInstall()
            // Example: on a fresh install by a new user, both checks are false and no hint is
            // shown.
            if (!updateSinceInstall && !ServerConfig.isExistingUser()) return
            lifecycleScope.launchWhenResumed {
                // The stub has no parent once it has been inflated
                if (mViewBinding.stubPlaybackShareForwardHint.viewStub?.parent == null) return@launchWhenResumed
                val hintView = mViewBinding.stubPlaybackShareForwardHint.viewStub?.inflate() as HintBubbleView
                val dialog = KaraDialogParam.Builder().dialog(hintView).priority(1).build()
                karaPriorityDialogManager.add(dialog)
                delay(1000L)
                StoragePrefs.getTipRecordPrefs().edit().apply {
                    putBoolean("tip_record_has_show_playback_share_forward_guide", true)
                }.apply()
                karaPriorityDialogManager.show()
                delay(3000L)
                hintView.dismiss()
            }
        }
    }

    /**
     * Picks the icon from the mode, and for RECORD and SING also from disableSing(); any other
     * mode hides the button, and a null type changes nothing.
     */
    private fun checkSingBtnStatus() {
        viewModel.type.value?.let {
            when (it) {
                PlaybackActivity.PlaybackMode.RECORD -> {
                    mViewStubHeaderBinding?.btnSing?.setVisible()
                    if (disableSing()) {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_7)
                    } else {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_2)
                    }
                }
                PlaybackActivity.PlaybackMode.SING -> {
                    mViewStubHeaderBinding?.btnSing?.setVisible()
                    if (disableSing()) {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_6)
                    } else {
                        mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_1)
                    }
                }
                PlaybackActivity.PlaybackMode.EFFECT -> {
                    mViewStubHeaderBinding?.btnSing?.setVisible()
                    mViewStubHeaderBinding?.btnSing?.setImageResource(R.drawable.ic_sing_music_scoring)
                }
                else -> {
                    mViewStubHeaderBinding?.btnSing?.setGone()
                }
            }
            // Gives the same mode to the top hint view, so the header and hint views follow one
            // source.
            mViewStubHintBinding?.playbackTop?.setSingType(viewModel.type.value!!)
        }
    }

    /**
     * Acts only when a member record exists, isDifferentUser holds for the mv's user, the user is
     * logged in and a member, and accessSwitch equals 1.
     */
    private fun checkWhenMVWithMemberChange() {
        val accountManager = AccountManager
        if (accountManager.getMember() == null) {
        }else {
            val mvData = viewModel.mvData.value
            if (accountManager.isDifferentUser(mvData?.user)) {
                when {
                    accountManager.isLoggedIn() && accountManager.isMember() -> {
                        val member = accountManager.getMember()
                        if (member != null) {
                            if (member.accessSwitch == 1) {
                                val teachWidget = mViewStubHeaderBinding?.teachSingWidget as? TeachSingMvPlayHintWidget
                                // A visible teach-sing hint is replaced by the progress bar, and
                                // playback is started as if it came from that hint.
                                if (teachWidget?.isShow() == true) {
                                    (mViewStubHeaderBinding?.teachSingWidget as? TeachSingMvPlayHintWidget)?.hide()
                                    mViewStubHeaderBinding?.progressBar?.setVisible()
                                    viewModel.startPlayFromTeachHint(true)
                                }
                                if (showPVDialog) {
                                    // When no privacy model is cached, no dialog appears; when one
                                    // is shown, dismissing it reloads the mv info through
                                    // getMvInfo.
                                    PrivacyDialogCache.loadShownCache()?.let { privacyModel ->
                                        PrivacyDialogCache.showPrivacyDialog(activity as KaraBaseActivity, privacyModel,
                                                object : PrivacyVisitDialogFragment.DismissListener{
                                                    override fun onDismiss() {
                                                        viewModel.getMvInfo()
                                                    }
                                                })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs which red dot the gift menu shows; a visible number dot outranks a visible image dot,
     * and if neither is visible the type is "nothing".
     */
    private fun clickGiftIconEvent(): View? {
        var view = getBottomMenu(true)

        val iconRedDot = view?.findViewById<ImageView>(R.id.iv_icon_red_dot)
        val textRedDot = view?.findViewById<View>(R.id.tv_text_red_dot)

        var redDotType: String
        when {
            textRedDot != null && textRedDot.isVisible -> {
                redDotType = "number"
            }
            iconRedDot != null && iconRedDot.isVisible -> {
                redDotType = "image"
            }
            else -> {
                redDotType = "nothing"
            }
        }
        AnalyticsTracker.logEvent("mv", "click_gift_icon",
            mapOf("red_dot_type" to redDotType)
        )

        // Gives back the number red dot view, or null when the menu or the view is absent.
        return textRedDot
    }
}
