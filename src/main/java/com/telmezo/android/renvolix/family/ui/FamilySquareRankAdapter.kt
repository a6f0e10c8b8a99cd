/*
 * Supplies the three pages of the family rank pager. Each page is a BrowserFragment that loads a
 * ranking web page, with the URL built through WebViewLauncher.buildUrl and an error page enabled.
 * Both constructors set the same tag, and every created fragment receives it as its local path id.
 * The page count and position order must match the activity's three tab titles.
 */
package com.telmezo.android.renvolix.family.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

class FamilySquareRankAdapter : FragmentStateAdapter {

    private var tag: String = ""

    constructor(ac: FragmentActivity) : super(ac) {
        getPageNodeTag()
    }

    constructor(fg: Fragment) : super(fg) {
        getPageNodeTag()
    }

    private fun getPageNodeTag() {
        // The tag is always this fixed string, whichever constructor ran.
        tag = "com.telmezo.android.renvolix.section.main.MainActivity"
    }

    override fun getItemCount(): Int {
        // Must agree with the branches in createFragment. Positions 0, 1 and 2 are the active,
        // new-member and new-family rankings.
        return 3
    }

    /**
     * The branches differ only in URL. Each one passes a fresh extra map with
     * webview_load_url_onresume set to "1". Any position outside 0 to 2 throws
     * IllegalArgumentException, which can only happen if getItemCount and this when no longer
     * match.
     */
    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                val fragment =
                    BrowserFragment.newInstance(
                        url = WebViewLauncher.buildUrl(
                            "https://api.karaoke-web.example/webkara/page/cli@family@dist@rank_active?screen_id=family_rank_active"
                        ),
                        needErrorPage = true,
                        extra = HashMap<String, String>().apply {
                            this["webview_load_url_onresume"] = "1"
                        }
                    )
                fragment.setLocalPathId(tag)
                return fragment
            }
            1 -> {
                val fragment =
                    BrowserFragment.newInstance(
                        url = WebViewLauncher.buildUrl(
                            "https://api.karaoke-web.example/webkara/page/cli@family@dist@rank_new_member?screen_id=family_rank_new_member"
                        ),
                        needErrorPage = true,
                        extra = HashMap<String, String>().apply {
                            this["webview_load_url_onresume"] = "1"
                        }
                    )
                fragment.setLocalPathId(tag)
                return fragment
            }
            2 -> {
                val fragment =
                    BrowserFragment.newInstance(
                        url = WebViewLauncher.buildUrl(
                            "https://api.karaoke-web.example/webkara/page/cli@family@dist@rank_new_family?screen_id=family_rank_new_family"
                        ),
                        needErrorPage = true,
                        extra = HashMap<String, String>().apply {
                            this["webview_load_url_onresume"] = "1"
                        }
                    )
                fragment.setLocalPathId(tag)
                return fragment
            }
            else -> throw IllegalArgumentException("max = 3")
        }
    }
}
