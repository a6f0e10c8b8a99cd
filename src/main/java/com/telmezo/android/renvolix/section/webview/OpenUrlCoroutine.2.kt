package com.telmezo.android.renvolix.section.webview

import androidx.fragment.app.FragmentActivity

import com.telmezo.android.renvolix.section.feedback.UninstallResearchActivity
import com.telmezo.android.renvolix.section.main.MainActivity

import kotlin.jvm.internal.Ref

private fun openUrlCoroutine(activity: FragmentActivity?, tempUrl: Ref.ObjectRef<String>) {
    // Hosts with their own openUrl load the link in place. Any other activity opens a new web
    // view.
    when (activity) {
        is BrowserActivity -> activity.openUrl(tempUrl.element)
        is MainActivity -> activity.openUrl(tempUrl.element)
        is UninstallResearchActivity -> activity.openUrl(tempUrl.element)
        // With no activity, the url is dropped.
        null -> {
            // ignore
        }
        else -> {
            WebViewLauncher.openWebView(activity, tempUrl.element)
        }
    }
}
