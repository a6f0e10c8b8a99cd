/*
 * Turns avatar-screen user actions into analytics events sent through AppLog. Each method builds
 * one event name and a map of string parameters. Most events use the "avatar" category, but
 * trackPopup uses "popup" and trackCoverRecommendClick uses "profile_info". Label-only events go
 * through logLabelEvent, the unwear click goes through logDevEventExtra, and the rest go through
 * logEvent. The object holds no state, so its methods can be called in any order.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.common.log.AppLog

object AvatarTracker {

    /** AvatarTracker itself, for the callers that write AvatarTracker.instance.x(...). */
    val instance: AvatarTracker
        get() = this

    fun trackLabel(label: String) {
        AppLog.logLabelEvent("avatar", label)
    }

    /**
     * Popups from every screen share the "popup" category and the "pop" event, so only popup_name
     * tells them apart.
     */
    fun trackPopup(dialogName: String) {
        AppLog.logEvent(
            "popup",
            "pop",
            mapOf("popup_name" to dialogName)
        )
    }

    fun trackMyselfFirstTabEnter(firstTabName: String) {
        AppLog.logEvent(
            "avatar",
            "myself_first_level_tab_enter",
            hashMapOf(
                "first_tab_name" to firstTabName
            )
        )
    }

    /**
     * Repeats first_tab_name alongside the second tab's key and name, so each of these events also
     * names its first-level tab.
     */
    fun trackMyselfSecondTabEnter(firstTabName: String, secondTabKey: String, secondTabName: String) {
        AppLog.logEvent(
            "avatar",
            "myself_second_level_tab_enter",
            hashMapOf(
                "first_tab_name" to firstTabName,
                "second_tab_key" to secondTabKey,
                "second_tab_name" to secondTabName
            )
        )
    }

    /**
     * isPackageItem is sent as given, and callers that omit it report "0", as
     * trackAvatarItemSelect does.
     */
    fun trackWearItemClick(itemId: String, isPackageItem: String = "0") {
        AppLog.logEvent(
            "avatar",
            "wear_item_click",
            hashMapOf(
                "item_id" to itemId,
                "is_package_item" to isPackageItem
            )
        )
    }

    /** Choosing an item to wear in the suit pages: the wear click event. */
    fun trackAvatarItemSelect(itemId: String) = trackWearItemClick(itemId)

    /**
     * Unlike wear_item_click, this event goes through AppLog.logDevEventExtra rather than
     * logEvent.
     */
    fun trackUnwearItemClick(itemId: String) {
        AppLog.logDevEventExtra(
            "avatar",
            "unwear_item_click",
            hashMapOf(
                "item_id" to itemId
            )
        )
    }

    /**
     * index is sent as its decimal string, so 2 becomes "2", and guide_type is fixed to
     * "main_guide" here and in trackNewUserGuideShow.
     */
    fun trackNewUserGuideClick(index: Int, btnName: String) {
        AppLog.logEvent(
            "avatar",
            "new_user_guide_click",
            hashMapOf(
                "index" to index.toString(),
                "btn_name" to btnName,
                "guide_type" to "main_guide"
            )
        )
    }

    fun trackNewUserGuideShow(index: Int) {
        AppLog.logEvent(
            "avatar",
            "new_user_guide_show",
            hashMapOf(
                "index" to index.toString(),
                "guide_type" to "main_guide"
            )
        )
    }

    fun trackDownloadButtonClick(actionId: String, backgroundId: String) {
        AppLog.logEvent(
            "avatar",
            "download_btn_click",
            hashMapOf(
                "action_id" to actionId,
                "background_id" to backgroundId
            )
        )
    }

    /**
     * Uses the same action_id and background_id pair as the download click, but under its own
     * event name.
     */
    fun trackPhotographButtonClick(actionId: String, backgroundId: String) {
        AppLog.logEvent(
            "avatar",
            "photograph_btn_click",
            hashMapOf(
                "action_id" to actionId,
                "background_id" to backgroundId
            )
        )
    }

    /**
     * type.toString() turns a null type into the string "null", so the map always has a type
     * entry.
     */
    fun trackAdjustmentButtonClick(type: String?) {
        AppLog.logEvent(
            "avatar",
            "adjustment_btn_click",
            mapOf("type" to type.toString())
        )
    }

    fun trackWindowEnter(windowName: String) {
        AppLog.logEvent(
            "avatar",
            "window_enter",
            hashMapOf("window_name" to windowName)
        )
    }

    fun trackColorItemClick(itemId: String, itemValue: String) {
        AppLog.logEvent(
            "avatar",
            "color_item_click",
            hashMapOf<String,String>().apply {
                put("item_key", itemId)
                // item_value is left out when itemValue is empty, so ("hair", "") sends only
                // item_key=hair.
                if (itemValue != "") {
                    put("item_value", itemValue)
                }
            }
        )
    }

    fun trackAdjustmentItemClick(itemId: String, itemValue: String) {
        AppLog.logEvent(
            "avatar",
            "adjustment_item_click",
            hashMapOf<String,String>().apply {
                put("item_key", itemId)
                // Follows the same rule as the color click: an empty itemValue drops the
                // item_value entry.
                if (itemValue != "") {
                    put("item_value", itemValue)
                }
            }
        )
    }

    /**
     * This event is logged under "profile_info" rather than "avatar".
     */
    fun trackCoverRecommendClick(bgType: String) {
        AppLog.logEvent(
            "profile_info",
            "cover_recommend_click",
            hashMapOf("bg_type" to bgType)
        )
    }

    fun trackEmojiClick(emojiId: String) {
        AppLog.logEvent(
            "avatar",
            "avatar_emoji_panel_emoji_click",
            hashMapOf("emoji_id" to emojiId)
        )
    }

    /** trackEmojiClick under the name the input panel's avatar emoji click uses. */
    fun trackClick(emojiId: String) = trackEmojiClick(emojiId)

    fun trackEmojiPanelUpdateClick() {
        AppLog.logLabelEvent("avatar", "avatar_emoji_panel_update_btn_click")
    }

    fun trackEmojiPanelShow() {
        AppLog.logLabelEvent("avatar", "avatar_emoji_panel_show")
    }

    fun trackBuyCapsuleGiftClick() {
        AppLog.logLabelEvent("avatar", "to_buy_avatar_capsule_gift")
    }

    /**
     * configJson is sent whole as one parameter value, with no trimming or checking here.
     */
    fun trackSave(configJson: String) {
        AppLog.logEvent(
            "avatar",
            "save",
            hashMapOf(
                "config_json" to configJson
            )
        )
    }

    /**
     * All three values arrive as strings and are sent unchanged.
     */
    fun trackPieceExchangeSuccess(giftId: String, giftCount: String, consumedPieceCount: String) {
        AppLog.logEvent(
            "avatar",
            "piece_exchange_success",
            hashMapOf(
                "gift_id" to giftId,
                "gift_count" to giftCount,
                "consumed_piece_count" to consumedPieceCount
            )
        )
    }

}
