/*
 * Reports a banner show whenever a PokeViewPager page is selected, mapping the pager position onto
 * the data's banner list and tagging the report with cell_type banner; the scroll callbacks do
 * nothing.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import com.telmezo.android.renvolix.data.bean.RecommendBannerData
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.basic.view.superviewpager.PokeViewPager

class BannerGroupPokePageListener(
  private val data: RecommendBannerData,
) : PokeViewPager.OnPokePageChangeListener {
  override fun onPageSelected(position: Int) {
    data.banners?.let { banners ->
      val actualPosition = position - 1
      if (actualPosition in banners.indices) {
        val banner = banners[actualPosition]
        val openUrl = banner?.data?.openUrl
        BannerReporter.reportShow(
          position = actualPosition,
          targetUrl = openUrl, additionalInfo = hashMapOf<String, String>().apply {
            put("cell_type", "banner")
          }
        )
      }
    }
  
  }
  
  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int,
  ) {
  
  }
  
  override fun onPageScrollStateChanged(state: Int) {
  }
}
