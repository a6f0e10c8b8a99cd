package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

/**
 * Names the mall page calls on common/ classes that have no such members (asked of their owner;
 * members added there later take precedence over these).
 */

/**
 * Whether the server-side props of type (1: the user's, 2: the device's; the two kinds
 * InstallInfoManager keeps) mark the avatar mall guide as shown.
 */
fun ServerConfig.RequestUdidCoroutine.isGuideShown(type: Int): Boolean {
    val config = InstallInfoManager.getDeviceConfig()
    val props = if (type == 1) config.uidData else config.udidData
    return props?.avatarMallGuide == true
}

/** Sets flags in the server-side props of type (1 user, 2 device): postProps, which then re-reads them. */
fun InstallInfoManager.updateExtraFlags(type: Int, flags: Map<String, Any>) {
    postProps(type, flags)
}

/** logEvent with values of any type, passed on as text. */
fun AnalyticsTracker.logEvent(event: String, label: String, extra: Map<String, Any?>?) {
    logEvent(event, label, extra?.mapValues { it.value?.toString() })
}
