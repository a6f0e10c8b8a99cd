/*
 * On a tap on the banner outside the avatar home, passes the pair's first value to WebViewLauncher
 * and logs a banner click.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.view.View
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils

internal class OutsideHomeBannerClickListener(private val fragment: AvatarEquipmentSettingFragment, private val pair: Pair<String?, ImageInfo?>) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ActivityUtils.findActivity(v.context)?.run {
            WebViewLauncher.launch(this, pair.first)
        }
        // The click is logged even when no activity was found and nothing opened. The name is
        // "avatar_mall" in the avatar home and "avatar" elsewhere.
        AnalyticsTracker.logEvent(
            "banner",
            "click",
            mapOf("banner_name" to if (fragment.viewModel.isAvatarHome()) "avatar_mall" else "avatar")
        )
    }
}
