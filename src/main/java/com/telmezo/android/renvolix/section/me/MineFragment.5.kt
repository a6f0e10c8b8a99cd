/*
 * Builds the personal page. initData loads profile and relationship data through the view model,
 * refreshes the VIP and avatar views, attaches the adapter to the bottom ViewPager2 and logs a
 * page_show event for the first tab. initBottomPager then picks the tab ids, pushes them to the
 * adapter and rebuilds the matching titles. initIndicator binds a CommonNavigator to the pager and
 * calls checkJumpTab. lastSupportDynamic lets repeat calls with the same flag skip the rebuild.
 */
package com.telmezo.android.renvolix.section.me

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@AndroidEntryPoint
class MineFragment : BaseVBFragment<FragmentMineBinding>() {

    /**
     * Null until the first initBottomPager call, so that call never matches and always builds the
     * tabs.
     */
    private var lastSupportDynamic: Boolean? = null

    private fun initBottomPager(supportDynamic: Boolean) {
        if (supportDynamic == lastSupportDynamic) {
            // 配置没有变化，只做跳转处理
            checkJumpTab()
            return
        }
        lastSupportDynamic = supportDynamic
        // These are tab ids, not positions: with true, id 2 sits at position 2; with false, it
        // moves to position 1. Id 3 is never added here.
        val dataList = if (supportDynamic) {
            listOf(0, 1, 2, 4) // moment dynamic chorus ugc
        } else {
            listOf(0, 2, 4) // moment chorus ugc
        }
        personalViewPagerAdapter.refreshData(dataList)
        // Titles are rebuilt in dataList order, so title i belongs to the adapter's page i.
        getNavigatorTitleTabList().clear()
        dataList.forEach {
            when (it) {
                0 -> {
                    // The format argument is filled with an empty string.
                    getNavigatorTitleTabList().add(
                        String.format(
                            App.context.getString(R.string.mine_tab_name_video),
                            ""
                        )
                    )
                }
                1 -> {
                    getNavigatorTitleTabList().add(getString(R.string.MyFeed))
                }
                2 -> {
                    getNavigatorTitleTabList().add(
                        String.format(
                            App.context.getString(R.string.mine_tab_name_chorus),
                            ""
                        )
                    )
                }
                4 -> {
                    getNavigatorTitleTabList().add(
                        String.format(
                            App.context.getString(R.string.mine_tab_name_ugc),
                            ""
                        )
                    )
                }
            }
        }
        initIndicator(getNavigatorTitleTabList())
        // Unregistering first keeps the callback from being registered twice when the flag changes
        // and this block runs again.
        mViewBinding.bottomViewpager.unregisterOnPageChangeCallback(onPageChangeCallback)
        mViewBinding.bottomViewpager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun initData() {
        viewModel.init(1, AccountManager.currentUser?.uid)
        viewModel.loadProfile()
        viewModel.loadRelationShip()
        updateVipLogo()
        updateAvatar()
        initVipMemberBanner()

        // ViewPager
        mViewBinding.bottomViewpager.adapter = personalViewPagerAdapter
        // 设置 ViewPager 只缓存一个页面
        (mViewBinding.bottomViewpager.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(1)
        // 取消预加载
        (mViewBinding.bottomViewpager.getChildAt(0) as RecyclerView).layoutManager?.isItemPrefetchEnabled =
            false

        // 第一次默认出现埋点
        val eventParam = when (personalViewPagerAdapter.getTabByPosition(0)) {
            // Reads the tab id at adapter position 0. An id with no case gives null, and then no
            // event is logged.
            0 -> "moment"
            2 -> "chorus"
            3 -> "lounge"
            4 -> "ugc"
            1 -> "dynamic"
            else -> null
        }
        if (eventParam != null) {
            val pageName = when (eventParam) {
                "moment" -> "mvs"
                "chorus" -> "chorus"
                "lounge" -> "families"
                "ugc" -> "songs"
                "dynamic" -> "dynamics"
                else -> null
            }
            // For example, tab id 0 gives eventParam "moment" and logs event "mine:mvs" with
            // tab_id "moment".
            AppLog.logEvent("mine:$pageName", "page_show", mapOf("tab_id" to eventParam))
        }
        // This call always passes true, so the tab ids from this path are 0, 1, 2 and 4.
        initBottomPager(true)
        lifecycleScope.launchCoroutine {
            paidRemainVM.judgeToShowDialog()
        }
    }

    private fun initIndicator(tabArray: List<String>) {
        // With no attached context nothing is rebuilt, and checkJumpTab is not reached from here.
        context?.let {
            val commonNavigator = CommonNavigator(it)
            navigatorTitleViewList.clear()
            commonNavigator.adapter = MineTabAdapter(it, this, tabArray)
            mViewBinding.mineMagicIndicator.navigator = commonNavigator
            ViewPager2Helper.bind(mViewBinding.mineMagicIndicator, mViewBinding.bottomViewpager)
            // Syncs the indicator highlight to the pager's current item, because binding alone
            // does not select a page.
            mViewBinding.mineMagicIndicator.onPageSelected(mViewBinding.bottomViewpager.currentItem)
            checkJumpTab()
        }
    }
}
