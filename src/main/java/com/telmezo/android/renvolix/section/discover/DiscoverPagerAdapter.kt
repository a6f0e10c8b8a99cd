/*
 * Builds one child fragment per FeedTab for the discover ViewPager2. updateData swaps the list and
 * refreshes every page. getItemId hashes each tab id into a Long and records it for containsItem,
 * which ViewPager2 uses to decide which fragments to keep or drop. createFragment chooses the
 * fragment from the tab id; web tabs are gated by a per-tab feature switch, and the other cases
 * fall back to EmptyPlaceHolderFragment.
 */
package com.telmezo.android.renvolix.section.discover

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.data.bean.FeedTab
import com.telmezo.android.renvolix.section.discover.immersive.ImmersiveFragment
import com.telmezo.android.renvolix.section.discover.moment.MomentFragment
import com.telmezo.android.renvolix.section.discover.pokerank.PokeRankFragment
import com.telmezo.android.renvolix.section.discover.recommend.RecommendFragment
import com.telmezo.android.renvolix.section.webview.BrowserFeedFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.basic.utils.UIUtils

/**
 * 《探索》页面的adapter
 */

class DiscoverPagerAdapter(private var fm: Fragment, val height: Int) :FragmentStateAdapter(fm) {


    /**
     * Null until updateData is first called; while it is null the pager shows no pages.
     */
    var datas: MutableList<FeedTab>? = null

    /**
     * long 获取position传递的菜单项的id数值
     */
    private val longIdSet = mutableSetOf<Long>()

    /**
     * Answers true for any id that getItemId has ever returned; entries are only added, so ids of
     * tabs dropped by a later updateData stay in the set.
     */
    override fun containsItem(itemId: Long): Boolean {
        return longIdSet.contains(itemId)
    }

    fun  getItem(position:Int):KaraBaseFragment?{
        // FragmentStateAdapter tags each fragment "f" plus its item id, so this finds the live
        // fragment for the page; it returns null if that fragment has not been created yet or is
        // not a KaraBaseFragment.
        val fragment =fm.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
        if(fragment is KaraBaseFragment){
            return  fragment
        }
        return null
    }

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The item id is the hash of the tab id string, so two tabs with the same id share one
        // item id; a null list or a null tab yields 0.
        val itemId:Long = datas?.get(position)?.id?.hashCode()?.toLong()?:0L
        longIdSet.add(itemId)
        return itemId

    }

    fun updateData(data: MutableList<FeedTab>) {
        this.datas = data
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): KaraBaseFragment {
        val data = datas?.get(position)
        val fragment =
            if (data == null) {
                null
            } else {
                if (data.id == "api_feed_popularity") {
                    // 热门
                    PokeRankFragment.newInstance()
                } else if (data.id == "api_feed_recommend") {
                    // 推荐
                    RecommendFragment.newInstance(data)
                } else if (data.id == "api_feed_following") {
                    // 关注
                    MomentFragment.newInstance(data)
                } else if (data.id == "api_feed_immersion") {
                    // immersion
                    ImmersiveFragment.newInstance(data)
                } else if (data.isWebview || data.id.contains("api_feed_webview")) {
                    if (FeatureSwitch.isEnabled("DiscoverPagerAdapter_addWebView_${data.id}")) {
                        getBrowserFragmentByTab(data)
                    }else{
                        // 显示空view
                        EmptyPlaceHolderFragment.create(data.id)
                    }
                } else {
                    // 显示空view
                    EmptyPlaceHolderFragment.create(data.id)
                }
            }
        // A null tab gets a placeholder named by its position, e.g. "2" for the third page.
        return fragment ?: EmptyPlaceHolderFragment.create(position.toString())
    }

    /**
     * 获取二dayTab的webview 代码
     */
    private fun getBrowserFragmentByTab(data:FeedTab):BrowserFeedFragment{
        // Throws if the tab has no url, so every web tab that reaches this call needs one.
        val url = data.url!!
        val map = hashMapOf<String, String>()
        if (height > 0) {
            // webview 默认的屏幕高度字段
            map["screen_height"] = height.toString()
        }

        map["webview_umeng_enter"] = "feed_${data.id}"
        map["webview_need_auto_switch_play_by_visible"] = true.toString()
        val fragment = BrowserFeedFragment.newInstance(url,
                UIUtils.getActionBarHeight(App.appContext),
                true, map)
        fragment.localPathId = data.id
        fragment.localPathParent = DiscoverFragment::class.java.name
        return fragment
    }

}
