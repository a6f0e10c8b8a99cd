/*
 * Shows a tab strip above a ViewPager2 of song feed pages, with the tabs taken from
 * ConfigManager.xConfig.tvSingingPlatformTab. onViewCreated runs initView first, which attaches
 * the pager adapter and its feeds and then builds the indicator and binds it to the same pager,
 * and only afterwards attaches the search click listener. TvSingPagerAdapter turns each feed into
 * a page fragment whose item id is a hash of the feed id. Tab selection, and the fragment being
 * shown again, log an analytics event for the current position. Search clicks and song switch
 * requests are not acted on here but written into the activity-scoped TvSearchViewModel.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.app.AppDrawables
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongFeed
import com.telmezo.android.renvolix.databinding.FragmentTvSwitchSongBinding
import com.telmezo.android.renvolix.section.song.SongListFragment
import com.telmezo.android.renvolix.section.song.history.SongHistoryFragment
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.utils.UIUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class TvSwitchSongFragment : Hilt_TvSwitchSongFragment<FragmentTvSwitchSongBinding>(), SongSwitchListener {
    companion object {
        const val REFER = "TV_SING"

        const val TAG = "TvSwitchSongFragment"

        @JvmStatic
        fun newInstance(): TvSwitchSongFragment {
            return TvSwitchSongFragment()
        }
    }

    /**
     * Scoped to the host activity, so other fragments in the same activity see the same instance
     * and values written here.
     */
    private val searchViewModel by activityViewModels<TvSearchViewModel>()

    /**
     * Read from the config on first access and may be null, which the code below treats as having
     * no tabs.
     */
    private val tabs by lazy { ConfigManager.xConfig.tvSingingPlatformTab }

    /**
     * Built without synchronization on first access, which happens in initViewPager.
     */
    private val viewPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TvSingPagerAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun initView() {
        // The focus request is posted so that it runs after the view has been attached and laid
        // out, not during view creation.
        mViewBinding.singHint?.post {
            mViewBinding.singHint.requestFocus()
        }

        initViewPager()
        initIndicator()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A page change alone does not fire when a hidden fragment is shown again, so the
            // enter event for the visible page is logged here.
            logEventEnter(mViewBinding.viewPager.currentItem)
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        val list = mutableListOf<String>()
        // A null tab list leaves the title list empty.
        tabs?.forEach { songFeed ->
            list.add(songFeed.name)
        }
        val adapter = TipTabAdapter(
            requireContext(),
            TipTabStyle(
                list.toTypedArray(),
                roundRadius = AppDrawables.getDimenTop(),
            ) { _, simplePagerTitleView ->
                simplePagerTitleView.setTextViewPadding(
                    left = AppDrawables.getDimenCell().toInt(),
                    right = AppDrawables.getDimenCell().toInt()
                )
                simplePagerTitleView.useChangeTextSizeToScale(false)
                simplePagerTitleView.setTypefaceDeSelected(null, Typeface.BOLD)
            },
        ) { index ->
            mViewBinding.viewPager.currentItem = index
        }
        commonNavigator.adapter = adapter
        commonNavigator.leftPadding = 0
        // The 32 dp right padding is converted to pixels for the current context.
        commonNavigator.rightPadding = UIUtils.dp2px(32f, context).toInt()

        mViewBinding.magicIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.magicIndicator, mViewBinding.viewPager)
    }

    private fun initViewPager() {
        mViewBinding.viewPager.adapter = viewPagerAdapter
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        mViewBinding.viewPager.offscreenPageLimit = 3
        // A null or empty tab list leaves the adapter with zero pages.
        tabs?.takeIf { list ->
            list.isNotEmpty()
        }?.let { list ->
            viewPagerAdapter.setSongFeed(list)
        }
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                logEventEnter(position)
            }
        })
    }

    private fun logEventEnter(position: Int) {
        // The tab id is chosen by position, not by feed id. For example, position 2 logs "history"
        // and position 3 logs an empty id.
        val tabId = when (position) {
            0 -> "rec"
            1 -> "personal_rec"
            2 -> "history"
            else -> ""
        }

        AppLog.logEvent("tv_first_level_tab", "enter", hashMapOf(
            "tab_id" to tabId
        ))
    }

    class TvSingPagerAdapter(private var fm:Fragment) : FragmentStateAdapter(fm) {
        private val list: MutableList<SongFeed> = mutableListOf()

        /**
         * Records every id returned by getItemId, so containsItem can report which ids belong to
         * this adapter.
         */
        private val longIdSet: MutableSet<Long> = mutableSetOf()

        override fun containsItem(itemId: Long): Boolean {
            return longIdSet.contains(itemId)
        }

        fun getCount(): Int {
            return list.size
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun getItemId(position: Int): Long {
            // Derives the item id from the hash of the feed id, and a feed with a null id gets 0L.
            // The id is also added to longIdSet on each call.
            val id = (list[position].id?.hashCode()?.toLong() ?: 0L)
            longIdSet.add(id)
            return id
        }

        /**
         * Looks up the fragment that FragmentStateAdapter tagged as `f + itemId`.
         */
        fun getItem(position: Int): KaraBaseFragment? {
            return fm.childFragmentManager.findFragmentByTag("f" + getItemId(position)) as? KaraBaseFragment
        }


        /**
         * Replaces the whole page list, dropping any feed whose name or url is empty, then
         * refreshes every page.
         */
        fun setSongFeed(list: List<SongFeed>) {
            this.list.clear()
            list.forEach {
                if (it.name.isEmpty()) return@forEach
                if (it.url.isEmpty()) return@forEach
                this.list.add(it)
            }
            notifyDataSetChanged()
        }

        override fun createFragment(position: Int): KaraBaseFragment {
            // The hot and recommend feeds get a SongListFragment with REFER, the history feed gets
            // a SongHistoryFragment, and any other id gets a SongListFragment without a refer.
            return when (list[position].id) {
                "song_feed_tab_hot",
                "song_feed_tab_recommend" -> {
                    SongListFragment.newInstance(list[position], REFER)
                }
                "song_feed_tab_history" -> {
                    SongHistoryFragment.newInstance(REFER)
                }
                else -> {
                    SongListFragment.newInstance(list[position])
                }
            }
        }
    }


    private fun initListener() {
        mViewBinding.flSearch.setOnClickListener {
            // Only sets a flag on the shared view model, so showing the search page is left to
            // whoever observes showSearchFrag.
            searchViewModel.showSearchFrag.value = true
            AppLog.logEvent("tv_btn", "click", hashMapOf(
                "btn_name" to "search"
            ))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()

        AppLog.logLabelEvent("tv_sing:tv_remote_platform", "page_show")
    }

    override fun switchSong(song: Song?, refer: String) {
        // Maps feed ids to log channels. For example, "song_feed_tab_hot" becomes "rec_tab", while
        // any other refer such as REFER is passed through unchanged.
        val channel = when(refer) {
            "song_feed_tab_hot" -> "rec_tab"
            "song_feed_tab_recommend" -> "personal_rec_tab"
            else -> refer
        }
        // A null song sets the value to null, and a non-null song publishes it paired with the
        // channel.
        searchViewModel.clickSwitchSong.value = song?.let { it to channel }
    }

    override fun bindingView(): FragmentTvSwitchSongBinding {
        return FragmentTvSwitchSongBinding.inflate(layoutInflater)
    }
}
