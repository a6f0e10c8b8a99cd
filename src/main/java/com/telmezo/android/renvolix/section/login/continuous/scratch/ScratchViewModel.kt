/*
 * Runs a scratch-card lottery screen. On creation it copies two video assets into the cache
 * directory. It exposes the user's silver-coin balance and the game state as StateFlows. A caller
 * passes in a flow of scratched-area ratios; once a ratio passes 0.7, the state turns Idle and a
 * draw is attempted. A draw checks the balance, sends one play request, stores the balance the
 * server returns and emits Win or Lose.
 */
package com.telmezo.android.renvolix.section.login.continuous.scratch

import android.content.Context
import com.google.gson.internal.LinkedTreeMap
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import x7.PlayScratchRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Every job here runs in coroutineScope. scratchDiscount allows a draw when the balance is
 * positive but below the threshold.
 */
class ScratchViewModel(private val coroutineScope: CoroutineScope, private val scratchDiscount: Boolean) {
    sealed class State {
        object Standby : State()
        object Idle : State()
        /**
         * isSale carries discountUsed as it stood when the result arrived.
         */
        class Lose(val isSale: Boolean) : State()
        class Win(val winCount: Int, val isSale: Boolean) : State()

        // 银币余额不足
        object SilverNotEnough : State()
    }

    /**
     * Nothing here sets this back to false, so once a discounted draw is allowed, every later
     * result reports isSale as true.
     */
    private var discountUsed = false

    private val silverCount = MutableStateFlow(0L)
    val silverCountFlow: StateFlow<Long> = silverCount

    private val state = MutableStateFlow<State>(State.Standby)
    val stateFlow: StateFlow<State> = state

    /**
     * This is the balance needed for a full-price draw, and it is also the amount sent in the play
     * request.
     */
    private val silverThreshold = 100
    private var canDraw = true

    init {
        coroutineScope.launch {
            val files = arrayOf("scratch/win.mp4", "scratch/nowin.mp4")
            val context = App.context
            // The path ends in a separator and the copy adds another one; java.io.File collapses
            // the duplicate.
            val path = App.context.cacheDir.toString() + "/"
            copyAssetsToStorage(context, path, files)
        }
    }

    private suspend fun copyAssetsToStorage(context: Context, toPath: String, files: Array<String>) = withContext(Dispatchers.IO) {
        val size = 1024 * 4
        val buf = ByteArray(size)
        for (fileName in files) {
            try {
                val dstFile = File(toPath + "/" + fileName)
                val exists = dstFile.exists()
                // Files that already exist are skipped without checking their size, so each asset
                // is copied only once for the life of the cache.
                if (exists) {
                    continue
                }
                dstFile.parentFile?.mkdirs()
                context.assets.open(fileName).use { inputStream ->
                    val out = FileOutputStream(dstFile)
                    out.use { os ->
                        var bytesRead = inputStream.read(buf)
                        // read returns -1 at the end of the stream; the loop also stops on a
                        // zero-length read.
                        while (bytesRead > 0) {
                            os.write(buf, 0, bytesRead)
                            bytesRead = inputStream.read(buf)
                        }
                    }
                }
            } catch (e: IOException) {
                // An IOException is only printed, and the loop moves on to the next file.
                e.printStackTrace()
            }
        }
    }

    private fun resetSilverCount() {
        coroutineScope.launchInScope {
            val response = HttpManager.instance.api.getSilverCount()
            // Gson stores untyped JSON numbers as Double, so 150.0 becomes 150. Any other response
            // shape leaves the balance unchanged.
            response.unwrapHttpResponse({
                ((it as? LinkedTreeMap<*, *>)?.get("silver_coin") as? Double)?.let {
                    coroutineScope.launch {
                        silverCount.emit(it.toLong())
                    }
                }
            }, { })
        }
    }

    fun refreshSilverCount() {
        resetSilverCount()
    }

    private fun tryUseSilverCoin(): Boolean {
        // With the threshold at 100, a balance of 100 passes at full price. A balance of 40 passes
        // only when scratchDiscount is set, and then it marks the draw as discounted. A balance of
        // 0 always fails.
        if (silverCount.value >= silverThreshold) {
            return true
        }
        if (silverCount.value > 0 && scratchDiscount) {
            discountUsed = true
            return true
        }
        return false
    }

    private fun scratchLotteryDraw() {
        // The balance check runs before canDraw, so a low balance still emits SilverNotEnough
        // after a draw has been made.
        if (!tryUseSilverCoin()) {
            coroutineScope.launch {
                state.emit(State.SilverNotEnough)
            }

            AppLog.logEvent("sign_in_popup", "scraping_happy_game_join", mapOf("result_type" to "silver_not_enough"))
            return
        }
        if (!canDraw) {
            return
        }
        // canDraw is cleared before the request, and nothing sets it back, so each instance sends
        // at most one play request.
        canDraw = false
        coroutineScope.launchInScope {
            val api = HttpManager.instance.api
            val params = PlayScratchRequest(
                AccountManager.instance.getCurrentUidOrFallback(),
                silverThreshold,
                "login_reward_android",
                ""
            )
            val response = api.playScratch(params)
            response.unwrapHttpResponse({ result ->
                coroutineScope.launch {
                    silverCount.emit(result.silverCount)
                }
                // A reward of 0 means a loss; any other value becomes the win count.
                if (result.reward == 0) {
                    coroutineScope.launch {
                        state.emit(State.Lose(discountUsed))
                    }
                } else {
                    coroutineScope.launch {
                        state.emit(State.Win(result.reward, discountUsed))
                    }
                }

                AppLog.logEvent(
                    "sign_in_popup",
                    "scraping_happy_game_join",
                    mapOf(
                        "result_type" to if (result.reward == 0) "lose" else "win",
                        "reward_price" to result.reward.toString()
                    )
                )

            }, {
                // A failed request is shown as a loss and leaves the balance unchanged.
                coroutineScope.launch {
                    state.emit(State.Lose(discountUsed))
                }
            })
        }
    }

    val stateName: String get() {
        // Idle has no branch of its own, so it falls to else and reports as standby.
        return when (state.value) {
            State.Standby -> "standby"
            is State.Win -> "win"
            is State.Lose -> "lose"
            State.SilverNotEnough -> "silver_not_enough"
            else -> "standby"
        }
    }

    fun setScratchRatioFlow(scratchRatioFlow: SharedFlow<Float>) {
        coroutineScope.launch {
            scratchRatioFlow.collect {
                // Each emission above 0.7 emits Idle again and retries the draw. canDraw blocks
                // repeat requests, but a low balance emits SilverNotEnough and logs the event
                // every time.
                if (it > 0.7) {
                    state.emit(State.Idle)
                    scratchLotteryDraw()
                }
            }
        }
    }
}
