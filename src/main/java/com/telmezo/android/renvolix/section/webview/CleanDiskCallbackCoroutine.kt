/*
 * Clears the disk cache, waits one second, then calls the page's stored JavaScript callback name
 * if one is set.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.fragment.app.FragmentActivity

import com.telmezo.android.renvolix.utils.cleanDiskCache

import kotlinx.coroutines.delay

internal suspend fun cleanDisk(activity: FragmentActivity, fragment: BrowserFragment) {
    activity.cleanDiskCache {
    }
    delay(1000)
    fragment.cleanDiskCallBack?.let { fragment.callJsMethod(it) }
}
