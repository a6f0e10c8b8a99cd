package com.telmezo.android.renvolix.widget.indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Links a MagicIndicator to a ViewPager2: every page change of the pager is passed on to the
 * indicator, so its highlight follows swipes.
 */
object ViewPager2Helper {
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    @JvmStatic
    fun bindIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager2) = bind(magicIndicator, viewPager)

    @JvmStatic
    fun bindViewPager2(magicIndicator: MagicIndicator, viewPager: ViewPager2) = bind(magicIndicator, viewPager)
}
