/*
 * Shows a full-screen dialog that previews a smart vocal effect for the current song. It renders
 * song, user, pitch, speed, score and waveform data from a view model scoped to the host activity,
 * and lets the user pick one of three effect tabs in a radio group. onViewCreated attaches the
 * view model to the view lifecycle, wires the radio group, registers observers, then gives the
 * view model to the DSP engine as its data callback. The selected tab index, 0 to 2, is held in
 * effectCheckPosition and sets the colors, legend and result sentence.
 */
package com.telmezo.android.renvolix.section.singnew

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.databinding.FragmentSingSmartEffectBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.media.dsp.KaraDspEngine
import image.loadStaticImageWithDefaults

/**
 * Dialog fragment whose binding comes from bindingView; the window is stretched to full screen on
 * every resume.
 */
class SingSmartEffectFragment :
    KaraDialogFragment<FragmentSingSmartEffectBinding>() {

    companion object {
        /**
         * The style must be set before the dialog is created, so callers should build it only
         * through this factory to get the no-title full-screen theme.
         */
        fun newInstance(): SingSmartEffectFragment = SingSmartEffectFragment().apply {
            setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogFragment)
        }
    }

    /**
     * Scoped to the activity, so the chosen tab and scores are shared with the host and kept when
     * this dialog is reopened in the same activity.
     */
    private val viewModel: SingSmartEffectViewModel by activityViewModels()

    /**
     * Lazy because getString needs an attached context. It is read as [row][column] from the
     * userTone pair, so each index must be 0 to 3; for example userTone [1, 2] shows Style44.
     */
    private val smartEffectNames by lazy {
        arrayOf(
            arrayOf(
                getString(R.string.Sing_AiSoundEffectStyle25),
                getString(R.string.Sing_AiSoundEffectStyle35),
                getString(R.string.Sing_AiSoundEffectStyle45),
                getString(R.string.Sing_AiSoundEffectStyle55)
            ),
            arrayOf(
                getString(R.string.Sing_AiSoundEffectStyle24),
                getString(R.string.Sing_AiSoundEffectStyle34),
                getString(R.string.Sing_AiSoundEffectStyle44),
                getString(R.string.Sing_AiSoundEffectStyle54)
            ),
            arrayOf(
                getString(R.string.Sing_AiSoundEffectStyle23),
                getString(R.string.Sing_AiSoundEffectStyle33),
                getString(R.string.Sing_AiSoundEffectStyle43),
                getString(R.string.Sing_AiSoundEffectStyle53)
            ),
            arrayOf(
                getString(R.string.Sing_AiSoundEffectStyle22),
                getString(R.string.Sing_AiSoundEffectStyle32),
                getString(R.string.Sing_AiSoundEffectStyle42),
                getString(R.string.Sing_AiSoundEffectStyle52)
            ),
        )
    }

    /**
     * Maps 0 to 4 from low to high; any other value, including negatives, falls back to the middle
     * label.
     */
    private fun getPitchText(pitch: Int) = when (pitch) {
        0 -> getString(R.string.Sing_AiSoundEffectLow)
        1 -> getString(R.string.Sing_AiSoundEffectLower)
        2 -> getString(R.string.Sing_AiSoundEffectMiddle)
        3 -> getString(R.string.Sing_AiSoundEffectHigher)
        4 -> getString(R.string.Sing_AiSoundEffectHigh)
        else -> getString(R.string.Sing_AiSoundEffectMiddle)
    }

    private fun initObserver() {
        viewModel.song.observe(viewLifecycleOwner) {
            mViewBinding.ivSongCover.loadStaticImageWithDefaults(it.cover, 2)
            mViewBinding.tvSongName.text = it.name
            mViewBinding.tvSingerName.text = it.artist
        }
        viewModel.user.observe(viewLifecycleOwner) {
            // A null user means nobody is logged in, so the name becomes a login prompt.
            if (it != null) {
                mViewBinding.ivUserAvatar.loadStaticImageWithDefaults(it.avatarUrl, 0)
                mViewBinding.ivUserAvatar.setVisible()
                mViewBinding.tvUserName.text = it.screenName
                // Removes the login click handler that an earlier null user may have set.
                mViewBinding.tvUserName.setOnClickListener(null)
            } else {
                mViewBinding.ivUserAvatar.setGone()
                mViewBinding.tvUserName.text = getString(R.string.Sing_PleaseLogin)
                mViewBinding.tvUserName.setOnClickListener {
                    activity?.let { it1 -> LoginActivity.launch(it1) }
                }
            }
        }
        viewModel.vocalData.observe(viewLifecycleOwner) {
            mViewBinding.mvAnimationBlast?.setRawAudioBytes(it)
        }
        viewModel.efftData.observe(viewLifecycleOwner) {
            mViewBinding.mvAnimationBlast?.setEffectDataBytes(it)
        }
        viewModel.smartEffectUsedCount.observe(viewLifecycleOwner) {
            mViewBinding.tvSmartEffectUserCount.text = getString(R.string.Sing_AiSoundEffectUseCount, it.toString())
        }
        viewModel.songSpeed.observe(viewLifecycleOwner) {
            // 0 to 3 run from very fast to slow; any other value shows very slow.
            val speedText = when(it) {
                0 -> getString(R.string.Sing_AiSoundEffectveryfast)
                1 -> getString(R.string.Sing_AiSoundEffectfast)
                2 -> getString(R.string.Sing_AiSoundEffectNormal)
                3 -> getString(R.string.Sing_AiSoundEffectSlow)
                else -> getString(R.string.Sing_AiSoundEffectveryslow)
            }
            mViewBinding.tvSongSpeed.text = speedText
        }
        viewModel.songPitch.observe(viewLifecycleOwner) {
            mViewBinding.tvSongPitch.text = getPitchText(it)
        }
        viewModel.userScore.observe(viewLifecycleOwner) {
            // userScore holds the increase at index 0 and the score at index 1. Nothing is drawn
            // until a tab position exists; the effectCheckPosition observer covers the other
            // arrival order.
            viewModel.effectCheckPosition.value?.let { it1 -> setSmartEffectResultText(it1, it[0], it[1]) }
        }
        viewModel.userPitch.observe(viewLifecycleOwner) {
            mViewBinding.tvUserPitch.text = getPitchText(it)
            // At the lowest pitch the first tab is hidden, and at the highest the third. Nothing
            // in this view makes either visible again.
            if (it == 0) {
                mViewBinding.rbSmartEffect1.setGone()
            } else if (it == 4) {
                mViewBinding.rbSmartEffect3.setGone()
            }
        }
        viewModel.userTone.observe(viewLifecycleOwner) {
            // userTone is a [row, column] pair into smartEffectNames.
            mViewBinding.tvUserResult.text = smartEffectNames[it[0]][it[1]]
        }
        viewModel.userTransparency.observe(viewLifecycleOwner) {
            mViewBinding.tvUserTransparency.text = "$it%"
        }
        // Set once up front so the entry is correct before the membership flow emits anything.
        mViewBinding.tvBuyMember.setVisibleOrGone(!AccountManager.instance.isMember())
        // Refresh the buy-member entry whenever the membership state changes
        launchAndRepeatWithVLF {
            // Each emission rechecks isMember rather than reading the emitted code.
            AccountManager.instance.getMemberStateCodeSharedFlow().collect {
                mViewBinding.tvBuyMember.setVisibleOrGone(!AccountManager.instance.isMember())
            }
        }
        // Redraws the result sentence when the tab changes, but only once at least two score
        // values are present.
        viewModel.effectCheckPosition.observe(viewLifecycleOwner) {
            viewModel.userScore.value?.let { it1 ->
                if (it1.size > 1) {
                    setSmartEffectResultText(it, it1[0], it1[1])
                }
            }
            // The first curve color is the same for every tab. Only the accent changes: cyan for
            // tab 0, magenta for tab 2, purple for anything else.
            when(it) {
                0 -> {
                    mViewBinding.smartEffectMark.setBackgroundColor(Color.parseColor("#00FFD8"))
                    mViewBinding.mvAnimationBlast.setCurveColor(
                        Color.parseColor("#369CF2"), Color.parseColor("#00FFD8")
                    )
                    mViewBinding.tvLegendAfter.text = getString(R.string.Sing_AiSoundEffectGPT)
                }
                2 -> {
                    mViewBinding.smartEffectMark.setBackgroundColor(Color.parseColor("#FF00CC"))
                    mViewBinding.mvAnimationBlast.setCurveColor(
                        Color.parseColor("#369CF2"), Color.parseColor("#FF00CC")
                    )
                    mViewBinding.tvLegendAfter.text = getString(R.string.Sing_AiSoundEffectGPU)
                }
                else -> {
                    mViewBinding.smartEffectMark.setBackgroundColor(Color.parseColor("#B85CFF"))
                    mViewBinding.mvAnimationBlast.setCurveColor(
                        Color.parseColor("#369CF2"), Color.parseColor("#B85CFF")
                    )
                    mViewBinding.tvLegendAfter.text = getString(R.string.Sing_AiSoundEffectUserCompositionGPT)
                }
            }
        }
    }

    private fun initView() {
        // Registered before the check call below, so restoring the initial selection also applies
        // the bold styling and calls checkSmartEffect.
        mViewBinding.rgSmartEffect.setOnCheckedChangeListener { _, checkedId ->
            mViewBinding.rgSmartEffect.children.forEach {
                if (it is RadioButton) {
                    if (it.id == checkedId) {
                        it.typeface = Typeface.DEFAULT_BOLD
                        it.setShadowLayer(3f, 1f, 1f, Color.parseColor("#472806"))
                    } else {
                        it.typeface = Typeface.DEFAULT
                        it.setShadowLayer(0f, 0f, 0f, Color.parseColor("#000000"))
                    }
                }
            }
            // An unknown id falls back to the middle tab, index 1.
            val effectIndex = when(checkedId) {
                R.id.rb_smart_effect1 -> 0
                R.id.rb_smart_effect2 -> 1
                R.id.rb_smart_effect3 -> 2
                else -> 1
            }
            viewModel.checkSmartEffect(effectIndex)
        }
        // Restores the tab from the view model; a null or unknown position selects the middle
        // button.
        mViewBinding.rgSmartEffect.check(
            when(viewModel.effectCheckPosition.value) {
                0 -> R.id.rb_smart_effect1
                2 -> R.id.rb_smart_effect3
                else -> R.id.rb_smart_effect2
            }
        )
        mViewBinding.tvBuyMember.setOnClickListener {
            // Records a tracking event tagged "AIEffects" with subSource "preview"; nothing else
            // happens here on click.
            context?.let { AccountManager.instance.trackEvent(it, "AIEffects", subSource = "preview") }
        }
        mViewBinding.close.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs on every resume so the window fills the screen, has no padding or dimming, and shows a
     * transparent background behind the layout.
     */
    private fun setLayoutParams() {
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
        dialog?.window?.setBackgroundDrawableResource(tech.renlefen.mgp.wrapper.R.color.transparent)
    }

    /**
     * Builds an HTML string: the tab legend, the satisfaction text, the increase in cyan and the
     * score in gold. For example, tab 2 with increase 12 and score 85 gives the GPU legend
     * followed by a colored "12%" and "85%".
     */
    private fun setSmartEffectResultText(tab:Int, increase: Int, score: Int) {
        val legendTab = when(tab) {
            0 -> getString(R.string.Sing_AiSoundEffectResultGPT)
            2 -> getString(R.string.Sing_AiSoundEffectResultGPU)
            else -> getString(R.string.Sing_AiSoundEffect)
        }
        val brightness = legendTab + getString(R.string.Sing_AiSoundEffectSatisfaction) +
                getString(R.string.Sing_AiSoundEffectIncrease, "<font color=#54E1FF>${increase}%</font>") +
                getString(R.string.Sing_AiSoundEffectGetScore, "<font color=#F9D693>${score}%</font>")
        mViewBinding.tvSmartEffectDesc2.text = Html.fromHtml(brightness)
    }

    override fun onResume() {
        super.onResume()
        setLayoutParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the view model react to the view's lifecycle events, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        initView()
        initObserver()
        // Makes the view model the receiver of effect and vocal data from the engine singleton;
        // the vocalData and efftData observers feed that data to the animation view.
        KaraDspEngine.getInstance().setSmartEfftDataCallback(viewModel)
        KaraDspEngine.getInstance().setVocalDataCallback(viewModel)
    }

    /**
     * Inflated without a parent; the dialog window holds the root view.
     */
    override fun bindingView(): FragmentSingSmartEffectBinding {
        return FragmentSingSmartEffectBinding.inflate(layoutInflater)
    }
}
