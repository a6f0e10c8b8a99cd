/*
 * Turns repository data into UI state for a tag coin and a floating coin, and sends a one-time
 * failure dialog. Two collectors started in init write to the same two state flows, so the latest
 * write wins. The countdown collector shows a countdown style. The sign-in collector shows a
 * sign-in count style or clears both states. The dialog is checked after each non-null sign-in
 * emission. updateAll asks the repository to refresh its data.
 */
package com.telmezo.android.renvolix.paid_remain.ui.vm

import app.coin.FloatCoinUiState
import app.coin.TagCoinUiState
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.paid_remain.data.PaidRemainRepository
import com.telmezo.android.renvolix.paid_remain.data.bean.PaidRemainFailDialogData
import com.telmezo.android.renvolix.utils.formatDurationPadded
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class PaidRemainVM(
    val repository: PaidRemainRepository
) : ViewModelWithExceptionHandler() {

    private val _floatCoinUiState = MutableStateFlow<FloatCoinUiState?>(null)
    val floatCoinUiState: StateFlow<FloatCoinUiState?> = _floatCoinUiState

    private val _tagCoinUiState = MutableStateFlow<TagCoinUiState?>(null)
    val tagCoinUiState: StateFlow<TagCoinUiState?> = _tagCoinUiState

    /**
     * Has no replay and no buffer, so a dialog emitted while nothing collects is dropped.
     */
    private val _failDialog = MutableSharedFlow<PaidRemainFailDialogData>()
    val failDialog: SharedFlow<PaidRemainFailDialogData> = _failDialog

    init {
        launchInCoroutine {
            // collectLatest cancels work on the previous tick when a new value arrives.
            repository.remainTimeFlow().collectLatest { time ->
                if (time == null) return@collectLatest
                val value = repository.getPaidRemainData() ?: return@collectLatest
                // At least one second left: show the countdown
                if (time >= 1000L) {
                    // When sign-in days are positive, the sign-in collector owns both states, so
                    // the countdown does not overwrite them.
                    if ((value.signInDay ?: 0) > 0) return@collectLatest
                    if (value.countDownEndTime == null) return@collectLatest
                    // Converts milliseconds to whole seconds before formatting, e.g. 90500 ms
                    // becomes 90.
                    val date = formatDurationPadded(time / 1000)
                    _tagCoinUiState.emit(
                        TagCoinUiState(
                            countdownStyle = true,
                            timeStr = date,
                            signInCount = null,
                            txtStr = value.text.orEmpty(),
                            logExtra = value.logExtra
                        )
                    )
                    _floatCoinUiState.emit(
                        FloatCoinUiState(
                            countdownStyle = true,
                            timeStr = date,
                            signInCount = null,
                            eventUrl = value.eventUrl,
                            image = value.image,
                            logExtra = value.logExtra
                        )
                    )
                } else {
                    // Below one second, both states are cleared only when there are no sign-in
                    // days, so a sign-in display survives the countdown ending.
                    if ((value.signInDay ?: 0) > 0) return@collectLatest
                    _tagCoinUiState.emit(null)
                    _floatCoinUiState.emit(null)
                }
            }
        }

        launchInCoroutine {
            repository.signInDataFlow().collectLatest { signInData ->
                if (signInData == null) {
                    _tagCoinUiState.emit(null)
                    _floatCoinUiState.emit(null)
                } else if ((signInData.signInDay ?: 0) <= 0 && (signInData.countDownEndTime ?: 0L) < 1000L) {
                    _tagCoinUiState.emit(null)
                    _floatCoinUiState.emit(null)
                } else if ((signInData.signInDay ?: 0) > 0) {
                    // Display fields come from the repository's current data, not from signInData.
                    val data = repository.getPaidRemainData()
                    if (data != null) {
                        val date = App.context.getString(
                            R.string.paid_remain_count_sign_in,
                            data.signInDay ?: ""
                        )
                        _tagCoinUiState.emit(
                            TagCoinUiState(
                                countdownStyle = false,
                                timeStr = null,
                                signInCount = date,
                                txtStr = data.text.orEmpty(),
                                logExtra = data.logExtra
                            )
                        )
                        _floatCoinUiState.emit(
                            FloatCoinUiState(
                                countdownStyle = false,
                                timeStr = null,
                                signInCount = date,
                                eventUrl = data.eventUrl,
                                image = data.image,
                                logExtra = data.logExtra
                            )
                        )
                    }
                }
                if (signInData != null) {
                    // Runs for every non-null emission, including ones that just cleared the
                    // states.
                    judgeToShowDialog()
                }
            }
        }
    }

    suspend fun judgeToShowDialog() {
        val data = repository.getPaidRemainData() ?: return
        val show = data.failDialog ?: return
        _failDialog.emit(show)
        // Clears the dialog on the repository's data after emitting, so the next check returns
        // early at the null failDialog.
        repository.getPaidRemainData()?.failDialog = null
    }

    fun updateAll(forceUpdate: Boolean = false) {
        // Runs off the main thread; forceUpdate is passed through unchanged.
        launchCoroutineInIO {
            repository.refresh(forceUpdate)
        }
    }
}
