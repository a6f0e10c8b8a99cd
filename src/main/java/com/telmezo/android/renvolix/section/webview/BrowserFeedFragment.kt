/*
 * Shows a web page for a feed, pushes its content below the status bar and a toolbar, and lets the
 * user pull down to reload. The factory stores the URL, spacing values and options in arguments,
 * and onViewCreated reads them back.
 */
package com.telmezo.android.renvolix.section.webview

import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager

class BrowserFeedFragment : BrowserFragment() {

    /**
     * Reapplies the immersive status bar only while the fragment is attached and visible, so a
     * hidden instance leaves the window alone.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded && !isHidden) {
            this.activity?.window?.let { KaraImmersionManager.setImmersiveStatusBar(requireContext(), it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "height" works only as a switch: any nonzero value adds the status bar height plus the
        // host's home_tb height, and the number itself is ignored.
        val top = this.arguments?.getInt("height", 0) ?: 0
        val bottom = this.arguments?.getInt("bottom", 0) ?: 0
        var topPadding = 0
        if (top != 0) {
            with(KaraImmersionManager) {
                topPadding = getStatusBarHeightSafe(mViewBinding.fragmentBrowserRoot.context)
                ActivityUtils.getFragmentActivity(mViewBinding.fragmentBrowserRoot.context)?.let {
                    topPadding += it.getViewHeight(R.id.home_tb)
                }
            }
        }
        context?.let {
            // Bottom padding is applied even when top is zero.
            mViewBinding.fragmentBrowserRoot.setPadding(0, topPadding, 0, bottom)
        }
        mViewBinding.refreshLayout.setEnableRefresh(true)
        mViewBinding.refreshLayout.setOnRefreshListener {
            mViewBinding.browserWv.reload()
        }
    }

    companion object {
        fun newInstance(
            url: String,
            height: Int,
            needErrorPage: Boolean = false,
            extra: HashMap<String, String>? = null,
            bottom: Int = 0
        ): BrowserFeedFragment {
            val fragment = BrowserFeedFragment()

            val arguments = Bundle()
            // These keys must match the ones read in onViewCreated.
            arguments.putString("URL", url)
            arguments.putInt("height", height)
            arguments.putInt("bottom", bottom)
            arguments.putBoolean("error_page", needErrorPage)
            arguments.putSerializable("webview_param", extra)
            fragment.arguments = arguments

            return fragment
        }
    }
}
