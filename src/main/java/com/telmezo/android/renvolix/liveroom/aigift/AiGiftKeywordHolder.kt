/*
 * Sends the AI gift screen's tracking events to AppLog under the aigc_gift category, and holds the
 * last keyword string taken from an inspiration. Events that carry data build a new string map on
 * each call and go through logEvent; events without data go through logLabelEvent with only the
 * category and the event name. The report and track methods only forward to the on* methods under
 * other names, so each event name is written in one place. keywords keeps its value between calls
 * until updateKeywords replaces it, and no event here reads it.
 */
package com.telmezo.android.renvolix.liveroom.aigift

import com.telmezo.android.renvolix.common.log.AppLog

/**
 * AI 礼物界面埋点
 */
object AiGiftKeywordHolder {
    /** The object itself, for callers that reach it as AiGiftKeywordHolder.instance. */
    val instance: AiGiftKeywordHolder
        get() = this

    /** The object itself, for callers that log through AiGiftKeywordHolder.logger. */
    val logger: AiGiftKeywordHolder
        get() = this

    /** The keywords last taken from an inspiration. */
    var keywords: String = ""
        /**
         * Only updateKeywords can change the value from outside the object.
         */
        private set

    /**
     * Replaces the whole stored string, and an empty string is stored as it is.
     */
    fun updateKeywords(keywords: String) {
        this.keywords = keywords
    }

    // The names the sheets and the tab fragment log the events below by.
    fun reportAiFactory(name: String) = onInspirationClick(name)

    /**
     * The arguments pass through in the same order: keyWord, then name, then modelId.
     */
    fun reportCreate(keyWord: String, name: String, modelId: Int?) = onGenerateClick(keyWord, name, modelId)

    /**
     * This logs main_change_click; there is no separate event for random.
     */
    fun reportRandom(name: String) = onTabChangeClick(name)

    /**
     * This logs generate_fee_success, not main_generate_click.
     */
    fun reportGenerate(name: String, modelId: Int?) = onGenerateFeeSuccess(name, modelId)

    fun trackHistoryClick() = onHistoryClick()

    fun trackPageShow() = onShow()

    fun trackMoreClick() = onInstructionClick()


    fun onTabEnter(name: String) {
        val params = hashMapOf<String, String>()
        params["tab_name"] = name
        AppLog.logEvent("aigc_gift", "main_tab_enter", params)
    }

    fun onTabChangeClick(name: String) {
        val params = hashMapOf<String, String>()
        params["tab_name"] = name
        AppLog.logEvent("aigc_gift", "main_change_click", params)
    }

    fun onGenerateClick(keyWord: String, name: String, modelId: Int?) {
        val params = hashMapOf<String, String>()
        params["keyword"] = keyWord
        params["tab_name"] = name
        // A null modelId leaves the template_id key out of the map instead of sending an empty
        // value; for example, modelId 7 is sent as template_id "7".
        modelId?.let { params["template_id"] = it.toString() }
        AppLog.logEvent("aigc_gift", "main_generate_click", params)
    }

    fun onShow() {
        AppLog.logLabelEvent("aigc_gift", "main_show")
    }

    fun onGenerateFeeSuccess(name: String, modelId: Int?) {
        val params = hashMapOf<String, String>()
        params["tab_name"] = name
        modelId?.let { params["template_id"] = it.toString() }
        AppLog.logEvent("aigc_gift", "generate_fee_success", params)
    }

    fun onInstructionClick() {
        AppLog.logLabelEvent("aigc_gift", "main_instruction_click")
    }

    fun onRegenerateClick() {
        AppLog.logLabelEvent("aigc_gift", "regenerate_click")
    }

    fun onHistoryClick() {
        AppLog.logLabelEvent("aigc_gift", "main_history_click")
    }

    fun onInspirationClick(name: String) {
        val params = hashMapOf<String, String>()
        params["tab_name"] = name
        AppLog.logEvent("aigc_gift", "main_inspiration_click", params)
    }

    /**
     * This event carries the word under prompt_word, not under tab_name.
     */
    fun onInspirationUserClick(word: String) {
        val params = hashMapOf<String, String>()
        params["prompt_word"] = word
        AppLog.logEvent("aigc_gift", "inspiration_user_click", params)
    }
}
