/*
 * Logs a LoadAdError's domain, message, code, cause and response info as string fields, under the
 * given event and label.
 */
@file:JvmName("LoadAdErrorKt")
package com.telmezo.android.renvolix.section.ad

import com.google.android.gms.ads.LoadAdError
import com.telmezo.android.renvolix.common.log.AnalyticsTracker

fun LoadAdError.logLoadError(event: String, label: String, extra: HashMap<String, String>?) {
    val extra2 = HashMap<String, String>()
    extra2["domain"] = "${domain}"
    extra2["message"] = "${message}"
    extra2["code"] = "${code}"
    extra2["cause"] = "${cause}"
    // When responseInfo is null, these three fields hold the text null.
    extra2["response_info_request_id"] = "${responseInfo?.responseId}"
    extra2["response_info_adapter_response"] = "${responseInfo?.adapterResponses}"
    extra2["response_info_mediation_adapter_class_name"] = "${responseInfo?.mediationAdapterClassName}"
    if (extra != null) {
        // Caller fields are added last, so a caller key with the same name replaces the error
        // field.
        extra2.putAll(extra)
    }
    AnalyticsTracker.logEvent(event, label, extra2)
}
