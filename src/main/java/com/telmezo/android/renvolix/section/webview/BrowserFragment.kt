/*
 * Hosts a web page in a fragment and serves as the native side of its JavaScript bridge.
 * onViewCreated reads the launch URL and an extra-parameter map from the arguments or from saved
 * state, configures the WebView and its client, adds query parameters, sets cookies, and then
 * loads either the remote URL or a downloaded local bundle. Pages call back in three ways: the
 * @JavascriptInterface methods exposed under "androidObj", `call(url)` scheme URLs dispatched by
 * authority, and named actions registered on the MEKWebView. Native results go back through
 * callJsMethod, which posts a `javascript:` URL to the WebView. Broadcast names the page registers
 * are kept in webviewBroadcastEvent and fired from EventBus events and lifecycle callbacks, and
 * onDestroyView tears all of this down.
 */
package com.telmezo.android.renvolix.section.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.signParams
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerTime
import com.telmezo.android.renvolix.common.dialog.CommonDialogWith2Buttons
import com.telmezo.android.renvolix.common.global.dialogactivity.event.CoinPusherCloseWindowEvent
import com.telmezo.android.renvolix.common.global.helper.CoinPusherAddWindowHelper
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.KaraCookieManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.UploadFileResponse
import com.telmezo.android.renvolix.databinding.FragmentBrowserBinding
import com.telmezo.android.renvolix.event.FollowChangeH5
import com.telmezo.android.renvolix.gamepanel.showGamePanel
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.jsbridge.MEKWebView
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGMatchingActivity
import com.telmezo.android.renvolix.liveroom.match.game.core.MatchGameShareHelper
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.album.AvatarBigBrowseActivity
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.feedback.UninstallResearchActivity
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvCoverDialog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.singnew.video.VideoPlayActivity
import com.telmezo.android.renvolix.section.webview.jsobj.PokeUser
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.PersistenceStorageUtil
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.VoicePitchDetector
import com.telmezo.android.renvolix.utils.WebViewTracker
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.toRequestBody
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.safeLaunchIo
import com.telmezo.android.renvolix.utils.safeLaunchUi
import com.telmezo.android.renvolix.utils.toast
import com.telmezo.android.renvolix.widget.EmptyView
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.basic.image.picturelib.selector.interfaces.OnResultCallbackListener
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.utils.UIUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import event.ActionResult
import dimens.pxToDp
import event.CloseBottomBarEvent
import app.event.ConsumablePurchaseEvent
import app.event.FollowChangedEvent
import app.event.ForegroundBackgroundChangeEvent
import event.LiveMatchGameLoginEvent
import app.event.LiveMatchGameShowRankButtonEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.SingSearchRateSongEvent
import app.eventbus.EventBusHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import analytics.AnalyticsTracker
import webevent.WebObserveFuncEvent
import webevent.WebviewAudioUploadEvent
import webevent.WebviewClosePageEvent
import webevent.WebviewOnJsBroadcastEvent
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Open fragment that owns one MEKWebView from FragmentBrowserBinding. It also receives the
 * WebView's scroll callbacks and passes them on to a BrowserActivity host.
 */
open class BrowserFragment : KaraBindFragment<FragmentBrowserBinding>(), PokeWebView.OnWebViewScrollListener {

    /**
     * Fragment-scoped view model. It supplies ktvRoomId for addParam, the websocket and
     * pet-experience flows collected below, and callJsMethodLiveData, whose values are run as JS
     * calls with no arguments.
     */
    val viewModel by viewModels<BrowserViewModel>()

    /**
     * URL taken from the arguments or saved state, before addParam adds anything.
     * changeBackground, toggleTransparent, pokeUI and the offline-bundle download all read this
     * raw form.
     */
    private var url: String? = null
    /**
     * Launch URL used as the key for the page_finished and load_success reports. Those reports are
     * skipped while it is null.
     */
    private var originalUrl: String? = null

    /**
     * Rebuilds the URL's query from a map. Every existing parameter is copied in, keeping the
     * first value of a repeated key. Keys derived from the host activity, the view model and
     * webviewExtra are then added, the query is cleared and the map is written back. Null input
     * gives null, and any exception returns the input unchanged. Because the map is a HashMap,
     * parameter order in the result is not the original order.
     */
    private fun addParam(url: String?): String? {
        return if (url == null) {
            null
        } else {
            try {
                val uri = Uri.parse(url)
                val map = HashMap<String, String>()
                uri.queryParameterNames.forEach { key ->
                    map[key] = uri.getQueryParameter(key) ?: ""
                }
                // A screen_id already in the URL is pushed into the BrowserActivity first. The
                // block further down then writes the activity's screenId back, so a URL value
                // survives, and a URL without one picks up the activity's current id.
                map["screen_id"]?.let {
                    (activity as? BrowserActivity)?.screenId = it
                }
                map.signParams()
                webviewExtra["screen_height"]?.let { screenHeight ->
                    if (screenHeight.isNotBlank()) {
                        map["screen_height"] = screenHeight
                    }
                }
                (activity as? BrowserActivity)?.let { activity ->
                    activity.needEasyLogin?.let {
                        // Inverts the activity flag. For example, needEasyLogin = true gives
                        // disable_quick_register=false, and a null flag adds nothing.
                        map["disable_quick_register"] = (!it).toString()
                    }
                }
                (activity as? BrowserActivity)?.let { activity ->
                    activity.screenId?.let {
                        map["screen_id"] = it
                    }
                }

                if (activity is BrowserActivity) {
                    // The action bar height is converted from px to dp and truncated to an Int.
                    // nav_y stays "0" unless the BrowserActivity is full screen, in which case it
                    // becomes the status bar height in dp.
                    map["nav_height"] = pxToDp(UIUtils.getActionBarHeight(context)).toInt().toString()
                    map["nav_y"] = "0"
                    if ((activity as? BrowserActivity)?.fullScreen == true) {
                        activity?.let {
                            map["nav_y"] = pxToDp(KaraImmersionManager.getStatusBarHeightSafe(it)).toInt()
                                .toString()
                        }
                    }
                }

                val newUrl = uri.buildUpon()
                if (viewModel.ktvRoomId.isNotBlank()) {
                    map["room_id"] = viewModel.ktvRoomId
                }
                // t_uid is added only when both extras exist and room_need_tuid is exactly "1". A
                // missing room_owner_uid value then becomes an empty string.
                if (webviewExtra.containsKey("room_owner_uid") &&
                    webviewExtra.containsKey("room_need_tuid") && webviewExtra["room_need_tuid"] == "1"
                ) {
                    map["t_uid"] = webviewExtra["room_owner_uid"] ?: ""
                }

                // game_source, source_id and is_first_open are filled from extras only when the
                // page URL lacks them, so a value already in the URL takes priority over the
                // extra.
                if (!map.containsKey("game_source") && webviewExtra.containsKey(
                        WEBVIEW_QUERY_GAME_SOURCE
                    )
                ) {
                    map["game_source"] = webviewExtra[WEBVIEW_QUERY_GAME_SOURCE] ?: ""
                }

                if (!map.containsKey("source_id") && webviewExtra.containsKey(
                        WEBVIEW_QUERY_SOURCE_ID
                    )
                ) {
                    map["source_id"] = webviewExtra[WEBVIEW_QUERY_SOURCE_ID] ?: ""
                }

                if (!map.containsKey("is_first_open") && webviewExtra.containsKey(
                        WEBVIEW_QUERY_IS_FIRST_OPEN
                    )
                ) {
                    map["is_first_open"] = webviewExtra[WEBVIEW_QUERY_IS_FIRST_OPEN] ?: ""
                }

                // The query is rebuilt from scratch, so each key appears exactly once in the
                // result, whatever duplicates the input had.
                newUrl.clearQuery()
                map.keys.forEach { key ->
                    newUrl.appendQueryParameter(key, map[key])
                }
                newUrl.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                return url
            }
        }
    }

    /**
     * Set by processWebviewControlParam when the extra webview_load_url_onresume is "1". In that
     * case the cookie callback in onViewCreated skips loading and onFirstLoad performs the load
     * instead.
     */
    private var loadUrlOnResume = false

    /**
     * Reads colours from the raw URL. theme_id=1 turns the WebView white, and a bg_color hex
     * without '#' is applied afterwards, so it overrides white (bg_color=FF0000 becomes
     * "#FF0000"). A colour parseColor rejects throws and is caught, leaving the earlier
     * background.
     */
    private fun changeBackground() {
        try {
            val link = url ?: return
            val uri = Uri.parse(link)
            val themeId = uri?.getQueryParameterSafely("theme_id")
            if ("1" == themeId) {
                mViewBinding.browserWv.setBackgroundColor(Color.WHITE)
            }
            val bgColor = uri?.getQueryParameterSafely("bg_color")
            if (!bgColor.isNullOrBlank()) {
                mViewBinding.browserWv.setBackgroundColor(Color.parseColor("#$bgColor"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @LayoutRes
    override fun getLayout(): Int = R.layout.fragment_browser

    /**
     * Returns the binding's WebView, so it is only usable while the fragment's view exists.
     */
    fun getMEKWebView(): MEKWebView {
        return mViewBinding.browserWv
    }

    /**
     * Handles broadcasts that drive the coin-pusher overlay. "showCoinPusherMini" first posts
     * CoinPusherCloseWindowEvent(true) and then adds a window over this binding.
     * "hideCoinPusherMini" removes it. Other names are ignored, and malformed JSON is only logged.
     */
    private fun controlLiveWindow(data: String) {
        try {
            val jsonObject = JSONObject(data)
            when (jsonObject.optString("name") ?: return) {
                "showCoinPusherMini" -> {
                    EventBusHelper.instance.post(CoinPusherCloseWindowEvent(true))
                    context?.let { context ->
                        CoinPusherAddWindowHelper.showWindow(
                            context,
                            mViewBinding,
                            viewLifecycleOwner,
                            layoutInflater
                        )
                    }
                }
                "hideCoinPusherMini" -> CoinPusherAddWindowHelper.removeWindows(mViewBinding)
            }
        } catch (e: Exception) {
            Logger2.error(e)
        }

    }

    /**
     * Translates between ad position codes and names using the table below, in three modes. With
     * "refer_map" it returns JSON. For position "mic" that JSON is
     * {"type":"1","position":"1","position_str":"mic"} plus every refer entry, and refer entries
     * may overwrite those keys. With "POSITION" and a code key it returns the name, so "3" gives
     * "effect". Otherwise it returns the code for a name, so "pic" gives "5", and unknown input
     * gives "".
     */
    private fun getAdParameter(
        position: String?,
        type: String?,
        refer: HashMap<String, String>? = null
    ): String {
        val map = mapOf(
            "0" to "light",
            "1" to "mic",
            "2" to "hq",
            "3" to "effect",
            "4" to "color",
            "5" to "pic",
            "6" to "background",
            "7" to "sign_in_popup",
            "8" to "resurrection",
            "9" to "silver",
            "10" to "default_ad",
            "11" to "member_limit_complete",
            "12" to "common_event"
        )
        if (type == "refer_map") {
            val obj = JSONObject()
            val pos =
                map.entries.firstOrNull { entry -> position == entry.key || position == entry.value }
            if (pos != null) {
                obj.put("type", pos.key)
                obj.put("position", pos.key)
                obj.put("position_str", pos.value)
            }
            refer?.forEach {
                obj.put(it.key, it.value)
            }
            return obj.toString()
        }
        // If "POSITION" is passed with a name instead of a code, this check fails and the lookup
        // below returns the code instead. For example, ("hq", "POSITION") yields "2".
        if (type == "POSITION" && position in map.keys) {
            return map[position] ?: ""
        }
        if (position !in map.values) {
            return ""
        }
        val pos =
            map.entries.firstOrNull { entry -> position == entry.value }
        return pos?.key ?: ""
    }

    private fun initClient() {
        mViewBinding.browserWv.addJavascriptInterface(this, KARA_JS_BRIDGE)
        initWebSettings(mViewBinding.browserWv)
        mViewBinding.browserWv.webViewClient = object : KaraWebViewClient("BrowserFragment") {
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                DebugLog.log(
                    Logger2.tag("webview-debug"),
                    "onPageFinished $url ${(ClientConfigManager.xConfig.webhooks)?.size?.toString() ?: "null"}"
                )
                // The page counts as done only when progress reports 100. Only then does
                // pull-to-refresh stop, the loading flag clear and the finish listener and tracker
                // fire. Injected webhook scripts run on every onPageFinished, whatever the
                // progress.
                if (view != null && view.progress == 100) {
                    mViewBinding.refreshLayout.finishRefresh()
                    isUrlLoading = false
                    originalUrl?.let { originalUrl ->
                        webviewLoadListener?.onPageFinished()
                        WebViewTracker.report(
                            "page_finished", originalUrl, hashMapOf(
                                "load_duration" to
                                        "${System.currentTimeMillis() - startLoadAt}"
                            )
                        )
                    }
                }
                injectAllJs(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                DebugLog.log(
                    Logger2.tag("webview-debug"),
                    "onPageStarted $url ,${mViewBinding.browserWv.settings.userAgentString}"
                )
                // startLoadAt is reset for each page start. Every duration reported by the error,
                // SSL, finish, success and cancel paths measures from the latest start.
                startLoadAt = System.currentTimeMillis()
                isUrlLoading = true
                url?.let {
                    AppLog.logEvent("webview", "load_start", it)
                    WebViewTracker.report("page_started", it)
                }
                // currentUrl is what onDestroyView reports as load_cancel when the view goes away
                // mid-load.
                currentUrl = url
                webviewLoadListener?.onPageStart()
            }

            // This legacy error callback clears isUrlLoading, so a failed page is not also
            // reported as cancelled in onDestroyView. The event is recorded only when failingUrl
            // is present.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isUrlLoading = false
                failingUrl?.let {
                    AppLog.recordEvent(
                        "webview", "load_failed", failingUrl, hashMapOf(
                            "duration" to "${System.currentTimeMillis() - startLoadAt}",
                            "error_code" to errorCode.toString()
                        )
                    )

                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                isUrlLoading = false
                error?.url?.let {
                    AppLog.recordEvent(
                        "webview", "load_failed", it, hashMapOf(
                            "duration" to "${System.currentTimeMillis() - startLoadAt}"
                        )
                    )
                }
                // Reported even when error is null. In that case the URL and primary error are
                // sent as the text "null".
                WebViewTracker.report(
                    "received_ssl_error",
                    error?.url.toString(),
                    hashMapOf(
                        "ssl_primary_error" to error?.primaryError.toString(),
                        "load_duration" to "${System.currentTimeMillis() - startLoadAt}"
                    )
                )
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            // Legacy string overload. Custom-scheme URLs are handed to processUrl, and a null
            // result means they were opened natively and the navigation is consumed. Any other URL
            // is loaded into this same WebView, and returning true keeps the WebView from also
            // handling it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val u = processUrl(url)
                u ?: return true
                view?.loadUrl(u)
                return true
            }

            // The request overload only reports the navigation and defers to the superclass. It
            // does not go through processUrl itself.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                WebViewTracker.report("should_override_url_loading", request?.url.toString(), hashMapOf(
                    "load_duration" to "${System.currentTimeMillis() - startLoadAt}"
                ))
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                WebViewTracker.report("receive_error", request?.url.toString(), hashMapOf(
                    "error_code" to error?.errorCode.toString(),
                    "error_msg" to error?.description.toString(),
                    "load_duration" to "${System.currentTimeMillis() - startLoadAt}"
                ))
            }
        }
        mViewBinding.browserWv.webChromeClient = BrowserChromeClient(this)
        mViewBinding.browserWv.setScrollListener(this)
        context?.let {
            screenWidth = UIUtils.getScreenRealWidth(it)
        }
    }

    private fun loadWebViewForLocal(currentState: Int = 0) {
        downloadWebViewZip(
            url,
            webviewExtra["webview_zip_name"],
            webviewExtra["webview_zip_index"],
            lifecycleScope,
            currentState
        ) { state, localPath ->
            if (state == 1) {
                mViewBinding.emptyView.loadComplete()
                mViewBinding.browserWv.settings.allowFileAccess = true
                if (ClientConfigManager.instance.isDebugLogEnabled() && Build.VERSION.RELEASE == "14") {
                    Logger2.tag("webview").info("downloadWebViewZip $localPath")
                }
                mViewBinding.browserWv.loadUrl("file://$localPath")
            } else {
                mViewBinding.emptyView.loadEmpty {
                    loadWebViewForLocal(state)
                }
            }
        }
    }

    override fun initDataBinding(mViewBinding: FragmentBrowserBinding) {
    }

    /**
     * Name of the JS function that receives image-pick results. It is shared by pickImage,
     * processSelectedPicture, pickImageError and request code 10003, and each new pick overwrites
     * it.
     */
    private var pickImageCallBack: String? = null
    /**
     * Opens the cover dialog configured from the pick_image query. crop_ratio enables cropping
     * only when it is non-empty, not the text "null" and positive. It is scaled by ten and
     * truncated, so 1.5 becomes 15 and 0.75 becomes 7, and handed to CoverSelectListener with the
     * constant 10. gif_supported and show_gallery_option are on only when equal to "1".
     */
    private fun pickImage(uri: Uri?) {
        uri ?: return
        val cropRatio = uri.getQueryParameterSafely("crop_ratio")
        val gifSupported = try {
            uri.getQueryParameterSafely("gif_supported") == "1"
        } catch (ignore: Exception) {
            false
        }
        uri.getQueryParameterSafely("max_length")
        uri.getQueryParameterSafely("source_types")
        val showGalleryOption = try {
            uri.getQueryParameterSafely("show_gallery_option") == "1"
        } catch (ignore: Exception) {
            false
        }
        pickImageCallBack = uri.getQueryParameterSafely("callback")
        var supportCrop = false
        var ratio = 1
        try {
            if (!cropRatio.isNullOrEmpty() && "null" != cropRatio) {
                val f = NumberUtils.toFloat(cropRatio)
                if (f > 0) {
                    supportCrop = true
                    ratio = (f * 10).toInt()
                }
            }
        } catch (ignore: Exception) {
        }
        lifecycleScope.launch(SupervisorJob() + Dispatchers.Main) {
            val dialog = CreateKtvCoverDialog(
                requireContext(),
                CoverSelectListener(
                    this@BrowserFragment,
                    gifSupported,
                    ratio,
                    10,
                    supportCrop
                ),
                false,
                showGalleryOption = showGalleryOption
            )
            dialog.show()
        }

    }

    /**
     * Reports a failure in the two-argument form used throughout this class: an empty success
     * object first, then the error. For example, pickImageError(-2) runs cb({},{"code":-2}).
     */
    fun pickImageError(errorCode: Int = 0) {
        val obj = JSONObject()
        obj.put("code", errorCode)
        pickImageCallBack?.let {
            callJsMethod(it, "{},$obj")
        }
    }

    /**
     * Fires a page-registered broadcast handler. The name is looked up in webviewBroadcastEvent
     * and, if registered, the handler is called with the quoted name and the raw parameters JSON.
     * {"name":"x","parameters":{"a":1}} becomes fn("x",{"a":1}), or fn("x") without parameters.
     * Unregistered names and JSON errors do nothing.
     */
    private fun processBroadcast(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val name = jsonObject.optString("name") ?: return
            val callback = webviewBroadcastEvent[name]
            if (callback != null) {
                val params = jsonObject.opt("parameters")
                callJsMethod(
                    callback,
                    "\"$name\"" + (if (params == null) "" else ",$params")
                )
            }
        } catch (ignore: Exception) {
            return
        }
    }

    /**
     * Uploads the first selected picture. A non-empty compressed path wins, then a non-empty cut
     * path, then the original path. The file goes through WebpFileConverter on the io scheduler,
     * then UploadImage, and the result is unwrapped on the main thread. Success sends the
     * fastjson-serialised response to pickImageCallBack, and any error reports code -2. The
     * loading dialog is dismissed on both paths, and an empty or null result does nothing.
     */
    @SuppressLint("CheckResult")
    fun processSelectedPicture(result: List<LocalMedia>?) {
        if (!isAdded) {
            return
        }
        if (result == null || result.isEmpty()) {
        } else {
            val uri =
                if (result[0].isCompressed && !TextUtils.isEmpty(result[0].compressPath)) {
                    result[0].compressPath
                } else if (result[0].isCut && !TextUtils.isEmpty(result[0].cutPath)) {
                    result[0].cutPath
                } else {
                    result[0].path
                }
            LoadingDialog.showSafely(requireActivity())
            ResponseUnwrapper.unwrapOnMainThread(
                Observable.just(uri)
                    .map { WebpFileConverter(it) as String }
                    .subscribeOn(Schedulers.io())
                    .flatMap { UploadImage(it) }
            )
                .subscribe({ response ->
                    pickImageCallBack?.let {
                        callJsMethod(it, JSON.toJSONString(response))
                    }
                    LoadingDialog.dismissDialog()
                }, {
                    pickImageError(-2)
                    LoadingDialog.dismissDialog()
                })
        }
    }

    /**
     * Intercepts URLs starting with "renvolix", "local" or "schema" and opens them natively. It
     * returns null so the WebView does not load them. A deep link containing af_dp or
     * deep_link_value also finishes the host activity. With no activity attached, such a URL is
     * returned unchanged and loads in the WebView.
     */
    private fun processUrl(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return url
        }
        if (url.startsWith("renvolix") || url.startsWith("local") || url.startsWith("schema")) {
            activity?.let { activity ->
                openSchemeUrl(activity, url)
                if (url.contains("af_dp") || url.contains("deep_link_value")) {
                    activity.finish()
                }
                return null
            }
        }
        return url
    }

    /**
     * Only the extra key present_hit_callback has an effect. Its value is called as a JS function
     * with no arguments, once, during view creation.
     */
    private fun processWebviewCallback() {
        webviewExtra.forEach {
            when (it.key) {
                "present_hit_callback" -> {
                    callJsMethod(it.value)
                }
            }
        }
    }

    private var needAutoSwitchPlayByVisible = false
    private var umengEnterEvent: String? = null
    private var useInMatch = false
    /**
     * Applies launch extras once in onViewCreated. It must run before the cookie callback, because
     * loadUrlOnResume decides whether that callback loads the page.
     */
    private fun processWebviewControlParam() {
        webviewExtra.forEach {
            when (it.key) {
                WEBVIEW_USE_IN_MATCH -> useInMatch = it.value == "true"
                WEBVIEW_PARAM_UMENG_ENTER -> umengEnterEvent = it.value
                WEBVIEW_NEED_REGISTER_LOUNGE_PET_EXP_CHANGE -> {
                    if (it.value == "true") {
                        // The pet-experience flow is collected only while the view lifecycle is at
                        // least STARTED, and collection stops with the view.
                        viewLifecycleOwner.lifecycleScope.safeLaunch {
                            repeatOnLifecycle(Lifecycle.State.STARTED) {
                                viewModel.ktvPetExpChangeFlow.collect(PetExpChangeCollector(this@BrowserFragment))
                            }
                        }
                    }
                }
                // With this flag on, onPause and onResume call the page's native_voice_pause and
                // native_voice_play instead of the app.appear broadcast.
                WEBVIEW_PARAM_NEED_AUTO_SWITCH_PLAY_BY_VISIBLE -> {
                    needAutoSwitchPlayByVisible = try {
                        java.lang.Boolean.parseBoolean(it.value)
                    } catch (ignore: Exception) {
                        false
                    }
                }
                WEBVIEW_LOAD_URL_ONRESUME -> if (it.value == "1") {
                    loadUrlOnResume = true
                }
            }
        }
    }

    /**
     * Registers named actions the page can invoke through MEKWebView. Each receives the page's
     * parameter map and a result callback. WebBridgeRegistry registers further actions on the same
     * WebView at the end.
     */
    private fun registerActions() {
        mViewBinding.browserWv.register("suno_info") { param, _ ->
            try {
                runOnMainThread {
                    showSunoDownloadDialog(param)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only the exact value "adjustPan" selects pan. Anything else, including a missing type,
        // selects resize, and the change is posted to the WebView's UI thread.
        mViewBinding.browserWv.register("soft_change") { param, _ ->
            val type = param?.get("type")?.toString() ?: ""
            mViewBinding.browserWv.post {
                activity?.window?.setSoftInputMode(
                    if (type == "adjustPan") WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                    else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }
        }

        // Cancels a request started by the "request" action, using the same id. A missing id turns
        // into the text "null" here, just as it does when the request is stored.
        mViewBinding.browserWv.register("cancel_request") { param, _ ->
            val requestId = param?.get("id").toString()
            if (requestH5Map.containsKey(requestId)) {
                val disposable = requestH5Map.remove(requestId)
                disposable?.dispose()
            }
        }
        // ids is a JSON array of game id strings. A blank or missing value opens the default
        // panel, and parse errors are logged without any result sent to the page.
        mViewBinding.browserWv.register("game_center") { param, _ ->
            try {
                val gameIds = param?.get("ids")?.toString()
                when {
                    !gameIds.isNullOrBlank() -> {
                        val type =
                            object : TypeToken<Array<String>>() {}.type
                        val games = GsonManager.gson().fromJson<Array<String>>(gameIds, type)
                        showGamePanel(requireActivity(), repository, games)
                    }
                    else -> {
                        showGamePanel(requireActivity(), repository)
                    }
                }
            } catch (ex: Exception) {
                Logger2.tag("webview").error("ex=$ex")
            }
        }

        // Proxies an HTTP call for the page. api_path takes priority over url, and a missing url
        // becomes the text "null", so only a literal empty value gets error -2. Fields come from
        // the init JSON object: method (upper-cased), query, data, headers, mark and gzip. An
        // unknown or missing method falls back to GET. The call runs on the io scheduler, and its
        // Disposable is stored under the page's id so cancel_request and onDestroyView can dispose
        // it.
        mViewBinding.browserWv.register("request") { param, resultCallback ->
            val api_path = param?.get("api_path") as? String
            val url = if (api_path.isNullOrBlank()) param?.get("url").toString() else api_path
            if (url.isEmpty()) {
                resultCallback(JsResult.error(-2, "url is empty, need check."))
                return@register
            }
            val requestId = param?.get("id").toString()
            val init = param?.get("init").toString()
            val gson = GsonManager.instance.gson()
            val initObject = gson.fromJson(init, JsonElement::class.java) as? JsonObject
            val method = initObject?.get("method")?.asString?.uppercase(java.util.Locale.getDefault())
            val queryStr = initObject?.get("query")?.asString
            val dataStr = initObject?.get("data")?.toString()
            val encoding = initObject?.get("encoding")?.asString
            val headersStr = initObject?.get("headers")?.toString()
            // mark is compared by its JSON text, so only a numeric 1 matches "1". The string "1"
            // would become "\"1\"" and would not add the Encrypt-Body-Type header.
            val mark = initObject?.get("mark")?.toString()//0表示默认，1表示对 body 加密
            // gzip is accepted as either true or "true", because asString turns both into "true"
            // before parseBoolean.
            val gzip = java.lang.Boolean.parseBoolean(initObject?.get("gzip")?.asString)
            val queryMap = HashMap<String, String>()
            val headersObject = gson.fromJson(headersStr, JsonElement::class.java) as? JsonObject
            val headersMap = HashMap<String, String>()
            headersObject?.keySet()?.forEach {
                headersMap[it] = headersObject.get(it)?.asString ?: ""
            }

            if (mark == "1") {
                headersMap["Encrypt-Body-Type"] = "1"
            }
            //添加header指定GZIP
            if(gzip) {
                headersMap["Content-Encoding"] = "gzip"
            }
            val bodyMap = gson.fromJson(dataStr, JsonElement::class.java) as? JsonObject ?: JsonObject()
            //根据编码格式决定是json还是普通key-value
            when (method) {
                "GET" -> {
                    // For GET, the data fields become query parameters. The query object handled
                    // below then overrides them. For example, data {"a":1} and query {"a":2} send
                    // a=2.
                    bodyMap.keySet()?.forEach {
                        queryMap[it] = bodyMap[it]?.asString ?: ""
                    }
                }
                "PUT", "POST", "PATCH" -> {
                    if (encoding == "json") {
                    } else {
                    }
                }
            }

            //添加或覆盖query params
            val queryObject = gson.fromJson(queryStr, JsonElement::class.java) as? JsonObject
            if (queryObject != null) {
                queryObject.keySet()?.forEach {
                    queryMap[it] = queryObject[it]?.asString ?: ""
                }
            }

            val observable: Observable<Response<JsonObject>> = when (method) {
                "GET" -> HttpManager.api.getH5(url, headersMap, queryMap)
                "PUT" -> HttpManager.api.putH5(
                    url,
                    headersMap,
                    queryMap,
                    bodyMap.toRequestBody()
                )
                "POST" -> HttpManager.api.postH5(
                    url,
                    headersMap,
                    queryMap,
                    bodyMap.toRequestBody()
                )
                "PATCH" -> HttpManager.api.patchH5(
                    url,
                    headersMap,
                    queryMap,
                    bodyMap.toRequestBody()
                )
                "DELETE" -> HttpManager.api.deleteH5(
                    url,
                    headersMap,
                    queryMap,
                    bodyMap.toRequestBody()
                )
                else -> HttpManager.api.getH5(url, headersMap, queryMap)
            }
            val d = observable
                .subscribeOn(Schedulers.io())
                .subscribe(
                    HttpResponseHandler(this, requestId, resultCallback)::invoke,
                    HttpErrorHandler(this, requestId, resultCallback)::invoke
                )
            requestH5Map[requestId] = d
        }

        // Opens the native text input. The type "text" (or empty) forwards max_length, and
        // "number" forwards max and min. A missing type becomes "null" and forwards neither. The
        // input's code and data go back through JsResult.result.
        mViewBinding.browserWv.register("input_text") { param, resultCallback ->
            val m = HashMap<String, String>()
            val type = param?.get("type").toString()
            m["type"] = type
            if (type.isEmpty() || type == "text") {
                m["max_length"] = param?.get("max_length").toString()
            } else if (type == "number") {
                val max = param?.get("max").toString()
                val min = param?.get("min").toString()
                m["max"] = max
                m["min"] = min
            }
            val placeholder = param?.get("placeholder").toString()
            val content = param?.get("content").toString()
            m["placeholder"] = placeholder
            m["content"] = content
            showKaraInputFragment(m) { code, data ->
                resultCallback(JsResult.result(code, data))
            }
        }

        // Only sets a flag. onDestroyView sends event_change_slot_view_position when the flag is
        // true.
        mViewBinding.browserWv.register("update_gift_animation_top") { _, _ ->
            lifecycleScope.launch {
                hasUpdateGiftAnimationTop = true
            }
        }
        mViewBinding.browserWv.register("pet_selected_change") { param, resultCallback ->
            viewModel.sendLoungePetChangeFromWebView()
        }
        // Permission is requested on the main thread. The page gets a success result only once
        // RECORD_AUDIO is granted. A denial is logged and no result is sent.
        mViewBinding.browserWv.register("initialize_audio_recorder") { param, resultCallback ->
            val logger = Logger2.tag("webview")
            logger.debug("initializeAudioRecorder")
            runOnMainThread {
                requestRecordpermission(resultCallback)
            }
        }
        // Does nothing without callback_func_name. Each detected pitch is sent as an integer, with
        // negative values sent as -1. For example, 220.7 is sent as 220, and every detection
        // triggers a separate JS call.
        mViewBinding.browserWv.register("start_pitch_recording") { param, resultCallback ->
            val logger = Logger2.tag("webview")
            logger.debug("startPitchRecording")
            val callbackName = param?.get("callback_func_name")?.toString() ?: return@register
            voicePitchDetector.start()
            voicePitchDetector.setListener(object : VoicePitchDetector.Listener{
                override fun onPitchDetected(pitch: Float) {
                    val p = if(pitch < 0) -1 else pitch.toInt()
                    callJsMethod(callbackName, p.toString())
                }

                override fun onVolumeBufferDetected(buffer: ByteArray?) {

                }
            }
            )
        }
        mViewBinding.browserWv.register("stop_pitch_recording") { param, _ ->
            val logger = Logger2.tag("webview")
            logger.debug("stopPitchRecording")
            voicePitchDetector.stop()
        }
        // commands must be a JSON array of ints. The subscription is stored under this fragment's
        // pageKey and the page's id, so onDestroyView can clear every subscription this page made.
        // An empty array skips subscribing.
        mViewBinding.browserWv.register("subscribe_ws_event") { param, resultCallback ->
            val events = param?.get("commands")?.toString()
            val array: Array<Int> = if (events.isNullOrBlank()) arrayOf() else {
                GsonManager.gson().fromJson(
                    events,
                    object : TypeToken<Array<Int>>() {}.type
                )
            }
            val callbackParams = param?.get("callback_func_name").toString()
            val paramId = param?.get("id").toString()
            if (array.isNotEmpty() && paramId.isNotEmpty() && callbackParams.isNotEmpty()) {
                lifecycleScope.safeLaunch {
                    WebViewWsRegistry.subscribe(pageKey, paramId, callbackParams, array.toList())
                }
            }
        }
        mViewBinding.browserWv.register("cancel_ws_subscription") { param, resultCallback ->
            val paramId = param?.get("id").toString()
            lifecycleScope.safeLaunch {
                WebViewWsRegistry.unsubscribe(pageKey, paramId)
            }
        }
        WebBridgeRegistry.register(
            mViewBinding.browserWv,
            lifecycleScope,
            requireActivity()
        )
    }

    /**
     * Initializes the pitch detector only after RECORD_AUDIO is confirmed, either already held or
     * granted now. It then answers success with a null payload, and permission errors are only
     * printed.
     */
    @SuppressLint("CheckResult")
    fun requestRecordpermission(callback: (result: JsResult) -> Unit){
        val p = PermissionUtil
        val context = requireContext()
        if (p.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            voicePitchDetector.initialize()
            callback(JsResult.success(null))
        } else {
            val rxPermissions = RxPermissions(requireActivity())
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(
                    {
                        if (it) {
                            voicePitchDetector.initialize()
                            callback(JsResult.success(null))
                        } else {
                            AppLog.logAction("webview","webPermissionDenied")
                        }
                    }
                ){
                    it.printStackTrace()
                }
        }
    }

    /**
     * Skipped when a fragment tagged KaraInputFragment is already in the child fragment manager,
     * which prevents a second input panel from stacking.
     */
    private fun showKaraInputFragment(
        params: HashMap<String, String>,
        resultCall: (code: Int, data: Any?) -> Unit
    ) {
        if (childFragmentManager.findFragmentByTag("KaraInputFragment") == null) {
            addFragment(
                KaraInputFragment.newInstance(from = "webview", params = params, resultCall = resultCall),
                R.id.main_content, true, "KaraInputFragment", false
            )
        }
    }

    /**
     * Shows the two-button guide dialog. A non-null map must contain mp4_url, while a null map is
     * allowed. A dialog that is still showing blocks a second one. The body is three bullet lines,
     * and the click handling is delegated to GuidePopupCallback with the map.
     */
    fun showSunoDownloadDialog(map: Map<String, *>? = null) {
        DebugLog.log(Logger2.tag("suno-debug"), map.toString())
        if (map != null && !map.containsKey("mp4_url")) {
            return
        }
        if (sunoInfoDialog?.isShowing == true) {
            return
        }
        DebugLog.log(Logger2.tag("suno-debug"), "try dialog $map ${Thread.currentThread().name}")
        activity?.let { activity ->
            val string = getString(2131893550)
            val string1 = getString(2131893552)
            val string2 = getString(2131893551)
            sunoInfoDialog = CommonDialogWith2Buttons(
                activity,
                activity.getString(2131893553),
                "\u25aa\ufe0e $string\n\u25aa\ufe0e $string1\n\u25aa\ufe0e $string2",
                null,
                activity.getString(2131893548),
                true,
                outSideClose = false,
                clickAction = GuidePopupCallback(activity, map, this)
            ).apply {
                setCustomStyle()
            }
            sunoInfoDialog?.show()
            AppLog.trackEvent("popup", "pop", hashMapOf("popup_name" to "suno2poke_guide"))
        }
    }

    /**
     * Id the page sets through set_page_id. onWebviewClosePageEvent compares incoming close
     * requests against it.
     */
    private var pageId: String? = null
    internal val bindListener = BindCallback(this)
    internal var startBindPlatform: Int = -1
    internal var hasUpdateGiftAnimationTop: Boolean = false
    /**
     * JS callback name stored by the clean_disk authority for cleanDisk to answer.
     */
    internal var cleanDiskCallBack: String? = null

    /**
     * Both camera and album results go through processSelectedPicture. Cancelling does nothing, so
     * the page's pick callback gets no reply in that case.
     */
    internal val cameraSelectCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>?) {
            processSelectedPicture(result)
        }

        override fun onCancel() {
        }
    }

    internal val albumSelectCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>?) {
            processSelectedPicture(result)
        }

        override fun onCancel() {
        }
    }

    /**
     * The order matters. Extras must be in place before processWebviewControlParam.
     * toggleTransparent runs before changeBackground so explicit colours win. The client is
     * installed before any load, which happens only after the cookie for the parameterised URL is
     * set. Event, action and flow registration follow synchronously.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            url = arguments?.getString("URL")
            originalUrl = url
            needErrorPage = arguments?.getBoolean("error_page", false)
            (arguments?.getSerializable("webview_param") as? HashMap<String, String>)?.let {
                webviewExtra.putAll(it)
            }
        } else {
            url = savedInstanceState.getString("URL")
            originalUrl = savedInstanceState.getString("URL_ORIGINAL")
            originalUrl = url
            needErrorPage = savedInstanceState.getBoolean("error_page", false)
            (savedInstanceState.getSerializable("webview_param") as? HashMap<String, String>)?.let {
                webviewExtra.putAll(it)
            }
        }
        processWebviewControlParam()
        toggleTransparent(url)
        changeBackground()
        initClient()
        // Restores the keychain persisted by write_keychain into memory, asynchronously. A null
        // parse result leaves keychainStorage as it is.
        PersistenceStorageUtil.getAsync(
            "webview_keychain",
            callBack = { stringValue ->
                val map = GsonManager.instance.gson()
                    .fromJson<HashMap<String, Any>>(
                        stringValue,
                        object : TypeToken<HashMap<String, Any>>() {}.type
                    )
                if (map != null) {
                    keychainStorage.putAll(map)
                }
            }
        )
        processWebviewCallback()
        addParam(url)?.let { url ->
            KaraCookieManager.setCookie(url) {
                // The load is skipped if the host is gone or finishing, the fragment is detached,
                // or loading is deferred to onFirstLoad.
                val activity = activity
                if (activity == null || activity.isFinishing ||
                    activity.isDestroyed ||
                    isDetached || loadUrlOnResume
                ) {
                    return@setCookie
                }
                // Offline pages load the downloaded bundle for the raw url, not the parameterised
                // url this callback received.
                if (webviewExtra["webview_type"] == "offline") {
                    //设置loading状态
                    mViewBinding.emptyView.loading()
                    loadWebViewForLocal()
                } else
                    loadUrl(url)
            }
        }
        // needLoadDelay must be set before the view is created. When it is, timeoutTask runs after
        // loadTimeout ms (5000 by default) and pops the back stack if the fragment is still
        // resumed.
        if (needLoadDelay) {
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(timeoutTask, loadTimeout)
        }
        EventBusHelper.register(this)
        WebViewTracker.attach(mViewBinding.browserWv)
        registerActions()
        AppLog.logEvent("app_buginfo", "webview_version", "${mViewBinding.browserWv.settings?.userAgentString}")
        viewModel.callJsMethodLiveData.observe(viewLifecycleOwner) {
            callJsMethod(it)
        }
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.wsDataFlow.collect(WsDataFlowCollector(this@BrowserFragment))
            }
        }
        // Values from wsDataFlow are collected only while the view is at least STARTED.
        viewModel.collectWSData()
    }

    /**
     * Runs `name(params)` in the page. params is inserted as raw JavaScript text, so callers pass
     * JSON or other literals. For example, ("cb", "{},{\"code\":1}") runs
     * javascript:cb({},{"code":1}). An empty or null name does nothing. Posting to the WebView
     * brings calls made from bridge threads onto its UI thread.
     */
    fun callJsMethod(it: String?, parameters: String? = null) {
        if (TextUtils.isEmpty(it)) return
        val params = parameters ?: ""
        if (ClientConfigManager.instance.isDebugLogEnabled() && Build.VERSION.RELEASE == "14") {
            Logger2.tag("webview")
                .info("callJsMethod javascript:$it($params)")
        }
        mViewBinding.browserWv.post {
            mViewBinding.browserWv.loadUrl("javascript:$it($params)")
            DebugLog.log(Logger2.tag("webview"), "javascript:$it($params)")
        }
    }

    private var callbackParams: String? = null

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    @JavascriptInterface
    fun close() {
        activity?.finish()
    }

    /**
     * Closes pages by id. Null data, missing page_ids or an empty array finish the host. Otherwise
     * each id is posted as WebviewClosePageEvent, and every registered BrowserFragment whose
     * pageId matches finishes its own host. Malformed JSON throws out to the bridge.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun close(data: String?) {
            if (data == null) activity?.finish()
            else {
                val obj = JSONObject(data)
                val array = obj.optJSONArray("page_ids")
                if (array == null) {
                    activity?.finish()
                } else {
                    if (array.length() == 0) {
                        activity?.finish()
                    } else {
                        for (i in 0 until array.length()) {
                            array.optString(i)?.let {
                                EventBusHelper.instance.post(WebviewClosePageEvent(it))
                            }
                        }
                    }
                }
            }
    }

    /**
     * Main entry point for page commands. URLs with a scheme other than renvolix or local are
     * opened natively on the main thread. Match-mode authorities are tried first and return. The
     * general authorities follow, and unknown ones are opened through shouldOverride. This runs on
     * the bridge thread, so UI work in the branches is posted or launched on the main thread.
     */
    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class)
    fun call(url: String?) {
        if (url == null) return
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (scheme != "renvolix" && scheme != "local") {
            context?.let { context ->
                Handler(Looper.getMainLooper()).post {
                    openSchemeUrl(context, url)
                }

            }
            return
        }
        if (ClientConfigManager.instance.isDebugLogEnabled() && Build.VERSION.RELEASE == "14") {
            Logger2.tag("webview").info("javascript call $url")
        }
        // These authorities are handled only when the launch extra use_in_match is "true". Outside
        // match mode, the same names fall through to the general table or shouldOverride.
        if (useInMatch) {
            when (uri.authority) {
                "invite" -> {
                    activity?.let { activity ->
                        webviewExtra["create_from"] = "h5_invite"
                        webviewExtra["refer"] = "h5_match"
                        CreateKtvActivity.enterCreateRoom(
                            activity = activity,
                            roomType = 0,
                            isMG = true,
                            webviewExtraMap = webviewExtra,
                            authPolicy = uri.getQueryParameterSafely("auth_policy")?.toInt(),
                        )
                    }
                    return
                }
                "show_rank_button" -> {
                    EventBusHelper.instance.post(LiveMatchGameShowRankButtonEvent(true))
                    return
                }
                "dispatch_share_url" -> {
                    MatchGameShareHelper.ShareUrlDispatcher.dispatch(uri)
                    return
                }
                "show_share_view" -> {
                    // Shares match results. extra_data is preferred, then android_extra_data.
                    // source_type must be a JSON int and source_id may be any value. On a parse or
                    // cast failure source_id becomes "" and source_type may stay -1. shows_reward
                    // "1" or "true" makes rewardType 0, otherwise null.
                    val shareUrl = try {
                        uri.getQueryParameter("url")
                    } catch (ignore: Exception) {
                        ""
                    }
                    val content = try {
                        uri.getQueryParameter("content")
                    } catch (ignore: Exception) {
                        ""
                    }
                    val rewardType = try {
                        if (uri.getQueryParameter("shows_reward") == "1" ||
                            uri.getQueryParameter("shows_reward") == "true"
                        ) 0 else null
                    } catch (ignore: Exception) {
                        null
                    }
                    var sourceType = -1
                    var extraData: String? = null
                    val sourceId = try {
                        extraData = uri.getQueryParameter("extra_data")
                        if (TextUtils.isEmpty(extraData)) {
                            extraData = uri.getQueryParameter("android_extra_data")
                        }
                        if (!TextUtils.isEmpty(extraData)) {
                            val jsonObject = JSONObject(extraData!!)
                            sourceType = jsonObject.get("source_type") as Int
                            jsonObject.get("source_id").toString()
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    ActivityUtils.findActivity(context)?.let { activity ->
                        MatchGameShareHelper.showShareDialog(
                            activity,
                            "",
                            content ?: "",
                            shareUrl,
                            "",
                            sourceType,
                            sourceId,
                            rewardType = rewardType,
                            from = "pkm_result_more_moments",
                            eventPrefix = "moments_share_",
                            extraData = extraData
                        )
                    }
                    return
                }
                "rank" -> {
                    // Opens the configured rank page with an error page enabled, or an empty URL
                    // when no rank URL is configured.
                    context?.let { context ->
                        val gameRankUrl = ClientConfigManager.xConfig.matchConfig.gameRankUrl
                        BrowserActivity.start(
                            context,
                            gameRankUrl ?: "",
                            needErrorPage = true,
                            from = "6"
                        )
                    }
                    return
                }
                "login" -> {
                    // A logged-in user gets LiveMatchGameLoginEvent. Otherwise a toast is shown
                    // and the login screen opens.
                    if (AccountManager.instance.isLoggedIn()) {
                        EventBusHelper.instance.post(LiveMatchGameLoginEvent())
                    } else {
                        toast(2131888857)
                        context?.let { context ->
                            LoginActivity.start(context)
                        }
                    }
                    return
                }
                "match" -> {
                    val gameType = uri.getQueryParameter("game_type")
                    context?.let { context ->
                        LiveMGMatchingActivity.start(context, gameType, webviewExtra)
                    }
                    return
                }
            }
        }
        when (uri.authority) {
            "track_server" -> {
                try {
                    uri.getQueryParameter("event")?.let {
                        if (it.isNotBlank()) {
                            val label = uri.getQueryParameter("label")
                            val value = uri.getQueryParameter("value")
                            val extra = uri.getQueryParameter("extra")
                            val extraMap = hashMapOf<String, String>()
                            if (!extra.isNullOrBlank()) {
                                try {
                                    JSONObject(extra).let { jsonObject ->
                                        jsonObject.keys().forEach { key ->
                                            jsonObject.getString(key).let {
                                                if (!it.isNullOrBlank()) extraMap[key] = it
                                            }
                                        }
                                    }
                                } catch (ignore: Exception) {
                                    // ignore this extra
                                }
                            }
                            AppLog.recordEvent(it, label, value, extraMap)
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
            "is_in_screen" -> {
                //检测是否在UI视图树上。
                //  "callback": String，  [ 检测结果回调 名称 ]
                uri.getQueryParameter("callback")?.let {
                    // Answers with the fragment's visibility as {value:1} or {value:0}.
                    callJsMethod(it, "{value:${if (isVisible) "1" else "0"}}")
                }
            }
            "edit_call" -> {
                lifecycleScope.safeLaunchUi {
                    context?.let {
                        openSchemeUrl(it, url)
                    }
                }
            }
            "pet_selected_change" -> {
                viewModel.sendLoungePetChangeFromWebView()
            }
            "pick_image" -> {
                //打开图片选择器。
                pickImage(uri)
            }
            "direct_purchase" -> {
                // item_id is required. The callback is stored for onPurchaseEvent, which sends the
                // purchase outcome. Only type "coin" starts a purchase, and other types just
                // replace the stored callback.
                val type = uri.getQueryParameter("type")
                val itemId = uri.getQueryParameter("item_id") ?: return
                directPurchaseCallBack = uri.getQueryParameter("callback")
                when (type) {
                    "coin" -> {
                        activity?.let { activity ->
                            billingViewModel.buyConsumable(activity, itemId)
                        }
                    }
                }
            }
            "song_search" -> {
                //唱歌搜索
                callbackParams = uri.getQueryParameter("callback")
                val songButtonTitle = uri.getQueryParameter("song_button_title")
                val barPlaceholder = uri.getQueryParameter("bar_placeholder")
                val eventReferJson = uri.getQueryParameter("event_refer_json")
                val forwardType = uri.getQueryParameter("forward_type")
                val wish_id = uri.getQueryParameter("wish_id")
                // acc_rate falls back to 100 when it is missing or not an integer.
                val accRate = try {
                    Integer.parseInt(uri.getQueryParameter("acc_rate")!!)
                } catch (e: Exception) {
                    100
                }
                try {
                    ActivityUtils.findActivity(context)?.apply {
                        SearchActivity.start(
                            this,
                            eventReferJson,
                            songButtonTitle,
                            barPlaceholder,
                            forwardType,
                            wish_id,
                            accRate
                        )
                    }
                } catch (ignore: Exception) {

                }

            }

            "record" -> {
                // Not-logged-in users are intercepted with this map as context. A detached
                // fragment with no context returns before any check.
                val map = HashMap<String, String>()
                map["url"] = url
                map["action"] = "record"
                map["trigger"] = "webview"
                if (AccountManager.instance.interceptIfNotLoggedIn(
                        context ?: return,
                        "webview",
                        map,
                        false
                    )
                ) return
                //激活音频录制。
                val maximum_duration = try {
                    // Durations fall back to 60 (maximum) and 5 (minimum) when missing or not
                    // integers.
                    uri.getQueryParameter("maximum_duration")?.toInt() ?: 60
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                    60
                }
                val minimum_duration = try {
                    uri.getQueryParameter("minimum_duration")?.toInt() ?: 5
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                    5
                }
                val start_imm = try {
                    val startImmediately = uri.getQueryParameter("start_immediately")
                    startImmediately == "1" || startImmediately == "true"
                } catch (ignore: Exception) {
                    false
                }
                // webviewCallback is answered by onWebviewAudioUploadEvent. That handler also
                // removes the fragment added here, using the same "AudioRecordDialogFragment" tag.
                webviewCallback = try {
                    uri.getQueryParameter("callback")
                } catch (ignore: Exception) {
                    null
                }
                lifecycleScope.launch(SupervisorJob() + Dispatchers.Main) {
                    AudioRecordDialogFragment.newInstance(
                        maximum_duration,
                        minimum_duration,
                        start_imm
                    ).let {
                        addFragment(it, 2131363058, tag = "AudioRecordDialogFragment")
                    }
                }
            }
            "clean_disk" -> {
                //清理本地缓存
                cleanDiskCallBack = uri.getQueryParameter("callback")
                activity?.let { activity ->
                    lifecycleScope.launch {
                        cleanDisk(activity, this@BrowserFragment)
                    }
                }
            }
            "set_page_id" -> {
                // The id for close(page_ids) to target. A missing parameter sets it to null.
                pageId = uri.getQueryParameter("id")
            }
            "update_screen_id" -> {
                // Sends the new screen id to the BrowserActivity and to the local path and node
                // tracking, and sets the fixed BrowserActivity class name as the path parent.
                val screenId = uri.getQueryParameterSafely("screen_id")
                if (screenId != null) {
                    (activity as? BrowserActivity)?.screenId = screenId
                    setLocalPathId(screenId)
                    setLocalPathParent("com.telmezo.android.renvolix.section.webview.BrowserActivity")

                    updateNodeId(screenId)
                }
            }
            "bind" -> {
                val platform = uri.getQueryParameter("platform")
                lifecycleScope.launch(Dispatchers.Main + SupervisorJob()) {
                    bindPlatformAction(this@BrowserFragment, platform)
                }
            }
            "share_to_dm" -> {
                Handler(Looper.getMainLooper()).post {
                    // The share outcome reported to this callback is discarded, and the page gets
                    // no reply.
                    ShareUriHandler.shareToDm(uri, requireActivity()){
                        success, error ->

                    }
                }

            }
            "close_bottom_bar" -> {
                // Records the closed state locally and posts CloseBottomBarEvent for whichever
                // screen owns the bottom bar.
                setBottomBarClosed(true)
                EventBusHelper.instance.post(CloseBottomBarEvent())
            }
            "preview_image" -> {
                val imageUrls = uri.getQueryParameter("items")
                val uid = uri.getQueryParameter("uid")
                // default_index falls back to 0 when missing or not an integer. The first parsed
                // image is used as the cover, and the cover is null when the list is missing or
                // empty.
                val defaultIndex = try {
                    uri.getQueryParameter("default_index")?.toInt() ?: 0
                } catch (e: Exception) {
                    0
                }
                val imageInfos: List<ImageInfo>? =
                    GsonManager.gson().fromJson(imageUrls, object : TypeToken<List<ImageInfo>>() {}.type)
                val defaultImage = if (imageInfos.isNullOrEmpty()) null else imageInfos[0]
                val activity = activity
                if (activity != null) {
                    Handler(Looper.getMainLooper()).post {
                        AvatarBigBrowseActivity.start(
                            ac = activity,
                            uid = uid ?: "",
                            cover = defaultImage,
                            list = imageInfos,
                            isAvatar = false,
                            startPos = defaultIndex
                        )
                    }
                }
            }
            "preview_video" -> {
                activity?.let {
                    VideoPlayActivity.start(
                        it,
                        uri.getQueryParameter("url"),
                        uri.getQueryParameter("image_url")
                    )
                }
            }
            "present_webview" -> {
                // url is required. The optional child_dismiss_callback is stored under a fixed key
                // and called once, then removed, the next time this fragment resumes after the
                // presented page closes.
                uri.getQueryParameter("url") ?: return
                val dismissCallback = uri.getQueryParameter("child_dismiss_callback")
                if (dismissCallback != null) {
                    webviewBroadcastEvent["present_child_dismiss_callback"] = dismissCallback
                }
                context?.let { context ->
                    BrowserActivity.startPresent(context, uri)
                }
            }
            "comment" -> {
                //打开聊天键盘
                DebugLog.e("AUTHORITY_COMMENT: $url")
                // Copies every query parameter of the comment URL into refers for the chat input.
                // A parse failure yields an empty set.
                val refers = HashMap<String, String>()
                try {
                    Uri.parse(url).queryParameterNames
                } catch (e: Exception) {
                    HashSet()
                }.forEach {
                    refers[it] = try {
                        uri.getQueryParameter(it) ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                }
                try {
                    // The chat result is delivered by onCommentSentResultEvent through this
                    // callback.
                    commentH5CallbackParams = uri.getQueryParameter("callback")
                } catch (e: Exception) {
                }

                lifecycleScope.launch(SupervisorJob() + Dispatchers.Main) {
                    // The input opens only when the context is a BrowserActivity. Other hosts do
                    // nothing.
                    val activity = context as? BrowserActivity
                    activity?.openKaraInputFragment(refers)
                }
            }
            "update_sing_challenge_config" -> {
                lifecycleScope.safeLaunchIo {
                    handleUriCoroutine(uri)
                }
            }
            "reward_ad" -> {
                val type = uri.getQueryParameter("type")
                val eventType = uri.getQueryParameter("event_type")
                val eventMap = hashMapOf("reward_from" to "webview")
                if (eventType != null) eventMap["event_type"] = eventType

                //此处做防重复处理
                val needDelay = System.currentTimeMillis() - lastRewardAdTimeStamp
                // Calls closer than 500 ms are dropped. For example, a second call 300 ms after
                // the first logs ad_too_fast with time 300 and returns. The timestamp is updated
                // only when an ad is actually requested.
                if (needDelay < 500) {
                    AppLog.trackEvent("ad", "ad_too_fast", hashMapOf("time" to "$needDelay"))
                    return
                }
                AppLog.trackEvent("ad", "webview_call_reward", hashMapOf("time" to "$needDelay", "uri" to uri.toString()))
                context?.let { context ->
                    lastRewardAdTimeStamp = System.currentTimeMillis()
                    // The page's type is passed through getAdParameter in "POSITION" mode. A code
                    // such as "2" becomes "hq", and a name such as "hq" becomes "2".
                    val adPosId = getAdParameter(type, "POSITION")
                    AdManager.showRewardAd(
                        context,
                        adPosId,
                        extra = eventMap
                    )
                }
            }
            "chat_coin" -> {
                lifecycleScope.safeLaunchUi {
                    context?.let {
                        openSchemeUrl(it, url)
                    }
                }
            }
            "update_presentation_ui" -> {
                // Defaults: width 1, height 0.7, corner radius 10, blur 1, bottom mask 1. A
                // missing dismiss_enabled means dismissable, otherwise it is parsed as a boolean.
                // hide_close hides only when it is "1". background is URL-decoded and passed as
                // the background value.
                val alpha = uri.getQueryParameterSafely("alpha")
                var postImageUrl: String? = null
                uri.getQueryParameterSafely("background")?.let {
                    postImageUrl = URLDecoder.decode(it, "utf-8")
                }
                val blurEnabled = uri.getQueryParameterSafely("blur_enabled")?.toInt() ?: 1
                val cornerRadius = uri.getQueryParameterSafely("corner_radius")?.toFloat() ?: 10f
                val widthPresent = uri.getQueryParameterSafely("width")?.toFloat() ?: 1f
                val heightPresent = uri.getQueryParameterSafely("height")?.toFloat() ?: 0.7f
                val optionSheetAble = uri.getQueryParameterSafely("dismiss_enabled")
                val dismissEnabled = optionSheetAble == null || java.lang.Boolean.parseBoolean(optionSheetAble)
                val bottomMaskEnabled =
                    uri.getQueryParameterSafely("bottom_mask_enabled")?.toInt() ?: 1
                val hideClose = "1" == uri.getQueryParameterSafely("hide_close")
                (activity as? BrowserActivity)?.let {
                    it.runOnUiThread {
                        it.changePresentUI(
                            width = widthPresent,
                            height = heightPresent,
                            alpha = alpha,
                            backgroundColor = postImageUrl,
                            blurEnabled = blurEnabled.toString(),
                            cornerRadius = cornerRadius,
                            dismissEnable = dismissEnabled,
                            bottomMaskEnable = bottomMaskEnabled,
                            hideClose = hideClose
                        )
                    }
                }
            }
            "pageloaded" -> {//pageloaded
                // The screen id comes from the URL, falling back to the activity's current id when
                // that is non-blank. For example, with no screen_id in the URL and activity id
                // "home", activity_id "home" is tracked.
                var screenId = try {
                    uri.getQueryParameter("screen_id")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (screenId != null) {
                    setLocalPathId(screenId)
                    (activity as? BrowserActivity)?.screenId = screenId
                    updateNodeId(screenId)
                }
                val curScreenId = (activity as? BrowserActivity)?.screenId
                if (!curScreenId.isNullOrBlank()) {
                    screenId = (activity as? BrowserActivity)?.screenId
                }
                val map = HashMap<String, String>()
                map["activity_id"] = screenId ?: ""

                // For the "suno" screen, the tracked map also carries every launch extra.
                if (screenId == "suno") {
                    map["h5_name"] = "suno"
                    map.putAll(webviewExtra)
                }
                AppLog.trackEvent("webview", "show", map)
                val fullScreen = uri.getQueryParameterSafely("fullscreen")
                val bgType = uri.getQueryParameterSafely("bg_type")
                val fadeTopBar = uri.getQueryParameterSafely("fade_top_bar")
                val transparent = uri.getQueryParameterSafely("transparent")
                val autoFloatingWindow = uri.getQueryParameterSafely("hide_play_bar")

                originalUrl?.let {
                    // Unlike the other reports, this duration is in seconds: 2500 ms becomes
                    // "2.5".
                    AppLog.recordEvent(
                        "webview", "load_success", it, hashMapOf(
                            "duration" to "${(System.currentTimeMillis() - startLoadAt) / 1000.0}"
                        )
                    )

                }
                lifecycleScope.launch {
                    applyPageSettingsCoroutine(
                        bgType,
                        this@BrowserFragment,
                        fullScreen,
                        fadeTopBar,
                        transparent,
                        url,
                        autoFloatingWindow
                    )
                }
            }
            else -> shouldOverride(url)
        }
    }

    private var commentH5CallbackParams: String? = null //打开聊天的callback参数
    private var directPurchaseCallBack: String? = null

    /**
     * Opens an unhandled command URL through openUrlCoroutine. A non-blank localPathId is appended
     * as screen_id, and appending adds a second screen_id if the URL already has one.
     */
    private fun shouldOverride(url: String) {
        val activity = activity
        var finalUrl = url
        if (!localPathId.isNullOrBlank()) {
            finalUrl = Uri.parse(finalUrl).buildUpon().appendQueryParameter(
                "screen_id", localPathId
            ).toString()
        }
        lifecycleScope.launch(SupervisorJob() + Dispatchers.Main) {
            openUrlCoroutine(activity, finalUrl)
        }
    }

    private var webviewCallback: String? = null

    /** Whether this page has closed the main page's bottom bar (close_bottom_bar). */
    private var bottomBarClosed = false

    /**
     * Only stores the flag. Posting CloseBottomBarEvent is done by the close_bottom_bar branch.
     */
    private fun setBottomBarClosed(closed: Boolean) {
        bottomBarClosed = closed
    }

    /**
     * Scroll deltas are passed on only when hosted by BrowserActivity.
     */
    override fun onWebViewScroll(dx: Int, dy: Int) {
        if (activity is BrowserActivity) {
            (activity as BrowserActivity).onWebViewScroll(dx, dy)
        }
    }

    /**
     * App foreground and background changes reach the page only if it registered
     * app.enterForeground or app.enterBackground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeForgroundEvent(event: ForegroundBackgroundChangeEvent) {
        if (event.isForeground) {
            webviewBroadcastEvent[WEBVIEW_BROADCAST_APP_ENTER_FOREGROUND]?.let {
                callJsMethod(it)
            }
        } else {
            webviewBroadcastEvent[WEBVIEW_BROADCAST_APP_ENTER_BACKGROUND]?.let {
                callJsMethod(it)
            }
        }
    }


    /**
     * Sends the chat result to the stored comment callback. Non-empty data is sent as JSON.
     * Otherwise the error is sent as JSON, or the callback runs with no argument when there is
     * neither.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSentResultEvent(e: ActionResult) {
        val gson = GsonManager.instance.gson()
        DebugLog.e("onCommentSentResultEvent: ${gson.toJson(e)}")

        commentH5CallbackParams?.let {
            callJsMethod(it, if (e.data.isNullOrEmpty()) {
                if (e.error != null) gson.toJson(e.error) else ""
            } else {
                gson.toJson(e.data)
            })
        }
    }

    /**
     * Only consumable type 1 is reported, and only when a purchase callback is stored. Success
     * sends product_id and the wallet's coin amount at this moment, or "". Failure uses the ({},
     * {"code","domain"}) form, with domain taken from the error message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        directPurchaseCallBack ?: return
        //目前支持消耗型
        if (event.consumable?.type != 1) {
            return
        }
        if (event.isSuccess) {
            val obj = JSONObject()
            obj.put("product_id", event.consumable?.productId.toString())
            obj.put(
                "coin_amount",
                AccountManager.instance.walletLiveData.value?.coinAmount ?: ""
            )
            callJsMethod(directPurchaseCallBack, obj.toString())
        } else {
            //{}, {“domain":"", "code":1000}
            val obj = JSONObject()
            obj.put("code", event.exception?.errorCode.toString())
            obj.put("domain", event.exception?.errorMessage ?: "")
            callJsMethod(directPurchaseCallBack, "{},$obj")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebObserveFuncEvent(e: WebObserveFuncEvent) {
        // Passed on only if the page registered RewardTaskDidCompleteMVView. The event data goes
        // in as raw JS text.
        val callBack = webviewBroadcastEvent[REWARD_TASK_DID_COMPLETE_MVVIEW]
        if (callBack != null) {
            callJsMethod(callBack, e.data)
        }
    }

    /**
     * Removes the record dialog fragment first, and returns without a reply if it is not found.
     * Then it reports to webviewCallback: the Gson result on success, or ({}, {"code":n}) on
     * failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onWebviewAudioUploadEvent(event: WebviewAudioUploadEvent) {
        val childFragmentManager = childFragmentManager
        val fragment =
            childFragmentManager.findFragmentByTag("AudioRecordDialogFragment") ?: return
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
        webviewCallback?.let {
            if (event.isSuccess) {
                callJsMethod(it, Gson().toJson(event.result))
            } else {
                val obj = JSONObject()
                obj.put("code", event.code)
                callJsMethod(it, "{},${obj.toString()}")
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebviewClosePageEvent(e: WebviewClosePageEvent) {
        // Only the page whose id matches reacts. A MainActivity host is not finished, because the
        // fragment sits inside the main screen there. Other hosts are finished.
        if (e.pageId == pageId) {
            val activity = activity
            when (activity) {
                is BrowserActivity -> {
                    activity.finish()
                }
                is MainActivity -> {
                }
                is UninstallResearchActivity -> {
                    activity.finish()
                }
                else -> {
                    activity?.finish()
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebviewOnJsBroadcastEvent(e: WebviewOnJsBroadcastEvent) {
        // Broadcasts posted by any page reach this page's registered handlers, but only while the
        // fragment is added.
        if (isAdded) {
            processBroadcast(e.data)
        }
    }

    fun onBack(): Boolean {
        return false
    }

    /**
     * When auto switching is on, the page's native_voice_pause is called before the WebView itself
     * pauses.
     */
    override fun onPause() {
        super.onPause()
        if (needAutoSwitchPlayByVisible) {
            callJsMethod("native_voice_pause")
        }
        mViewBinding.browserWv.onPause()
    }

    override fun onStart() {
        super.onStart()
        // resumeTimers affects JavaScript timers for all WebViews in the process. It undoes the
        // pauseTimers from onStop.
        mViewBinding.browserWv.resumeTimers()
    }

    override fun onStop() {
        super.onStop()
        // Timers are paused only when the screen is off or the keyguard is locked. Ordinary
        // backgrounding leaves page timers running.
        context?.let { context ->
            if (DisplayUtils.isKeyguardLocked(context) || !DisplayUtils.isScreenOn(context)) {
                mViewBinding.browserWv.pauseTimers()
            }
        }
    }

    var needLoadDelay = false

    private var screenWidth = 0

    /**
     * The WebView resumes even while the fragment is hidden, but page callbacks are skipped then.
     * A pending child-dismiss callback runs once. After that, either native_voice_play or the
     * app.appear broadcast runs, never both.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.browserWv.onResume()
        if (!isAdded || isHidden) {
            return
        }
        umengEnterEvent?.let {
            UmengLogger.logEvent(
                it,
                "enter"
            )
        }
        webviewBroadcastEvent["present_child_dismiss_callback"]?.let {
            callJsMethod(it)
            webviewBroadcastEvent.remove("present_child_dismiss_callback")
        }
        when {
            needAutoSwitchPlayByVisible -> {
                callJsMethod("native_voice_play")
            }
            else -> webviewBroadcastEvent[WEBVIEW_BROADCAST_APP_APPEAR]?.let {
                callJsMethod(it)
            }
        }

    }

    /**
     * Saves the same keys onViewCreated reads back. This includes webviewExtra as modified during
     * the page's life, for example by the invite authority.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("URL", url)
        outState.putString("URL_ORIGINAL", originalUrl)
        outState.putBoolean("error_page", needErrorPage ?: false)
        outState.putSerializable("webview_param", webviewExtra)
        super.onSaveInstanceState(outState)
    }

    /**
     * The matching webhook user agent is set before the load, so this request already uses it. If
     * an error page is wanted and the network is down, the WebView is hidden behind a retry view,
     * and retry calls this again, which checks the network again.
     */
    fun loadUrl(url: String) {
        try {
            DebugLog.e("load url $url")
            injectUserAgentIfNeed(url)
            if (ClientConfigManager.instance.isDebugLogEnabled() && Build.VERSION.RELEASE == "14") {
                Logger2.tag("webview").info("loadUrl $url")
            }
            mViewBinding.browserWv.loadUrl(url)

            if (needErrorPage == true && context != null && !NetworkManager.instance.isNetworkAvailable()) {
                mViewBinding.browserWv.visibility = View.INVISIBLE
                mViewBinding.emptyView.visibility = View.VISIBLE
                mViewBinding.emptyView.setFailBtnText(getString(R.string.Common_Retry))
                mViewBinding.emptyView.setFailText(getString(R.string.Tips_NetworkError))
                mViewBinding.emptyView.loadFail {
                    mViewBinding.browserWv.visibility = View.VISIBLE
                    mViewBinding.emptyView.visibility = View.GONE
                    loadUrl(url)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.logEvent(
            "webview", "onActivityResult",
            "requestCode $requestCode, resultCode $resultCode"
        )
        when (requestCode) {
            // Image picker result. The selected picture_path is sent to pickImageCallBack as an
            // UploadFileResponse.
            10003 -> {
                ImagePicker.onActivityResult(requestCode, resultCode, data)
                if (resultCode == Activity.RESULT_OK) {
                    data?.apply {
                        val selected = getStringExtra("picture_path") ?: ""
                        val result =
                            UploadFileResponse(picture_path = selected)
                        pickImageCallBack?.let {
                            callJsMethod(it, JSON.toJSONString(result))
                        }
                    }
                }
            }
            // Reward success. The ad position and refer extras are sent to the global
            // reward_success function in refer_map form. For example, POSITION "mic" gives
            // {"type":"1","position":"1","position_str":"mic",...}.
            5544 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val position = data?.getStringExtra("POSITION")
                    val refer = data?.getSerializableExtra("EXTRA")
                    callJsMethod(
                        "reward_success",
                        getAdParameter(
                            position,
                            "refer_map",
                            refer as? HashMap<String, String>
                        )
                    )
                }
            }
            // Song chosen from search. It goes to the stored song_search callback as JSON, or as
            // null when no song came back.
            2048 -> {
                if (resultCode != Activity.RESULT_OK) return
                val song: Song? = data?.getParcelableExtra("SONG")
                callJsMethod(callbackParams, Gson().toJson(song))
            }
        }
    }

    /**
     * Clears websocket subscriptions and overlays, dismisses the dialog and releases the pitch
     * detector. A load still in progress with progress below 100 is reported as load_cancel.
     * Pending timeouts are removed and H5 requests disposed, then EventBus, the listener and the
     * bridge are released, and the WebView is destroyed last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WebViewWsRegistry.clear(this@BrowserFragment.pageKey)
        CoinPusherAddWindowHelper.removeWindows(mViewBinding)
        if (sunoInfoDialog?.isShowing == true)
            sunoInfoDialog?.dismiss()
        voicePitchDetector.release()
        mViewBinding.browserWv.setScrollListener(null)
        if(hasUpdateGiftAnimationTop)AnalyticsTracker.instance.send("event_change_slot_view_position", null)

        if (mViewBinding.browserWv.progress != 100 && isUrlLoading) {
            currentUrl?.let { currentUrl ->
                AppLog.recordEvent(
                    "webview", "load_cancel", currentUrl,
                    hashMapOf(
                        "duration" to "${System.currentTimeMillis() - startLoadAt}"
                    )
                )
            }
        }
        stopTimeoutTask()
        requestH5Map.values.forEach { it.dispose() }
        requestH5Map.clear()
        EventBusHelper.unregister(this)
        webviewLoadListener = null
        mViewBinding.browserWv.removeJavascriptInterface(KARA_JS_BRIDGE)
        mViewBinding.browserWv.destroy()
    }

    var titleSubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * onPageStart fires on every page start. onPageFinished fires only when progress reaches 100
     * and originalUrl is set.
     */
    interface WebViewLoadListener {
        fun onPageStart()

        fun onPageFinished()
    }

    internal var webviewLoadListener: WebViewLoadListener? = null

    fun setWebviewLoadListener(loadListener: WebViewLoadListener) {
        webviewLoadListener = loadListener
    }

    /**
     * Starts true and can only be switched off by toggleTransparent, because it is ANDed with its
     * current value.
     */
    var isTransparent = true
    var loadTimeout = 5000L
    private var needErrorPage: Boolean? = false
    /**
     * Time of the last reward ad requested through reward_ad, used for the 500 ms throttle.
     */
    var lastRewardAdTimeStamp = 0L
    private var isUrlLoading = false
    private var startLoadAt = 0L

    /**
     * A transparent value of "0" or "false" makes the page opaque and keeps it so. Anything else,
     * including no parameter, paints the WebView transparent while the flag is still true.
     */
    fun toggleTransparent(link: String?) {
        if (link == null) {
            return
        }
        try {
            val transparent = Uri.parse(link).getQueryParameter("transparent")
            isTransparent = "0" != transparent && "false" != transparent && isTransparent
            if (isTransparent) {
                mViewBinding.browserWv.setBackgroundColor(Color.TRANSPARENT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var currentUrl: String? = null

    var sunoInfoDialog: CommonDialogWith2Buttons? = null

    fun hidePlayerView() {
        MiniPlayer.instance.close()
    }

    /**
     * Returns the user snapshot the page reads synchronously, as JSON. Logged-in users get uid and
     * memberSongGroupV2, others get fallbackUid. The last positional value is local seconds minus
     * server seconds: local 1000.5 against server 998 gives 2.5. canary is converted to a generic
     * map through Gson and becomes null on failure.
     */
    @JavascriptInterface
    fun pokeUser(): String {
        val accountManager = AccountManager.instance
        val isMember = accountManager.isMember()
        val uid: String?
        val fallbackUid: String?
        val memberSongGroup: Int?
        if (accountManager.isLoggedIn()) {
            uid = AccountManager.currentUser?.uid
            memberSongGroup = AccountManager.currentUser?.memberSongGroupV2
            fallbackUid = null
        } else {
            fallbackUid = accountManager.fallbackUid
            uid = null
            memberSongGroup = null
        }
        val clientConfigManager = ClientConfigManager.instance
        val newContactPoolOption = clientConfigManager.isAnonymousFollow()
        val canary: HashMap<String, Any>? = try {
            val gson = GsonManager.instance.gson()
            gson.fromJson<HashMap<String, Any>>(
                gson.toJson(clientConfigManager.getClientConfig().canary),
                object : TypeToken<HashMap<String, Any>>() {}.type
            )
        } catch (e: java.lang.Exception) {
            null
        }
        val user = PokeUser(
            uid,
            isMember,
            accountManager.isLoggedIn(),
            keychainStorage,
            null,
            fallbackUid,
            newContactPoolOption,
            accountManager.getPokeSessionId(),
            canary,
            System.currentTimeMillis() / 1000.0 - ServerTime.instance.now(TimeUnit.SECONDS),
            member_song_group = NewUserBenefitManager.instance.isAnyMemberGroup(),
            member_song_group_v2 = memberSongGroup
        )
        return GsonManager.instance.gson().toJson(user)
    }

    @JavascriptInterface
    fun pokeUI(): String {
        // Theme colours are chosen from the dark and light markers of the raw launch URL.
        return ThemeManager.applyThemeColors(
            WebViewLauncher.isDarkUrl(url),
            WebViewLauncher.isLightUrl(url)
        )
    }

    @JavascriptInterface
    fun loadBillingData() {
        billingViewModel.loadProductDetail()
    }

    private var firstBroadcastTimestamp = -1L
    private var sumBroadcastCount = 0

    /**
     * A window opens at the first call and lasts 5000 ms. Traced: call 1 sets the count to 1,
     * calls 2 to 19 raise it to 19 and pass, and call 20 reaches 20 and is dropped. That lets 19
     * through per window, and null data still counts. Accepted data goes to this page's handlers,
     * to all pages through EventBus, and to the coin-pusher control.
     */
    @JavascriptInterface
    fun post_broadcast(data: String?) {
        // at most 20 broadcasts are handled within a 5 second window
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - firstBroadcastTimestamp < 5000L) {
            sumBroadcastCount += 1
            if (sumBroadcastCount >= 20)
                return
        } else {
            firstBroadcastTimestamp = currentTimeMillis
            sumBroadcastCount = 1
        }
        data ?: return
        processBroadcast(data)
        EventBusHelper.instance.post(WebviewOnJsBroadcastEvent(data))
        controlLiveWindow(data)
    }

    @JavascriptInterface
    fun register_broadcast(data: String?) {

        // Expects a JSON object of string values. With a name but no func_name, an existing
        // registration is removed. Re-registering a name replaces its function.
        val jsonObject = GsonManager.instance.gson()
            .fromJson<HashMap<String, String>>(
                data,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        val name = jsonObject["name"] ?: return
        val func = jsonObject["func_name"]
        if (func != null) {
            webviewBroadcastEvent[name] = func
        } else {
            webviewBroadcastEvent.remove(name)
        }
    }

    @JavascriptInterface
    fun unregister_broadcast(data: String?) {
        val jsonObject = GsonManager.instance.gson()
            .fromJson<HashMap<String, String>>(
                data,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        val name = jsonObject["name"] ?: return
        webviewBroadcastEvent.remove(name)
    }

    @JavascriptInterface
    fun house_ws_send(data: String?) {
        viewModel.htmlWsSend(data)
    }

    /**
     * In-memory copy of the persisted webview_keychain entry. It is loaded in onViewCreated,
     * changed by write_keychain and handed to the page in pokeUser.
     */
    private val keychainStorage: HashMap<String, Any> by lazy { hashMapOf() }

    /**
     * Maps broadcast names to page function names. It also holds the one-shot key
     * present_child_dismiss_callback.
     */
    private val webviewBroadcastEvent: HashMap<String, String> by lazy { hashMapOf() }

    /**
     * Launch extras from the arguments or saved state. addParam, the control parameters and
     * several authorities read them.
     */
    val webviewExtra: HashMap<String, String> by lazy { hashMapOf() }

    /**
     * In-flight H5 requests by page id. It is filled by the request action, emptied by
     * cancel_request, and disposed wholesale in onDestroyView.
     */
    val requestH5Map: ConcurrentHashMap<String, Disposable> by lazy { ConcurrentHashMap() }

    private val billingViewModel: BillingViewModel by lazy {
        ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    private val voicePitchDetector = VoicePitchDetector.create()

    /**
     * Merges a JSON object into the keychain and then persists the whole map. The key delete_keys
     * is special: it holds an array of keys to remove instead of being stored. Gson parses plain
     * numbers as Double, so {"a":1} stores 1.0. Any failure is swallowed, and nothing is persisted
     * then.
     */
    @JavascriptInterface
    fun write_keychain(data: String?) {
        data ?: return
        try {
            val sample = GsonManager.instance.gson()
                .fromJson<HashMap<String, Any>>(
                    data,
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            sample.entries.forEach { entry ->
                if (entry.key == "delete_keys") {
                    val keys =
                        GsonManager.instance.gson()
                            .fromJson<Array<String>>(
                                entry.value.toString(),
                                object : TypeToken<Array<String>>() {}.type
                            )
                    keys?.forEach {
                        keychainStorage.remove(it)
                    }
                } else {
                    keychainStorage[entry.key] = entry.value
                }
            }
            val value =
                GsonManager.instance.gson().toJson(keychainStorage)
            PersistenceStorageUtil.saveAsync("webview_keychain", value)
        } catch (e: Exception) {

        }

    }

    private var handler: Handler? = null
    /**
     * Backs out of this fragment when the load delay expires, but only if the fragment is still
     * resumed at that moment.
     */
    private val timeoutTask = Runnable {
        if (isResumed) {
            fragmentManager?.popBackStack()
        }
    }

    fun reload() {
        mViewBinding.browserWv.reload()
    }

    fun stopTimeoutTask() {
        // Removes every pending callback on the handler, including timeoutTask. onDestroyView also
        // calls it.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Loads deferred pages on the base class's first-load signal, with the same parameters
     * addParam adds in onViewCreated.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        if (loadUrlOnResume) {
            addParam(url)?.let { loadUrl(it) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        try {
            val user = e.user
            // Sends the follow change to the page's global user_relation_change function, with the
            // relation defaulting to 0.
            val changed = FollowChangeH5(e.user.uid, user.relation ?: 0)
            callJsMethod("user_relation_change", Gson().toJson(changed))
        } catch (e: Exception) {

        }
    }

    fun isTitleValid(title: String) = (TextUtils.isEmpty(title) || title.startsWith("https://") ||
            title.startsWith("http://") || title.contains(".com/")).not()


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingSearchRateSongEvent(e: SingSearchRateSongEvent) {
        callJsMethod(callbackParams, GsonManager.instance.gson().toJson(e.song))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        // Reloads the current page after a login that has a uid. login_refresh=1 is added once, an
        // existing one is kept, and the raw URL is used if parsing fails.
        if (!e.hasUid()) return
        if (mViewBinding.browserWv.url.isNullOrEmpty()) return

        val temp: String? = try {
            val uri = Uri.parse(mViewBinding.browserWv.url)
            val keys = uri.queryParameterNames
            uri.buildUpon().let { tmp ->
                if (keys?.contains("login_refresh") != true) {
                    tmp.appendQueryParameter("login_refresh", "1")
                }
                tmp
            }.toString()
        } catch (e: Exception) {
            mViewBinding.browserWv.url
        }

        reloadLogin(temp)
    }

    private fun reloadLogin(loginUrl: String?) {
        loginUrl?.let {
            if (ClientConfigManager.instance.isDebugLogEnabled() && Build.VERSION.RELEASE == "14") {
                Logger2.tag("webview").info("loginUrl $it")
            }
            mViewBinding.browserWv.loadUrl(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        // Mirrors onLoginEvent with logout_refresh=1, and runs for every logout event.
        if (mViewBinding.browserWv.url.isNullOrEmpty()) return
        val temp: String? = try {
            val uri = Uri.parse(mViewBinding.browserWv.url)
            val keys = uri.queryParameterNames
            uri.buildUpon().let { tmp ->
                if (keys?.contains("logout_refresh") != true) {
                    tmp.appendQueryParameter("logout_refresh", "1")
                }
                tmp
            }.toString()
        } catch (e: Exception) {
            mViewBinding.browserWv.url
        }

        reloadLogout(temp)
    }

    private fun reloadLogout(logoutUrl: String?) {
        logoutUrl?.let {
            if (ClientConfigManager.instance.isDebugLogEnabled() && Build.VERSION.RELEASE == "14") {
                Logger2.tag("webview").info("logoutUrl $it")
            }
            mViewBinding.browserWv.loadUrl(it)
        }
    }

    /**
     * Only successful shares reach the page, through the app.share_success broadcast.
     */
    fun configShareResult(result: Boolean, platform: Int?) {
        if (result) {
            webviewBroadcastEvent[WEBVIEW_BROADCAST_APP_SHARE_SUCCESS]?.let {
                callJsMethod(it)
            }
        }
    }

    private val repository by lazy { LiveRoomRepository() }

    /**
     * Random per fragment instance, so a recreated fragment gets a new key. It scopes websocket
     * subscriptions in WebViewWsRegistry.
     */
    internal val pageKey = UUID.randomUUID().toString()


    /**
     * 注入所有可用的js
     */
    fun injectAllJs(url: String?) {
        if (url.isNullOrBlank()) return
        try {
            ClientConfigManager.xConfig.webhooks?.let { webHooks ->
                webHooks.forEach { hook ->
                    var pattern = hook.pattern
                    if (pattern != null && !pattern.startsWith(".*") && !pattern.startsWith("*")) {
                        pattern = ".*${hook.pattern}"
                    }
                    if (pattern != null && !pattern.endsWith(".*") && !pattern.endsWith("*")) {
                        pattern = "${hook.pattern}.*"
                    }
                    if (pattern != null && Pattern.compile(pattern).matcher(url).find()) {
                        hook.js?.let {
                            mViewBinding.browserWv.evaluateJavascript("javascript:$it") { result ->
                                DebugLog.log(
                                    Logger2.tag("webview-debug"),
                                    "evaluateJavascript $it"
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the same pattern matching as injectAllJs. Each matching hook with a userAgent sets it,
     * so the last match wins, and the agent is never reset for later URLs that match no hook.
     */
    fun injectUserAgentIfNeed(url: String?) {
        if (url.isNullOrBlank()) return
        try {
            ClientConfigManager.xConfig.webhooks?.let { webHooks ->
                webHooks.forEach { hook ->
                    var pattern = hook.pattern
                    if (pattern != null && !pattern.startsWith(".*") && !pattern.startsWith("*")) {
                        pattern = ".*${hook.pattern}"
                    }
                    if (pattern != null && !pattern.endsWith(".*") && !pattern.endsWith("*")) {
                        pattern = "${hook.pattern}.*"
                    }
                    if (pattern != null && Pattern.compile(pattern).matcher(url).find()) {
                        hook.userAgent?.let {
                            mViewBinding.browserWv.settings.userAgentString = it
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        const val KARA_JS_BRIDGE = "androidObj"
        const val NEED_START_LUCKY_SCROLL_GAME = "need_start_lucky_scroll_game"
        const val REWARD_TASK_DID_COMPLETE_MVVIEW = "RewardTaskDidCompleteMVView"
        const val WEBVIEW_BROADCAST_APP_APPEAR = "app.appear"
        const val WEBVIEW_BROADCAST_APP_ENTER_BACKGROUND = "app.enterBackground"
        const val WEBVIEW_BROADCAST_APP_ENTER_FOREGROUND = "app.enterForeground"
        const val WEBVIEW_BROADCAST_APP_SHARE_SUCCESS = "app.share_success"
        const val WEBVIEW_BROADCAST_WEB_EVENT = "web.event"
        const val WEBVIEW_LOAD_URL_ONRESUME = "webview_load_url_onresume"
        const val WEBVIEW_NEED_REGISTER_LOUNGE_PET_EXP_CHANGE = "need_register_lounge_pet_exp_change"
        const val WEBVIEW_PARAM_NEED_AUTO_SWITCH_PLAY_BY_VISIBLE = "webview_need_auto_switch_play_by_visible"
        const val WEBVIEW_PARAM_UMENG_ENTER = "webview_umeng_enter"
        const val WEBVIEW_QUERY_GAME_ID = "webview_query_game_id"
        const val WEBVIEW_QUERY_GAME_SOURCE = "webview_query_game_source"
        const val WEBVIEW_QUERY_IS_FIRST_OPEN = "is_first_open"
        const val WEBVIEW_QUERY_SOURCE_ID = "webview_query_source_id"
        const val WEBVIEW_USE_IN_MATCH = "use_in_match"

        /**
         * Writes the same argument keys that onViewCreated reads: URL, error_page and
         * webview_param.
         */
        fun newInstance(
            url: String,
            needErrorPage: Boolean = false,
            extra: HashMap<String, String>? = null
        ): BrowserFragment {
            val fragment = BrowserFragment()
            val bundle = Bundle()
            bundle.putString("URL", url)
            bundle.putBoolean("error_page", needErrorPage)
            bundle.putSerializable("webview_param", extra)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Enables JavaScript, DOM storage, wide viewport and overview mode, and media autoplay
         * without a user gesture. Mixed content is blocked. Remote debugging follows the app's
         * debuggable flag, and that switch applies to every WebView in the process.
         */
        fun initWebSettings(webView: WebView) {
            webView.settings.javaScriptEnabled = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.mediaPlaybackRequiresUserGesture = false
            webView.settings.domStorageEnabled = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            WebView.setWebContentsDebuggingEnabled(
                (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
        }

        /**
         * Both helpers below are aliases of initWebSettings and apply exactly the same settings.
         */
        fun configureSettings(webView: WebView) = initWebSettings(webView)

        fun initWebView(webView: WebView) = initWebSettings(webView)
    }
}
