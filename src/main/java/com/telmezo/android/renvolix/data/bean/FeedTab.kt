/*
 * Gson-mapped description of one feed tab, parsed from JSON keys given by the annotations.
 * Equality and hashing use only id, name, url, refresh interval and login flag, so the webview,
 * badge, URL extras and immersion fields never affect whether two tabs match.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class FeedTab(
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("refresh_interval")
    var interval: Long = 0,
    @SerializedName("login_required")
    var loginRequired: Boolean? = false,
    @SerializedName("is_webview")
    var isWebview: Boolean = false,
    @SerializedName("badge")
    var badge: FeedTabBadge? = null,
    @SerializedName("url_extras")
    var urlExtras: HashMap<String, String>? = null,
    @SerializedName("is_immersion")
    var isImmersion:Boolean = false
) {
    /**
     * Two tabs that differ only in badge or isWebview compare equal. A null or non-FeedTab
     * argument yields false.
     */
    override fun equals(other: Any?): Boolean {
        var ret = false
        if (other != null && other is FeedTab) {
            if (other.id == id && other.name == name && other.url == url && other.interval == interval && other.loginRequired == loginRequired) {
                ret = true
            }
        }
        return ret
    }

    /**
     * Hashes exactly the five fields equals checks, so equal tabs always share a hash code.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + (loginRequired?.hashCode() ?: 0)
        return result
    }
}
