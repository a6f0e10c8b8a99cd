/*
 * Shows four ranking web pages in a ViewPager2 with a tab indicator above them, and lets swipes
 * and tab clicks keep the two in step. initView builds the pages and the adapter before
 * resolveArgs reads the "index" extra, because the range check there needs the adapter's item
 * count. Tabs and pages match by position: tabArray gives the labels in order, and initView builds
 * the pages from level 4 down to level 1.
 */
package com.telmezo.android.renvolix.section.playback.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.databinding.ActivityPlaybackRankListBinding
import com.telmezo.android.renvolix.section.ktv.rank.KtvRankPagerAdapter
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class PlaybackRankListActivity : KaraActivity<ActivityPlaybackRankListBinding>() {
    /**
     * Tab labels, kept in the same order as the pages built in initView; they are read through
     * App.context when the activity object is constructed.
     */
    private val tabArray: List<String> = mutableListOf<String>().apply {
        add(App.context.resources.getString(R.string.Diamond_CD))
        add(App.context.resources.getString(R.string.Gold_CD))
        add(App.context.resources.getString(R.string.Silver_CD))
        add(App.context.resources.getString(R.string.Crystal_CD))
    }

    override fun bindingView(): ActivityPlaybackRankListBinding =
        ActivityPlaybackRankListBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Adds the level as a query parameter after the address returned by WebViewLauncher.buildUrl,
     * so level 4 ends in "?level=4".
     */
    private fun getUrl(level: Int) =
        "${WebViewLauncher.buildUrl("https://api.app.example/web/static/online/cli/rank_list/dist/mv_level.html")}?level=${level}"

    private fun init() {
        initView()
        resolveArgs()
    }

    private fun resolveArgs() {
        // A missing intent or a missing extra falls back to page 0.
        val i = intent?.getIntExtra("index", 0) ?: 0
        // An out-of-range index, such as 5 or -1 with four pages, leaves the pager on its first
        // page; with no adapter the count is 0, so no page is selected.
        if (i in 0 until (mViewBinding.rankViewpager.adapter?.itemCount ?: 0)) {
            mViewBinding.rankViewpager.setCurrentItem(i)
        }
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            finish()
        }
        // Page i shows level 4 - i, so the first tab maps to level 4 and the last tab to level 1.
        val fragments = arrayListOf<Fragment>().apply {
            add(BrowserFragment.newInstance(getUrl(4)))
            add(BrowserFragment.newInstance(getUrl(3)))
            add(BrowserFragment.newInstance(getUrl(2)))
            add(BrowserFragment.newInstance(getUrl(1)))
        }
        val rankAdapter = KtvRankPagerAdapter(this, fragments)
        mViewBinding.rankViewpager.adapter = rankAdapter
        initIndicator(tabArray)
    }

    private fun initIndicator(tabArray: List<String>) {
        val commonNavigator = CommonNavigator(this)
        // Clicking a tab moves the pager to that tab's position.
        commonNavigator.adapter = TipTabAdapter(
            ctx = this,
            tabStyle = TipTabStyle(tabArray.toTypedArray(), tabSize = 17f)
        ) { i ->
            mViewBinding.rankViewpager.setCurrentItem(i)
        }
        mViewBinding.rankTab.navigator = commonNavigator
        // Binds the indicator to the pager so swiping pages also moves the highlighted tab.
        ViewPager2Helper.bind(mViewBinding.rankTab, mViewBinding.rankViewpager)
    }

    companion object {
        /**
         * The activity only opens when FeatureSwitch allows this key; otherwise the call returns
         * Unit and does nothing.
         */
        fun start(context: Context, index: Int) =
            if (FeatureSwitch.isAllowed("PlaybackRankListActivity_start")) {
                context.startActivity(Intent(context, PlaybackRankListActivity::class.java).apply {
                    putExtra("index",index)
                })
            } else Unit
    }
}
