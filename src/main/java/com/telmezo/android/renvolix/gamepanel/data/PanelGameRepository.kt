/*
 * Connects a game panel to a websocket data source and makes the panel's HTTP requests. bindPanel
 * configures the data source and starts it, refresh restarts collection, and the observe methods
 * expose the source's shared flows. The request methods launch on the caller's scope and report
 * results through callbacks. A failure reaches a callback only when it is a KaraHttpException with
 * a non-empty message. getSignInUrl builds a local link that opens the sign-in web page.
 */
package com.telmezo.android.renvolix.gamepanel.data

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineGameRequestBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineResponseBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHeadLineWSBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHideRequestBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameHideResponseBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInInitBean
import com.telmezo.android.renvolix.gamepanel.data.bean.GameSignInRequestBean
import com.telmezo.android.renvolix.gamepanel.ui.NotifyType
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.launchWithErrorHandler
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.wrapNetworkCall
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

class PanelGameRepository {
    /**
     * Single data source whose settings and collection state are shared by bindPanel, refresh and
     * appScopeReset.
     */
    private val source = PanelGameWsDataSource()

    /**
     * The source parameter shadows the field, so the field is reached through this.source. The
     * three settings are assigned before subscribing and collecting, so those calls see this
     * panel's type, source and game id.
     */
    fun bindPanel(scope: CoroutineScope, type: NotifyType, source: String, gameid: String) {
        this.source.panelType = type
        this.source.source = source
        this.source.gameId = gameid
        this.source.subscribeHeadlines()
        this.source.collectData()
    }

    /**
     * Notices are subscribed first, then the running collection is cancelled before a new one
     * starts.
     */
    fun refresh() {
        source.subscribeNotices()
        source.cancelCollect()
        source.collectData()
    }

    /** Stops collecting the panel's websocket data (the panel's view is gone). */
    fun appScopeReset() = source.cancelCollect()

    fun observeTimestamp(): SharedFlow<Long> = source.countdownReadFlow

    /**
     * Returns the notice flow, while observeHeadlineUpdates returns the headline flow, though both
     * emit GameHeadLineWSBean.
     */
    fun observeHeadlineWs(): SharedFlow<GameHeadLineWSBean> = source.noticeReadFlow

    fun observeHeadlineUpdates(): SharedFlow<GameHeadLineWSBean> = source.headlineReadFlow

    fun getGameHeadlineGame(scope: CoroutineScope, gameId: String, gameSource: String, callback:(GameHeadLineResponseBean?, String?) -> Unit) {
        scope.launchWithScope {
            val response = HttpManager.api.getGameHeadlineGame(GameHeadLineGameRequestBean(gameId, gameSource))
            wrapNetworkCall(
                response,
                {callback(it, null)},
                {
                    // A failure that is not a KaraHttpException, or that has an empty or null
                    // message, never invokes the callback. The caller then receives neither data
                    // nor an error.
                    if (it is KaraHttpException && it.message?.isNotEmpty()== true) {
                        callback(null, it.message)
                    }
                },
            )
        }
    }

    fun getGameHeadlineGlobal(scope: CoroutineScope, callback:(GameHeadLineResponseBean?, String?) -> Unit) {
        scope.launchWithScope {
            val response = HttpManager.api.getGameHeadlineGlobal()
            wrapNetworkCall(
                response,
                {callback(it, null)},
                {
                    if (it is KaraHttpException && it.message?.isNotEmpty()== true) {
                        callback(null, it.message)
                    }
                },
            )
        }
    }

    fun getHideStatus(scope: CoroutineScope, toggle: Boolean, callback:(GameHideResponseBean?, String?) -> Unit) {
        scope.launchWithScope {
            val response = HttpManager.api.getGameHeadlineAnonymousMode(GameHideRequestBean(toggle))
            wrapNetworkCall(
                response,
                {callback(it, null)},
                {
                    if (it is KaraHttpException && it.message?.isNotEmpty()== true) {
                        callback(null, it.message)
                    }
                },
            )
        }
    }

    /**
     * Uses two channels. Failures of the launched block go to error with a generic string, and
     * server errors with a message also go to error. Data goes to callback.
     */
    fun getSignInDate(scope: CoroutineScope, error: (String?) -> Unit, callback: (GameSignInInitBean?) -> Unit) {
        // A failure of the request itself reports a generic sign-in error
        scope.launchWithErrorHandler({
            error(ToastUtils.getAppString(R.string.game_action_signin_fail))
        }) {
            val response = HttpManager.api.gameSignIn()
            wrapNetworkCall(
                response,
                { callback(it)},
                {
                    if (it is KaraHttpException && it.message?.isNotEmpty()== true) {
                        error(it.message)
                    }
                },
            )
        }
    }

    fun getSignInReward(scope: CoroutineScope, privId: Int?, privKey: String?, receiveKey: String?, callback: (String?) -> Unit) {
        scope.launchWithScope {
            val response = HttpManager.api.gameSignInGet(GameSignInRequestBean(privId, privKey, receiveKey))
            wrapNetworkCall(
                response,
                { callback(null)},
                {
                    if (it is KaraHttpException && it.message?.isNotEmpty()== true) {
                        callback(it.message)
                    }
                },
            )
        }
    }

    fun getSignInUrl(): String {
        // The web URL is encoded, so any query characters of its own stay inside the url parameter
        // instead of splitting the outer query. The height value is passed as a separate
        // parameter.
        return "local://present_webview?url=" +
                URLEncoder.encode(WebViewLauncher.buildWebUrl("https://api.app.example/web/static/online/cli/help/dist/sign.html"), "UTF-8") +
                "&height=0.6"
    }
}
