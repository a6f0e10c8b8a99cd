/*
 * Opens each emitted string as a web page through WebViewLauncher, after logging the
 * description-button click.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ViewDescriptionCollector(
    private val fragment: AvatarEquipmentSettingFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        AppLog.w("avatar", "view_description_btn_click")
        val activity = ActivityUtils.findFragmentActivity(fragment.context)
        // If the fragment's context yields no FragmentActivity, the click is logged but no page
        // opens.
        if (activity != null) {
            WebViewLauncher.openWebPage(activity, value)
        }
    }
}
