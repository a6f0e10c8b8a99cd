/*
 * Drives a week-card screen: on creation it fetches the card's price and purchase status, reads
 * the coin balance from the shared account wallet and publishes the data as a Loaded state. A
 * purchase is allowed only once that price is known. A successful purchase reloads the data and
 * emits a BuyResult, and a failed one emits a BuyResult carrying the failure message. The screen
 * pushes its unread count in so the view model can decide whether to show the bubble.
 */
package com.telmezo.android.renvolix.gamepanel.weekcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import reward.SignInInfo

class WeekCardViewModel : ViewModel() {

    /**
     * Stays Idle until the first fetch succeeds; BuyResult carries an empty message on success.
     */
    sealed class UiState {
        object Idle : UiState()

        class Loaded(val weekCardInitData: SignInInfo) : UiState()

        class BuyResult(val success: Boolean, val message: String?) : UiState()
    }

    // 购买周卡所需的金币数量，-1 表示尚未加载
    private var buyCoin = -1
    // 是否已经购买了周卡
    private var isBuy = false
    // 未读数量
    private var unReadCount = 0
    /**
     * Holds -1 until initData or onResume reads the wallet; a missing wallet value becomes 0.
     */
    private val _coinCountFlow = MutableStateFlow(-1L)
    val coinCountFlow: StateFlow<Long>
        get() = _coinCountFlow

    private val _uiState = MutableStateFlow<UiState>(UiState.Idle)
    val uiState: StateFlow<UiState> = _uiState

    init {
        initData()
    }

    private fun initData() {
        launchInScope(viewModelScope) {
            HttpManager.api.initWeekCardData().unwrapHttpResponse(
                    success = { weekCardPageUiData ->
                        buyCoin = weekCardPageUiData.buyCoin
                        isBuy = weekCardPageUiData.isBuy
                        _coinCountFlow.value = AccountManager.walletLiveData.value?.coinAmount ?: 0L
                        _uiState.value = UiState.Loaded(weekCardPageUiData)
                    },
                    fail = {})
        }
    }

    /**
     * Needs unReadCount exactly 1, so setUnReadCount must run first; isBuy stays false until the
     * first fetch succeeds.
     */
    fun canDisplayBubble(isReceived: Boolean, isToday: Boolean): Boolean {
        return isToday && !isReceived && unReadCount == 1 && isBuy
    }

    fun setUnReadCount(unReadCount: Int) {
        this.unReadCount = unReadCount
    }

    fun buy(): Boolean {
        // Needs a loaded price and a balance strictly above it: with buyCoin 100, a balance of 100
        // returns false and 101 proceeds.
        if (buyCoin != -1 && _coinCountFlow.value > buyCoin) {
            viewModelScope.launch {
                HttpManager.api.buyWeekCard()
                    .unwrapHttpResponse(
                        success = {
                            initData()
                            viewModelScope.launch { _uiState.emit(UiState.BuyResult(true, "")) }
                        },
                        fail = {
                            viewModelScope.launch { _uiState.emit(UiState.BuyResult(false, it.message)) }
                        }
                    )
            }
            // Only means the request was launched; the outcome arrives later as a BuyResult on
            // uiState.
            return true
        } else {
            return false
        }
    }

    fun onResume() {
        _coinCountFlow.value = AccountManager.walletLiveData.value?.coinAmount ?: 0L
    }

}
