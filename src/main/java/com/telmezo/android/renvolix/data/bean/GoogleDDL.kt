/*
 * Holds campaign attribution fields read from JSON by Gson, each a nullable string keyed by its
 * snake_case @SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 * Every parameter has a null default, so Kotlin generates a no-arg constructor and any key missing
 * from the JSON leaves that property null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GoogleDDL(
        @SerializedName("ad_event_id")
        val adEventID: String? = null,

        @SerializedName("conversion_metric")
        val conversionMetric: String? = null,

        @SerializedName("timestamp")
        val timestamp: String? = null,

        @SerializedName("campaign_type")
        val campaignType: String? = null,

        @SerializedName("campaign_id")
        val campaignID: String? = null,

        @SerializedName("campaign_name")
        val campaignName: String? = null,

        @SerializedName("ad_type")
        val adType: String? = null,

        @SerializedName("external_customer_id")
        val externalCustomerID: String? = null,

        @SerializedName("network_type")
        val networkType: String? = null,

        @SerializedName("ad_group_id")
        val adGroupID: String? = null,

        @SerializedName("ad_group_name")
        val adGroupName: String? = null,

        @SerializedName("creative_id")
        val creativeID: String? = null,

        @SerializedName("deeplink")
        val deeplink: String? = null
)
