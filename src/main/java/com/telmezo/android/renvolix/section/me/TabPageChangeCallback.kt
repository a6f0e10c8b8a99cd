/*
 * Logs an analytics page_show event whenever the profile's ViewPager2 selects a page. The adapter
 * maps the position to a tab code, the code maps to a tab id, and the id maps to the event suffix.
 * For example, code 3 gives tab id lounge and event profile:ktv_lounge, with the owner's uid in
 * the extras.
 */
package com.telmezo.android.renvolix.section.me

import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

    internal class TabPageChangeCallback(
        private val profileActivity: ProfileActivity
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Codes outside 0 to 4 give null, and then no event is logged.
            val tabName = when (profileActivity.personalViewPagerAdapter.getTabByPosition(position)) {
                0 -> "moment"
                2 -> "chorus"
                1 -> "dynamic"
                4 -> "ugc"
                3 -> "lounge"
                else -> null
            }
            // tabName holds only the five listed ids, so the inner else branch is never reached.
            tabName?.let { event ->
                AnalyticsTracker.logEvent(
                    event = "profile:${
                        when (event) {
                            "moment" -> "mvs"
                            "chorus" -> "chorus"
                            "dynamic" -> "dynamics"
                            "ugc" -> "songs"
                            "lounge" -> "ktv_lounge"
                            else -> null
                        }
                    }",
                    label = "page_show",
                    extra = hashMapOf(
                        "tab_id" to event,
                        "owner_id" to profileActivity.viewModel.uid.toString()
                    )
                )
            }
        }
    }
