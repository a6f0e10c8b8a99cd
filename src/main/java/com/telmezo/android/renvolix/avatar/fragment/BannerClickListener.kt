/*
 * Handles a tap on a banner: it opens the pair's first value in a web view when the tapped view's
 * context resolves to a fragment activity, then logs a banner click event.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.view.View
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findFragmentActivity

/**
 * banner点击
 */
internal class BannerClickListener(
    private val fragment: AvatarEquipmentSettingFragment,
    private val item: Pair<String?, ImageInfo?>
) : View.OnClickListener {

    override fun onClick(v: View) {
        v.context.findFragmentActivity()?.let {
            WebViewLauncher.open(it, item.first)
        }
        // The click is logged even when no activity was found. The banner_name value is chosen in
        // order: avatar when in the gift panel, otherwise avatar_mall when in the mall, otherwise
        // avatar_myself.
        AnalyticsTracker.logEvent(
            "banner",
            "click",
            mapOf(
                "banner_name" to if (fragment.viewModel.isGiftPanel) {
                    "avatar"
                } else if (fragment.viewModel.isInMall) {
                    "avatar_mall"
                } else if (!fragment.viewModel.isInMall) {
                    "avatar_myself"
                } else {
                    ""
                }
            )
        )
    }
}
