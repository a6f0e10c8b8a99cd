package com.telmezo.android.renvolix.live.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.SimpleTextWatcher
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import navigator.NavigatorAdapter
import navigator.PagerIndicator
import navigator.PagerTitleView
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.FunctionAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 选择歌曲
 */
class ChooseSongFragment {


    class TabAdapter(
        private val tabs: List<FeedTab>,
        private val context: Context,
        private val fragment: ChooseSongFragment
    ) :
        NavigatorAdapter() {

        override fun getIndicator(context: Context): PagerIndicator {
            // Built with the adapter's own context, not the one passed in
            val navigatorContext = this.context
            return LinePagerIndicator(navigatorContext).apply {
                mode = LinePagerIndicator.MODE_WRAP_CONTENT
                xOffset = DisplayUtils.dpToPxWithContext(navigatorContext, 5f)
                lineHeight = DisplayUtils.dpToPxWithContext(navigatorContext, 3f)
                roundRadius = DisplayUtils.dpToPxWithContext(navigatorContext, 2f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
                setColors(Color.WHITE)

            }
        }

        override fun getTitleView(context: Context, index: Int): PagerTitleView {
            val navigatorContext = this.context
            return TipPagerTitleView(navigatorContext).apply {
                // A tab without a name shows empty text.
                text = tabs[index].name ?: ""
                textSize = 18.0F
                minScale = 0.85f
                normalColor =  navigatorContext.resources.getColor(com.telmezo.android.renvolix.R.color.space_color)
                selectedColor = Color.WHITE
                setTypefaceSelected(null, Typeface.BOLD)
                // Both states use bold, so selection never changes the weight.
                setTypefaceDeSelected(null, Typeface.BOLD)
                setOnClickListener { view ->
                    fragment.onTabClicked(fragment, index, view)
                }
            }.also {
                // Every call appends the created view, so the list grows by one for each title
                // view built.
                fragment.tabViewList.add(it)
            }
        }

        override fun getCount(): Int = tabs.size
    }

    object TabListFactory : () -> List<TipPagerTitleView> {
        override fun invoke(): List<TipPagerTitleView> {
            // Each call returns a new empty list.
            return arrayListOf()
        }
    }


    private fun onTabClicked(fragment: ChooseSongFragment, index: Int, view: View) {
    with(fragment.mViewBinding) {
        // Passing false jumps to the page without a scroll animation.
        chooseSongVp.setCurrentItem(index, false)
    }
}

    private suspend fun collectOptionSession(
        fragment: Fragment,
        minActiveState: Lifecycle.State
    ) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // Collection restarts each time the view lifecycle reaches minActiveState and is
            // cancelled below it. collectLatest drops unfinished handling when a newer value
            // arrives, and a null stub binding skips the update.
            liveViewModel.optionSession.openAvatarActionFlow().collectLatest { subtitle ->
                mViewStubViewBinding?.openAvatarActionSwitch?.setCheck(subtitle)
            }
        }
    }

    private fun autoDownloadSong(song: Song) {
        downloadVM.apply {
            song.downloadSrc = "choose_song_auto"
            // The highlight flag is read when the download succeeds, not when it starts. Failure
            // does nothing.
            startDownLoad(song, requireContext(), {
                chooseViewModel.startBgm(song, liveViewModel.enableHighlight.value)
            }, {})
            // This runs right after the download is started, without waiting for it to finish.
            liveViewModel.optionSession.onSongChosen()
        }
    }

    object NoOpDialogCallback : (Boolean?, Dialog) -> Unit {
        override fun invoke(value: Boolean?, dialog: Dialog) {

        }
    }


    class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) :
        Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Two wrappers are equal when they wrap the same function, so a fresh wrapper around the
         * same lambda can remove an observer registered earlier. hashCode uses the same delegate
         * to stay consistent with equals.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int = getFunctionDelegate().hashCode()
    }

    class SearchTextWatcher(private val fragment: ChooseSongFragment) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            fragment.textChange(s?.toString())
        }
    }
}
