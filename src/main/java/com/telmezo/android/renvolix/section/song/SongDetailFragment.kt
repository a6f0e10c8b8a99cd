package com.telmezo.android.renvolix.section.song

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.basic.R
import navigator.IndicatorProvider
import navigator.NavigatorAdapter
import navigator.TitleProvider
import kotlinx.coroutines.flow.FlowCollector
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class SongDetailFragment {
    private class FragmentViewModelFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Returns the host activity's default factory, not the fragment's own, so view models
            // created through this provider use the activity's factory.
            return fragment.requireActivity().defaultViewModelProviderFactory
        }

    }

    private class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }

    }

    private class ActivityViewModelStoreProvider(private val fragment: Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }

    }

    private class ActivityCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }

    }

    private class FragmentCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // Like the activity variant, this falls back to the activity's default extras rather
            // than the fragment's. An explicit producer, when given, always takes precedence.
            return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }

    }

    private class GoToSingFunction(private val fragment: SongDetailFragment) :
        (Int) -> Unit {
        override fun invoke(p1: Int) {
            fragment.goToSing(p1)
        }
    }

    private class MemberLimitCollector(private val fragment: SongDetailFragment) :
        FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            // The emitted code is ignored, and any change re-evaluates the limit for the current
            // song. Nothing happens until a song is loaded.
            val song = fragment.viewModel.mSong ?: return
            fragment.mViewBinding.songDetailMemberLimitCover.setVisibleOrGone(NewUserBenefitManager.instance.isSongMemberLimited(song))
            fragment.refreshSongSelectorView(song)
        }

    }

    private class SingerFirstUpCollector(private val fragment: SongDetailFragment):FlowCollector<SingerFirstUpResponse?>{
        override suspend fun emit(value: SingerFirstUpResponse?) {
            // Null emissions show no dialog.
            if(value != null){
                // Types 4 and 5 get the level-up dialog, and every other type gets the sing-level
                // guide.
                if (value.type == 4 || value.type == 5) {
                    PersonalLevelUpDialog.show(
                        fragment,
                        value,
                        LevelUpDismissListener()
                    )
                } else {
                    PersonalSingLevelGuideDialog.show(fragment, value, SingLevelGuideDismissListener())
                }
            }


        }

        private class LevelUpDismissListener : PersonalLevelUpDialog.DismissListener {
            /**
             * Dismissal needs no follow-up.
             */
            override fun onDismiss() {
            }

        }

        private class SingLevelGuideDismissListener : PersonalSingLevelGuideDialog.DismissListener {
            override fun onDismiss() {
            }

        }
    }

    private suspend fun MemberLimitRepeater( fragment: Fragment,  minActiveState: Lifecycle.State) {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // each time the view reaches minActiveState again. This call suspends until the view
        // lifecycle ends.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                AccountManager.instance.memberStateCodeStateFlow.collect(MemberLimitCollector(this@SongDetailFragment))
        }
    }
    private suspend fun SingLevelGuideRepeater( fragment: Fragment,  minActiveState: Lifecycle.State) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {

            viewModel.showSingLevelGuideDialog.collect (SingerFirstUpCollector(this@SongDetailFragment))

        }
    }
    private class SongTabAdapter(private val titles: Array<String>,private val fragment: SongDetailFragment) :
        NavigatorAdapter() {
        private fun selectTab(fragment: SongDetailFragment, index: Int, v: View) {
            // Jumps straight to the page without the pager's scroll animation.
            fragment.mViewBinding.songDetailVp.setCurrentItem(index,false)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): TitleProvider {
            val titleView = TipPagerTitleView(context)
            titleView.text = titles[index]
            titleView.textSize = 17f
            // 17 × 0.8235 ≈ 14, so at its minimum scale a title renders at about 14sp.
            titleView.minScale = 0.8235f
            titleView.normalColor = ContextCompat.getColor(context, R.color.color_3)
            titleView.selectedColor = ContextCompat.getColor(context, R.color.color_1)
            titleView.setTypeface(null, Typeface.BOLD)
            titleView.setOnClickListener { selectTab(fragment, index, it) }

            // A null list, or an index not in it, leaves the tab without a badge.
            if (ConfigManager.xConfig.songDetailNewTab?.any { it == index } == true) {
                titleView.setBadgeNumber(-4)
            }

            val px8 = DisplayUtils.dpIntToPxWithContext(context, 8).toInt()
            val px13 = DisplayUtils.dpIntToPxWithContext(context, 13).toInt()
            // Padding is 8dp left, 13dp top, 8dp right and 8dp bottom.
            titleView.setTextViewPadding(px8,px13,px8,DisplayUtils.dpIntToPxWithContext(context, 8).toInt())

            fragment.mNavigatorTabList.add(titleView)
            return titleView
        }

        override fun getIndicator(context: Context): IndicatorProvider {
            val indicator: LinePagerIndicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.xOffset = fragment.dpToPx(5f)
            indicator.lineHeight = fragment.dpToPx(2f)
            // 1dp is half of the 2dp line height, so both ends of the line are fully rounded.
            indicator.roundRadius = fragment.dpToPx(1f)
            indicator.startInterpolator = AccelerateInterpolator()
            // The two edges follow different curves, so the line stretches and then contracts
            // during a tab change.
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            indicator.setColors(ContextCompat.getColor(context, R.color.color_1))
            return indicator
        }

    }
}
