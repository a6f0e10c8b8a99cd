/*
 * Shows a landscape overlay panel with three control pages (sound, effect and lead) in a
 * ViewPager2 whose swiping is turned off. Tapping a tab label writes its index into the
 * activity-scoped mrCurrentIndex LiveData. An observer reads that value back, moves the pager
 * without animation and restyles the labels, so the shared value drives both. Each page selection
 * logs an analytics event with the current song, and the host adds the panel with show and removes
 * it with dismiss.
 */
package com.telmezo.android.renvolix.section.singsing

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentSingMediaRouterControlLandscapeBinding
import com.telmezo.android.renvolix.section.discover.EmptyPlaceHolderFragment

class SingControlLandscapeFragment : KaraFragment<FragmentSingMediaRouterControlLandscapeBinding>() {

    /**
     * Both view models are scoped to the activity, so the selected tab index outlives this
     * fragment and is shared with anything else in that activity that reads it.
     */
    private val singBgResourceViewModel: SingBgResourceViewModel by activityViewModels()
    private val singControlViewModel: SingControlViewModel by activityViewModels()

    /**
     * Only the size of this list is used here, giving the pager its page count of 3; getString
     * needs the fragment attached, which holds once the adapter first asks for the count.
     */
    private val tabs: List<String> by lazy {
        listOf(
            getString(R.string.mr_control_tab_sound),
            getString(R.string.mr_control_tab_effect),
            getString(R.string.mr_control_tab_lead)
        )
    }

    override fun bindingView(): FragmentSingMediaRouterControlLandscapeBinding {
        return FragmentSingMediaRouterControlLandscapeBinding.inflate(layoutInflater)
    }

    /**
     * The commit is asynchronous, so the fragment's view does not exist yet when this returns.
     */
    fun show(manager: FragmentManager, @IdRes containerId: Int, tag: String? = null) {
        with(manager.beginTransaction()) {
            add(containerId, this@SingControlLandscapeFragment, tag)
            commit()
        }
    }

    /**
     * Removes the fragment through parentFragmentManager, the manager that show added it to.
     */
    fun dismiss() {
        with(parentFragmentManager.beginTransaction()) {
            remove(this@SingControlLandscapeFragment)
            commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMediaRouterView()
        initMediaRouterListeners()
    }

    private fun initMediaRouterListeners() {
        // Setting a listener makes the panel clickable, so taps on it are consumed here instead of
        // reaching the blank area, whose listener dismisses the panel.
        mViewBinding.mrSingControlBg.setOnClickListener {
            // Intentionally consumes clicks on the panel
        }
        mViewBinding.mrSingControlBlankArea.setOnClickListener {
            dismiss()
        }

        mViewBinding.mrSingControlViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 logs "sound", 1 logs "effect" and anything else logs "lead". song_id
                // falls back to "0" when there is no current song or its id is null, and
                // if_casting is always "1".
                AppLog.logEvent(
                    "sing", "sound_guide_tab_enter",
                    mapOf(
                        "tab_id" to when (position) {
                            TAB_SOUND -> "sound"
                            TAB_EFFECT -> "effect"
                            else -> "lead"
                        },
                        "song_id" to (singBgResourceViewModel.singRepository.getCurrentSong()?.id?.toString() ?: "0"),
                        "if_casting" to "1"
                    )
                )
            }
        })
    }

    private fun initMediaRouterView() {
        mViewBinding.mrSoundTab.setOnClickListener { singControlViewModel.mrCurrentIndex.value = TAB_SOUND }
        mViewBinding.mrEffectTab.setOnClickListener { singControlViewModel.mrCurrentIndex.value = TAB_EFFECT }
        mViewBinding.mrGuideTab.setOnClickListener { singControlViewModel.mrCurrentIndex.value = TAB_GUIDE }

        // An index outside 0..2, or null, matches no branch and leaves the pager and labels
        // unchanged. Each branch shows the chosen label in bold at 16sp in the primary color and
        // the other two in normal 14sp secondary text; for example, index 1 shows the effect page
        // and bolds only the effect label.
        singControlViewModel.mrCurrentIndex.observe(viewLifecycleOwner) { index ->
            when (index) {
                TAB_SOUND -> {
                    mViewBinding.mrSingControlViewPager.setCurrentItem(TAB_SOUND, false)
                    with(mViewBinding.mrSoundTab) {
                        setTextColorRes(R.color.primary_text)
                        setTypeface(Typeface.DEFAULT_BOLD)
                        textSize = 16f
                    }

                    mViewBinding.mrEffectTab.apply {
                        this?.setTextColorRes(R.color.secondary_text)
                        this?.typeface = Typeface.DEFAULT
                        this?.textSize = 14f
                    }

                    mViewBinding.mrGuideTab.apply {
                        this?.setTextColorRes(R.color.secondary_text)
                        this?.typeface = Typeface.DEFAULT
                        this?.textSize = 14f
                    }
                }
                TAB_EFFECT -> {
                    mViewBinding.mrSingControlViewPager.setCurrentItem(TAB_EFFECT, false)
                    with(mViewBinding.mrSoundTab) {
                        setTextColorRes(R.color.secondary_text)
                        setTypeface(Typeface.DEFAULT)
                        textSize = 14f
                    }

                    mViewBinding.mrEffectTab.apply {
                        this?.setTextColorRes(R.color.primary_text)
                        this?.typeface = Typeface.DEFAULT_BOLD
                        this?.textSize = 16f
                    }

                    mViewBinding.mrGuideTab.apply {
                        this?.setTextColorRes(R.color.secondary_text)
                        this?.typeface = Typeface.DEFAULT
                        this?.textSize = 14f
                    }
                }
                TAB_GUIDE -> {
                    mViewBinding.mrSingControlViewPager.setCurrentItem(TAB_GUIDE, false)
                    with(mViewBinding.mrSoundTab) {
                        setTextColorRes(R.color.secondary_text)
                        setTypeface(Typeface.DEFAULT)
                        textSize = 14f
                    }

                    mViewBinding.mrEffectTab.apply {
                        this?.setTextColorRes(R.color.secondary_text)
                        this?.typeface = Typeface.DEFAULT
                        this?.textSize = 14f
                    }

                    mViewBinding.mrGuideTab.apply {
                        this?.setTextColorRes(R.color.primary_text)
                        this?.typeface = Typeface.DEFAULT_BOLD
                        this?.textSize = 16f
                    }
                }
            }
        }
        // With swiping off, the page changes only through the tab labels, so the pager and the
        // highlighted label stay in step.
        mViewBinding.mrSingControlViewPager.isUserInputEnabled = false

        // Pages are held by childFragmentManager and follow the view lifecycle, so they are tied
        // to this fragment's view rather than to the activity.
        mViewBinding.mrSingControlViewPager.adapter =
            SingMediaRouterControlPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        mViewBinding.mrSingControlViewPager.setCurrentItem(TAB_SOUND)
        // Resetting the shared index each time the view is created starts every showing on the
        // sound tab, even if an earlier instance left another index in the activity-scoped
        // LiveData; the observer applies the value once the view lifecycle starts.
        singControlViewModel.mrCurrentIndex.value = TAB_SOUND

    }

    inner class SingMediaRouterControlPageAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Positions 0 to 2 map to the three control pages, and any other position gets an
         * EmptyPlaceHolderFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                TAB_SOUND -> SingMediaRouterControlAudioFragment.newInstance()
                TAB_EFFECT -> SingMediaRouterControlEffectFragment.newInstance()
                TAB_GUIDE -> SingMediaRouterControlGuideFragment.newInstance()
                else -> EmptyPlaceHolderFragment.create()
            }
        }
    }

    companion object {
        /**
         * These indices serve as both pager positions and mrCurrentIndex values, so
         * createFragment, the observer and the log mapping must keep the same order.
         */
        private const val TAB_SOUND = 0
        private const val TAB_EFFECT = 1
        private const val TAB_GUIDE = 2

        @JvmStatic
        fun newInstance(): SingControlLandscapeFragment = SingControlLandscapeFragment()
    }
}
