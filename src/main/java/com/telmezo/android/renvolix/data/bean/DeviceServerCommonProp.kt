/*
 * Holds one record of device-level flags, timestamps, tokens and purchase payloads that Gson reads
 * from and writes to JSON, with each property bound to the snake_case key in its @SerializedName
 * rather than to its Kotlin name. The var properties can be changed in place after parsing, while
 * the val properties change only through copy().
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can call, and keys missing from the JSON keep those defaults, such as false for
 * micConnectedEvent or an empty ServerPurchasePayloadCollection for purchasePayload.
 */
data class DeviceServerCommonProp(
        @SerializedName("generation_guide_birth") val generationGuideBirth: Long? = null,
        @SerializedName("generation_guide_generation") val generationGuideGeneration: String? = null,
        @SerializedName("easy_login_token") val easyLoginToken: String? = null,

        @SerializedName("subs_report_order_id") var subsReportOrderId: String? = null,

        @SerializedName("apk_first_install_timestamp") var apkFirstInstallTimestamp: Long? = null,
        @SerializedName("apk_last_install_timestamp") var apkLastInstallTimestamp: Long? = null,
        @SerializedName("apk_reinstall_times") var apkReinstallTimes: Long? = null,
        @SerializedName("apk_install_id") var apkInstallId: String? = null,
        @SerializedName("apk_install_version") var apkInstallVersion: String? = null,

        @SerializedName("mic_connected_event") val micConnectedEvent: Boolean = false,
        @SerializedName("share_subs_report_order_id") var shareSubsReportOrderId: String? = null,

        @SerializedName("user_agreement_change_tip_dialog_show") var userAgreementChangeTopDialogHasShow: Boolean? = null,
        @SerializedName("game_coin_desc_dialog_has_show") var gameCoinDescDialogHasShow: Boolean? = null,

        @SerializedName("family_migrate_popup") val familyMigratePopup: Boolean? = null,
        @SerializedName("purchase_payload") val purchasePayload: ServerPurchasePayloadCollection = ServerPurchasePayloadCollection(),
        @SerializedName("avatar_mall_guide") val avatarMallGuide: Boolean? = null,
        @SerializedName("billing_promotion_member_guide") val billingPromotionMemberGuide: Boolean? = null,
        @SerializedName("subscription_purchase_payload") val subscriptionPurchasePayload: ServerSubscriptionPurchasePayloadCollection? = null,
        @SerializedName("app_start_force_login_has_login") val appStartForceLoginHasLogin: Int? = null
)
