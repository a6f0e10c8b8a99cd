/*
 * Shows a tappable merchandise entry on the profile when a ShopExtra is present, inflating its
 * view stub the first time and reusing the binding stored on the activity afterwards. The entry
 * shows the extra's text, and a tap opens its link in the web view and logs a Umeng label built
 * from the user's screen name.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.StubProfileActivityCommodityBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisible
import shop.ShopExtra

internal fun shopCommodityCoroutine(
    shopExtra: ShopExtra?,
    profileActivity: ProfileActivity,
    user: User
) {
    // With a null extra nothing is touched, so an entry shown earlier stays as it was.
    shopExtra?.also { extra ->
        // The stub still has a parent only until it is inflated the first time
        if (profileActivity.mViewBinding.stubProfileCommodity.parent !=
            null
        ) {
            // Stored on the activity so later calls, after the stub has lost its parent, reuse
            // this binding.
            profileActivity.mViewStubCommodityViewBinding = StubProfileActivityCommodityBinding.bind(
                profileActivity.mViewBinding.stubProfileCommodity.inflate()
            )
        }
        profileActivity.mViewStubCommodityViewBinding?.itemProfileCommodityContainer?.setVisible()
        profileActivity.mViewStubCommodityViewBinding?.itemProfileCommodity?.text = extra.text
        // Each call replaces the earlier listener, so a tap uses the latest extra and user.
        profileActivity.mViewStubCommodityViewBinding?.itemProfileCommodityContainer?.setOnClickListener {
            WebViewLauncher.openUrl(it.context, extra.link)
            UmengLogger.logUmengLabel(
                "kol",
                "${user.screenName}_click_merchandise"
            )
        }
    }
}
