/*
 * Handles page selection on the Mine page's bottom ViewPager2 by mapping the position to a tab id,
 * logging a page_show event for that tab, then rerunning the upload manager's visibility check.
 */
package com.telmezo.android.renvolix.section.me

import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.common.log.logEvent
import com.telmezo.android.renvolix.databinding.FragmentMineBinding

/**
 * 我的页 ViewPager2 翻页回调。
 * 上报页面展示埋点，并按当前页刷新上传组件的显示。
 */
class MineFragmentPageChangeCallback(private val fragment: MineFragment): ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        var pageName: String? = null
        var tabId: String? = null
        // Tab ids outside 0 to 4 leave both names null, so nothing is logged; for example id 1
        // logs mine:dynamics with tab_id dynamic.
        when(fragment.personalViewPagerAdapter.getTabByPosition(position)){
            0->{
                pageName="mvs"
                tabId="moment"
            }
            1->{
                pageName="dynamics"
                tabId="dynamic"
            }
            2->{
                pageName="chorus"
                tabId="chorus"

            }
            3->{
                pageName="ktv_lounge"
                tabId="lounge"
            }
            4->{
                pageName="songs"
                tabId="ugc"
            }
        }
        tabId?.let {
            "mine:$pageName".logEvent("page_show", mapOf("tab_id" to it))
        }

        // Skipped when the upload binding or its container is null; the check receives true only
        // while the pager's current item is 0.
        fragment.mViewStubUploadViewBinding?.uploadManagerContainer?.checkValidShow(
            (fragment.mViewBinding as FragmentMineBinding).bottomViewpager.currentItem == 0
        )
    }
}
