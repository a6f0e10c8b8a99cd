/*
 * Lists the user's MVs in two tabs, published and local, each a MyMvListFragment hosted in a
 * ViewPager2 that has swiping turned off. The tab strip is a CommonNavigator whose
 * TipPagerTitleView titles select pages when tapped, and it is linked to the pager through
 * ViewPager2Helper. The search button opens SearchActivity for a result. When a result with
 * request code 1202 carries a Song, that Song is passed back to this screen's caller as RESULT_OK,
 * and the screen finishes.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityMyMvLayoutBinding
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MyMvActivity : KaraActivity<ActivityMyMvLayoutBinding>() {
    /**
     * Holds each title view the navigator adapter creates, in creation order; initIndicator clears
     * it before the tabs are rebuilt.
     */
    var navigatorTitleViewList: MutableList<TipPagerTitleView> = ArrayList()

    private fun initIndicator() {
        // The tab order must match PagerAdapter positions: index 0 is the remote tab with
        // "publish" and index 1 is the local tab.
        val tabArray = arrayListOf(
            getString(R.string.my_mv_remote),
            getString(R.string.my_mv_local)
        )
        val commonNavigator = CommonNavigator(this)
        navigatorTitleViewList.clear()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabArray.size
            }

            // The navigator calls this once for each tab; every call builds a new view and also
            // appends it to navigatorTitleViewList.
            override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
                return TipPagerTitleView(this@MyMvActivity)
                    .apply {
                        needHideTip = false
                        text = tabArray[index]
                        textSize = 14f
                        minScale = 0.85f
                        normalColor = getColor(com.telmezo.basic.R.color.color_5)
                        selectedColor = getColor(com.telmezo.basic.R.color.color_8)
                        setTypeface(null, Typeface.BOLD)
                        setTypefaceSelected(null, Typeface.BOLD)
                        setTextViewPadding(
                            DpUtils.dip(context, 40),
                            DpUtils.dip(context, 8),
                            DpUtils.dip(context, 32),
                            DpUtils.dip(context, 9)
                        )
                        // A tap selects the page at the same index. Because swiping is disabled,
                        // this is the only way to change pages.
                        setOnClickListener {
                            mViewBinding.myMvViewPager.currentItem = index
                        }
                        // The selected-tab background is applied only when the drawable resolves;
                        // otherwise the title has none.
                        ResourcesCompat.getDrawable(resources, R.drawable.selected_tab_bg, null)?.let {
                            setSelectedBackground(it)
                        }
                    }.also {
                        navigatorTitleViewList.add(it)
                    }

            }

            // Returning null means the strip draws no separate indicator, so the selection shows
            // only through the title views' own styling.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        mViewBinding.myMvTabIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.myMvTabIndicator, mViewBinding.myMvViewPager)
    }

    private fun initView() {
        initIndicator()
        initViewPager()
        mViewBinding.myMvTitleBar.myMvIvBack.setOnClickListener {
            finish()
        }
        mViewBinding.myMvTitleBar.myMvIvSearch.setOnClickListener {
            SearchActivity.startRootSearchForResult(this, "my_work")
        }
    }

    private fun initViewPager() {
        mViewBinding.myMvViewPager.adapter = PagerAdapter(this)
        // With user input off, swipes do nothing and pages change only through tab taps or code.
        mViewBinding.myMvViewPager.isUserInputEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The request code must be 1202, the result must be RESULT_OK and the "SONG" extra
            // must be present. If any of these fails, nothing happens and the screen stays open.
            1202 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<Song>("SONG")?.let {
                        // The Song is forwarded under the same "SONG" key, so the caller reads it
                        // exactly as this activity did.
                        setResult(Activity.RESULT_OK, Intent().also { i ->
                            i.putExtra("SONG", it)
                        })
                        toastMessageDefault("ロード成功")
                        finish()
                    }
                }
            }

        }
    }


    override fun bindingView(): ActivityMyMvLayoutBinding {
        return ActivityMyMvLayoutBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }


    inner class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            // Always two pages, which matches the two titles in tabArray.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Position 0 loads the "publish" list, and every other position, here only 1, loads
            // the "local" list.
            return if (position == 0) {
                MyMvListFragment.newInstance("publish")
            } else {
                MyMvListFragment.newInstance("local")
            }
        }
    }

    companion object {

        const val CHOOSE_DATA_WAY_LOCAL = 0
        const val CHOOSE_DATA_WAY_MV = 1

        const val CHOOSE_SONG_TO_VIDEO = 1201
    }
}
