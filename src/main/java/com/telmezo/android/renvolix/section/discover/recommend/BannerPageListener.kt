/*
 * Reports a banner show when a banner page is selected, turning the pager position into an index
 * of the data's banner list; the report carries that index, the banner's open URL if present, and
 * cell_type banner.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import com.telmezo.android.renvolix.data.bean.RecommendBannerData
import com.telmezo.android.renvolix.section.discover.BannerReporter
import banner.OnBannerPageChangeListener

class BannerPageListener(
  private val data: RecommendBannerData,
) : OnBannerPageChangeListener {
  
  override fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int,
  ) {
  
  }
  
  override fun onPageScrollStateChanged(state: Int) {
  }
  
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
}
