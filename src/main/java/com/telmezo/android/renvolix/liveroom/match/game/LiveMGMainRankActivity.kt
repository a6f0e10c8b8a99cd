/*
 * Shows ranking pages as swipeable web fragments under a tab strip, with a rules dialog behind an
 * info button. initActionBar reads ranking entries from config. With none, it makes two blank web
 * pages under local titles; otherwise it makes one page per entry, using that entry's url and
 * title. The same fragments and titles lists feed both the pager adapter and the navigator
 * adapter, so the tab count and the page count match. The dialog text comes from config only when
 * ranking entries came from config and a rule list is present; in every other case it comes from a
 * string array resource.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.databinding.ActivityLiveMatchGameMainRankBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LiveMGMainRankActivity : KaraActivity<ActivityLiveMatchGameMainRankBinding>() {

    companion object {

    }

    override fun bindingView()= ActivityLiveMatchGameMainRankBinding.inflate(
            layoutInflater
    )

    override fun getStatusBarView() = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActionBar()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_common_no_support_animation, R.anim.anim_common_bottom_out)
    }

    private  fun initActionBar() {
        val gameRankArray = ConfigManager.xConfig.matchConfig.gameRank
        val fragments : ArrayList<Fragment> = ArrayList()
        val titles : ArrayList<String> = ArrayList()
        val instructTitles : ArrayList<String> = ArrayList()
        // A null list and an empty list both take this branch.
        if (gameRankArray.isNullOrEmpty()) {//添加默认值
            fragments.add(com.telmezo.android.renvolix.section.webview.BrowserFragment.newInstance(""))
            fragments.add(com.telmezo.android.renvolix.section.webview.BrowserFragment.newInstance(""))
            titles.add(getString(R.string.live_game_rank_critical))
            titles.add(getString(R.string.live_game_rank_list))
        } else {
            gameRankArray.forEach {
                // Fragments and titles are added in pairs, so index i names page i and config
                // order becomes tab order.
                fragments.add(com.telmezo.android.renvolix.section.webview.BrowserFragment.newInstance(it.url))
                titles.add(it.title)
            }
        }
        mViewBinding.rankVp.adapter = LiveMGMainRankPagerAdapter(supportFragmentManager, fragments, titles)
        // Up to two pages on each side of the current one stay alive, so with two or three entries
        // every web page stays loaded while switching tabs.
        mViewBinding.rankVp.offscreenPageLimit = 2
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The line's width follows the title text rather than the whole tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.xOffset = DisplayUtils.dpToPxWithContext(context, 5f)
                indicator.lineHeight = DisplayUtils.dpToPxWithContext(context, 3f)
                indicator.roundRadius = DisplayUtils.dpToPxWithContext(context, 2f)
                // The line's two ends move at different rates during a swipe, so it stretches and
                // then catches up.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.WHITE)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = LiveMGScaleTransitionPagerTitleView(context)
                commonPagerTitleView.normalColor = commonPagerTitleView.resources.getColor(R.color.c_ffb3c8d6)
                commonPagerTitleView.selectedColor = Color.WHITE
                // All titles share this size, bold type and these colours; only the text differs
                // by index.
                commonPagerTitleView.textSize = 20f
                commonPagerTitleView.text = titles[index]
                commonPagerTitleView.minScale = 0.85f
                commonPagerTitleView.setTypeface(null, Typeface.BOLD)
                // Tapping a title selects its page; ViewPagerHelper keeps the tab strip in step
                // with swipes.
                commonPagerTitleView.setOnClickListener { mViewBinding.rankVp.currentItem = index }
                return commonPagerTitleView
            }

            override fun getCount(): Int {
                // This reads the same list the pager adapter uses, so the strip has exactly one
                // tab per page.
                return fragments.size
            }
        }
        mViewBinding.rankTabLayout.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBinding.rankTabLayout, mViewBinding.rankVp)
        mViewBinding.backIv.setOnClickListener {
            finish()
        }
        //说明弹框
        val instructKeys = java.util.ArrayList<String>()
         val gameRankRule = ConfigManager.xConfig.matchConfig.gameRankRule
        // Config rules are used only when the pages also came from config, so the default pages
        // always get the local rules text.
        if (gameRankArray!=null &&  gameRankRule!= null && gameRankArray.isNotEmpty()) {
            instructKeys.addAll(gameRankRule)
        } else {
            val title = resources.getStringArray(R.array.KG_Game_Rank_Rule)
            instructKeys.addAll(title.asList())
        }
        // Filled once here and captured by the click listener, so every dialog opened from this
        // screen shows the same list.
        instructTitles.addAll(instructKeys)
        mViewBinding.rankInstruct.setOnClickListener {
            InstructDialog(this,instructTitles,true).show()
        }
    }

}
