/*
 * Holds the state behind the AI gift sheets and starts each request in a coroutine. There are two
 * gift tiers, normal and luxury, and each has its own selected model, gift id, list state and
 * description state. The type-keyed getters choose between the two tiers. Request methods hand
 * this view model to routines such as GenerateAiGiftRoutine, fetchGiftInfo and HistoryListRoutine,
 * and the UI collects the flows declared here. A socket collector started in init receives pushed
 * messages, and the last chosen model id is kept in the default preferences.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.network.Http
import com.telmezo.android.renvolix.common.network.websocket.pushStateFlowPublic as pushStateFlow
import com.telmezo.android.renvolix.common.storage.PrefsStorage
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftModelItem
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateRequestBody
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryList
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryUiState
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInfoBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationItemBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInspirationWordBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftItemBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftReGenerateRequestBody
import com.telmezo.android.renvolix.liveroom.aigift.DescUiState as AiGiftDescState
import com.telmezo.android.renvolix.liveroom.aigift.ModelUiState as AiGiftListUiState
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCorByMain
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every type check in this class compares only against AIGC_GIFT_TYPE_NORMAL, so any other type
 * value, not just AIGC_GIFT_TYPE_LUXURY, is handled as luxury.
 */
class AiGiftViewModel : ViewModelWithExceptionHandler() {

    var curSelectAiGift: AiGiftItemBean? = null

    /**
     * These ids stay null until assigned, and getIdByType turns null into -1.
     */
    internal var normalGiftId: Long? = null
    internal var luxuryGiftId: Long? = null

    /**
     * A MutableSharedFlow with default settings has no replay, so a user emitted before the send
     * sheet starts collecting is lost.
     */
    val curSendUserFlow = MutableSharedFlow<User>()

    // The name the send sheet collects the chosen receiver by.
    val curSendUser: MutableSharedFlow<User> get() = curSendUserFlow

    var curSelectAiInspirationFlow = MutableSharedFlow<AiGiftInspirationItemBean>()

    internal val _aiGiftInspirationsRandomFlow = MutableSharedFlow<AiGiftInspirationWordBean>()
    val aiGiftInspirationsRandomFlow = _aiGiftInspirationsRandomFlow

    internal val _aiGiftGenerateFlow = MutableSharedFlow<AiGiftGenerateBean?>()
    val aiGiftGenerateFlow = _aiGiftGenerateFlow

    internal val _aiGiftGenerateWsFlow = MutableSharedFlow<AiGiftGenerateBean>()
    val aiGiftGenerateWsFlow = _aiGiftGenerateWsFlow

    internal val _aiGiftInfoFlow = MutableSharedFlow<AiGiftInfoBean>()
    val aiGiftInfoFlow = _aiGiftInfoFlow

    internal val _aiGiftReGenerateFlow = MutableSharedFlow<Triple<String, Int, Boolean>>()
    val aiGiftReGenerateFlow = _aiGiftReGenerateFlow

    internal val _aiGiftInspirationFlow = MutableSharedFlow<AiGiftInspirationBean>()
    val aiGiftInspirationFlow = _aiGiftInspirationFlow

    private val _aiGiftStatusUpdateFlow = MutableSharedFlow<AiGiftGenerateBean>()
    val aiGiftStatusUpdateFlow = _aiGiftStatusUpdateFlow

    /** Extras the send sheet copies to the gift view model (e.g. "gone_user_select"). */
    val extra = MutableSharedFlow<java.util.HashMap<String, String>?>()

    internal var normalSelected: AiGCGiftModelItem? = null
    internal var luxurySelected: AiGCGiftModelItem? = null

    /**
     * Starts as null. A StateFlow ignores a value equal to its current one, so emitting the same
     * history state again does not notify collectors.
     */
    private val _giftSendHistory = MutableStateFlow<AiGiftHistoryUiState?>(null)
    val giftSendHistory: StateFlow<AiGiftHistoryUiState?> = _giftSendHistory

    internal val _aiGiftHistoryListFlow = MutableSharedFlow<AiGiftHistoryList>()
    val aiGiftHistoryListFlow = _aiGiftHistoryListFlow

    /**
     * updateModel changes the items inside this state in place. It then emits a copy with
     * needUpdate flipped, so the new value is not equal to the current one and the StateFlow still
     * delivers it.
     */
    internal val _normalUiState = MutableStateFlow<AiGiftListUiState?>(null)
    val normalUiState: StateFlow<AiGiftListUiState?> = _normalUiState

    internal val _luxuryUiState = MutableStateFlow<AiGiftListUiState?>(null)
    val luxuryUiState: StateFlow<AiGiftListUiState?> = _luxuryUiState

    internal val _normalDescUiState = MutableStateFlow<AiGiftDescState?>(null)
    val normalDescUiState: StateFlow<AiGiftDescState?> = _normalDescUiState

    internal val _luxuryDescUiState = MutableStateFlow<AiGiftDescState?>(null)
    val luxuryDescUiState: StateFlow<AiGiftDescState?> = _luxuryDescUiState

    init {
        // 监听 socket 推送消息
        launchCoroutineInIO {
            // WsMessageCollector gets this view model and collects push messages for as long as
            // the IO coroutine launched in init keeps running.
            pushStateFlow.collect(WsMessageCollector(viewModel = this@AiGiftViewModel))
        }
    }

    /**
     * Type 0 gives "normal", and every other value gives "luxurious".
     */
    fun getLoggerName(type: Int): String {
        return if (type == AIGC_GIFT_TYPE_NORMAL) {
            "normal"
        } else {
            "luxurious"
        }
    }

    /**
     * Chooses the online or test page. The height is appended as Float.toString(), so 600f becomes
     * "&height=600.0".
     */
    fun getOpenUrl(height: Float): String {
        return if (DebugTool.isOnline()) {
            "local://present_webview?url=https://api.app-service.example/webkara/static/online/cli/help/dist/aigc_gift_v2.html&height=$height"
        } else {
            "local://present_webview?url=https://test.api.app-service.example/webkara/static/dev/cli/help/dist/aigc_gift_v2.html&height=$height"
        }
    }

    internal fun setChooseModel(modelId: Int) {
        // The androidx edit extension applies changes asynchronously by default. lastChooseModel
        // reads this same key.
        PrefsStorage.defaultPrefs.edit { putInt("aigc_gift_model_choose", modelId) }
    }

    fun getDescUiState(type: Int): StateFlow<AiGiftDescState?> {
        return if (type == AIGC_GIFT_TYPE_NORMAL) {
            normalDescUiState
        } else {
            luxuryDescUiState
        }
    }

    fun getPreUiState(type: Int): AiGCGiftModelItem? {
        return if (type == AIGC_GIFT_TYPE_NORMAL) {
            normalSelected
        } else {
            luxurySelected
        }
    }

    fun getListUiState(type: Int): StateFlow<AiGiftListUiState?> {
        return if (type == AIGC_GIFT_TYPE_NORMAL) {
            normalUiState
        } else {
            luxuryUiState
        }
    }

    /**
     * Returns the mutable backing flow for code that writes state, such as updateModel. Readers
     * should use getListUiState.
     */
    fun getList_UiState(type: Int): MutableStateFlow<AiGiftListUiState?> {
        return if (type == AIGC_GIFT_TYPE_NORMAL) {
            _normalUiState
        } else {
            _luxuryUiState
        }
    }

    /**
     * The emit runs in a coroutine started by launchCorByMain, so the new history state is
     * published after this call returns. Passing null clears the state.
     */
    fun emitGiftSendHistoryStateFlow(historyUiState: AiGiftHistoryUiState?) {
        launchCorByMain {
            _giftSendHistory.emit(historyUiState)
        }
    }

    /**
     * Returns -1 when no model has ever been stored.
     */
    internal val lastChooseModel: Int
        get() = PrefsStorage.defaultPrefs.getInt("aigc_gift_model_choose", -1)

    /** The chosen model as the generate routine sets it (stored as setChooseModel stores it). */
    internal var chooseModel: Int
        get() = lastChooseModel
        /**
         * Without the JvmName, this setter and setChooseModel(Int) would have the same JVM
         * signature.
         */
        @JvmName("setChooseModelValue") set(value) = setChooseModel(value)


    fun generateAiGift(keywords: String, type: Int) {
        // Returns silently if this tier has no selected model yet or that model has no modelId. In
        // that case no request is sent.
        val preUiState = getPreUiState(type) ?: return
        val modelId = preUiState.modelId?.toInt() ?: return
        // This can be -1 when the tier's gift id has not been set, and that value goes into the
        // request body.
        val giftId = getIdByType(type)
        val body = AiGiftGenerateRequestBody(keywords, modelId, giftId)
        launchCoroutine {
            // The routine object is built from the request body and the previously selected model,
            // then invoked with the launching coroutine's scope.
            GenerateAiGiftRoutine(
                body = body,
                type = type,
                viewModel = this@AiGiftViewModel,
                pre = preUiState
            )(this)
        }
    }

    fun reGenerateAiGift(aigcId: String, aigcGid: String, pos: Int) {
        val body = AiGiftReGenerateRequestBody(aigcId, aigcGid)
        launchCoroutine {
            // The regenerate body carries both ids. aigcGid and pos are also passed separately to
            // the routine.
            reGenerateAiGiftCoroutine(body = body, viewModel = this@AiGiftViewModel, aigcGid = aigcGid, pos = pos)
        }
    }

    /**
     * 获取AI礼物灵感推荐
     * @param cursor:Int 翻页索引
     */
    fun getAiGiftInspirationList(cursor: Int) {
        launchCoroutine {
            fetchInspirationList(this, cursor, this@AiGiftViewModel)
        }
    }

    fun getAiGiftList(aigcId: String, tab_id: Int? = null) {
        launchCoroutine {
            fetchGiftInfo(this, aigcId, tab_id, this@AiGiftViewModel)
        }
    }

    // 获取 AI 礼物发送记录
    fun getAiGiftHistoryList(historyType: Int, cursor: Long) {
        launchCoroutine {
            HistoryListRoutine(historyType, cursor, this@AiGiftViewModel)(this)
        }
    }

    // 灵感推荐，加载随机引导词
    fun getRandomAiGiftTipWords(type: Int) {
        launchCoroutine {
            RandomTipWordsLoader(type = type, model = this@AiGiftViewModel)
        }
    }

    fun getEntryData() {
        launchCoroutine {
            // unwrapHttpResponse sends the response to EntryResponseHandler on success and to
            // EntryErrorHandler on failure.
            val response = Http.api.getAIGCEntry()
            unwrapHttpResponse(
                response = response,
                success = EntryResponseHandler(scope = this@launchCoroutine, model = this@AiGiftViewModel),
                fail = EntryErrorHandler
            )
        }
    }

    /**
     * Example: items [A selected, B, C] and pos 2. A is deselected, C becomes selected, and C is
     * stored as this tier's selection. If pos is out of range, every item ends up unselected and
     * the stored selection is left as it was.
     */
    internal fun updateModel(pos: Int, type: Int) {
        val state = getListUiState(type).value
        state?.items?.forEachIndexed { index, aiGCGiftModelItem ->
            if (aiGCGiftModelItem.selected && index != pos) {
                state.deselect(index)
            }
            aiGCGiftModelItem.selected = index == pos
            if (aiGCGiftModelItem.selected) {
                state.select(index)
            }
            if (index == pos) {
                if (type == AIGC_GIFT_TYPE_NORMAL) {
                    normalSelected = aiGCGiftModelItem
                } else {
                    luxurySelected = aiGCGiftModelItem
                }
            }
        }
        // If the state was null, this emits null again, so nothing changes.
        launchInCoroutine {
            getList_UiState(type).emit(state?.copy(needUpdate = !state.needUpdate))
        }
    }

    /**
     * Returns -1 for a tier whose gift id is still unknown.
     */
    fun getIdByType(type: Int): Long {
        return if (type == AIGC_GIFT_TYPE_NORMAL) {
            normalGiftId ?: -1
        } else {
            luxuryGiftId ?: -1
        }
    }

    fun getCostCoinByType(type: Int): Int {
        // Looks up the coin count for this tier's gift id. It returns 0 when the id is -1 or
        // GiftManager has no entry for it.
        return GiftManager.giftResourceMap[getIdByType(type)]?.coinCount ?: 0
    }

    companion object {
        // AI普通礼物
        const val AIGC_GIFT_TYPE_NORMAL = 0
        // AI豪华礼物
        const val AIGC_GIFT_TYPE_LUXURY = 1
    }
}
