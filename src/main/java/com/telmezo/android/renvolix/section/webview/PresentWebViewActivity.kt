/*
 * A browser screen that, when referMap holds a game source, passes the game id and source to the
 * headline view model and shows its headline items in the page's headline view. initData starts
 * the model and initObservers renders its state. onDestroy cancels the model's collection and, for
 * the same key, emits true on LuckilyReelDialog.eventFlow.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.gamepanel.ui.view.GameHeadLineH5View
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.GameHeadLineVM
import com.telmezo.android.renvolix.luckilyreel.ui.LuckilyReelDialog
import com.telmezo.android.renvolix.utils.launchOnDefaultScope
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay

class PresentWebViewActivity : BrowserActivity() {
    private val model: GameHeadLineVM by viewModels()

    override fun initData() {
        super.initData()
        // Only the source key gates the call. A missing id or source is sent as an empty string.
        if (referMap.containsKey("webview_query_game_source")) {
            val gameSource: String? = referMap["webview_query_game_source"] as String?
            val gameId: String? = referMap["webview_query_game_id"] as String?
            model.judgeToInitWs(gameId ?: "", gameSource ?: "")
        }

    }

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launchOnScope {
            // Collection restarts each time the activity reaches STARTED and is cancelled when it
            // drops below.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchOnScope {
                    model.headlineDataUiState.collect { bean ->
                        if (bean == null) {
                            findViewById<GameHeadLineH5View>(R.id.webHeadLineView)?.setGone()
                        } else {
                            findViewById<GameHeadLineH5View>(R.id.webHeadLineView)?.run {
                                setData(bean)
                                setVisible()
                                // The collector is suspended here, so the next headline is handled
                                // no sooner than 5000 ms after this one is shown.
                                delay(5000)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // This runs before super.onDestroy, while referMap is still read the same way as in
        // initData. emit suspends, so it needs its own coroutine.
        model.cancelCollectGameData(referMap)
        if (referMap.containsKey("webview_query_game_source")) {
            launchOnDefaultScope {
                LuckilyReelDialog.eventFlow.emit(true)
            }
        }
        super.onDestroy()
    }

}
