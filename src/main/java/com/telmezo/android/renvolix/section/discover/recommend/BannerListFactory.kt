/*
 * Supplies a fresh, empty mutable list for nullable Banner entries on each call, usable as a
 * factory function inside this file.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import com.telmezo.android.renvolix.data.bean.RecommendBanner
import com.telmezo.karabanner.Banner

private object BannerListFactory:  () -> MutableList<Banner<RecommendBanner, NewRecoBannerAdapter>?> {
  override fun invoke(): MutableList<Banner<RecommendBanner, NewRecoBannerAdapter>?> {
    return mutableListOf()
  }
}
