/*
 * Hosts a web page in a BrowserFragment and builds the native frame around it from intent extras,
 * either as a full-screen page with a toolbar or as a bottom "present" panel. The companion's
 * start, startFromSetting and startPresent put the extras; onCreate chooses theme and layout from
 * webview_type, then runs initData (extras into fields), initView (toolbar or panel styling, then
 * the fragment) and initObservers (player hooks), in that order. The page sends renvolix: or
 * local: URLs to openUrl to change the back button, right button, calendar button and player
 * style; other URLs open a new web view. Back and close go through finishByCallBack, which lets a
 * page script keep the page open. referMap is shared state: it is passed to the fragment and later
 * web views, and it is used to match room events and the finish_show value.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.calendar.CalendarManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.webviewDismissShowBox
import com.telmezo.android.renvolix.luckilyreel.ui.LuckilyReelDialog
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.GlobalPlayerEvent
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.desirewall.WishWallInstructDialog
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.webview.jsobj.CalendarInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.launchCoroutineOn
import com.telmezo.android.renvolix.utils.repeatCoroutine
import com.telmezo.android.renvolix.utils.replaceFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.PokeDisplayHelper
import com.telmezo.basic.utils.UIUtils
import app.event.LivePlayerDismissEvent
import app.event.RoomEvent
import app.event.RoomIdEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import java.net.URLDecoder
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BrowserActivity : KaraBaseActivity() {
    /**
     * Set from the "URL" extra in initData, and empty when the extra is absent. It is read to
     * build the fragment, the screen id and the dark or light URL checks.
     */
    private var mUrl: String = ""

    /** The url of the page shown. */
    val curUrl: String
        /**
         * The JvmName is needed because the getCurUrl() function further down would otherwise have
         * the same JVM signature as this property's getter.
         */
        @JvmName("curUrlValue") get() = mUrl
    private var mTitle: String = ""
    /**
     * Assigned only at the end of initView and null before that, so every use below goes through a
     * safe call.
     */
    internal var browserFragment: BrowserFragment? = null
    private var needErrorPage: Boolean = false
    /**
     * Set by forceDarkTitle or forceLightTitle. Any later tint of the right button, in initView or
     * in the update_right_button command, then follows the forced theme instead of color_1.
     */
    private var forceColorFilterForRightBtn: Int? = null;

    var needEasyLogin: Boolean? = true;
    /**
     * Name of a page script function, set by the update_back_button command. finishByCallBack
     * calls it before any close.
     */
    private var backCallBack: String? = null;
    /**
     * Raw "extra" query text from the same command. backCallBackArgument turns it into the script
     * call's argument.
     */
    private var backCallBackParams: String? = null;
    /**
     * Restored from the saved state first, so a recreated activity keeps its present or setting
     * layout.
     */
    private var webViewType: Int = WEBVIEW_TYPE_COMMON;

    /**
     * When true, titles pushed by the fragment's titleSubject never replace the "STRING" extra
     * title.
     */
    private var alwaysTitle: Boolean = false;

    /**
     * The top bar fades with scrolling (setViewByFadeTopBar, onWebViewScroll) only when both this
     * flag and fadeTopBar are true.
     */
    var fullScreen: Boolean = false

    var fadeTopBar: Boolean = false
    /**
     * Holds the title subscriptions. Each initView call adds one, including the calls made by
     * onNewIntent, and onDestroy disposes all of them together.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Filled with putAll from the "REFER" extra, so a later onNewIntent keeps old keys unless they
     * are overwritten. It is passed to the fragment and to openWebView. room_id, finish_show,
     * present_hit_callback and tag_id are read from it or written into it here.
     */
    val referMap: HashMap<String, String> by lazy { hashMapOf<String, String>() }

    /**
     * Taken out of referMap in initData so it is not forwarded. onDestroy opens it through
     * openUrl.
     */
    private var openUrlInterrupt: String = ""

    /**
     * The three path fields below cache intent extras. Their getters re-read the current intent on
     * every call.
     */
    private var intentPathId: String = ""
    private var pathLevel = 0
    private var pathMutex = false

    /**
     * The player's flow is turned into LiveData so that observe(this) in initObservers follows
     * this activity's lifecycle.
     */
    private val playerState: LiveData<GlobalPlayerEvent> = GlobalPlayer.instance.playerState.asLiveData()


    /**
     * When "path_id" is missing, getStringExtra returns null and toString() turns it into the text
     * "null", not an empty string.
     */
    override fun getPathId(): String {
        if (intent != null) {
            intentPathId = intent.getStringExtra("path_id").toString()
        }
        return intentPathId
    }

    override fun getPathLevel(): Int {
        if (intent != null) {
            pathLevel = intent.getIntExtra("path_level", 0)
        }
        return pathLevel
    }

    override fun getPathMutex(): Boolean {
        if (intent != null) {
            pathMutex = intent.getBooleanExtra("path_mutex", false)
        }
        return pathMutex
    }

    /**
     * setIntent must come before initData and initView so they read the new extras. The view is
     * then set up again and a new BrowserFragment replaces the current one.
     */
    override fun onNewIntent(intent: Intent?) {
        try {
            val url = intent?.getStringExtra("URL")
            if (url?.contains("feed_back_list.html") == true) {

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            initData()
            initView()
        }

        Logger2.tag(TAG).log(javaClass.simpleName + " onNewIntent")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type must be known before setContentView, because it chooses both the theme and the
        // layout.
        webViewType = getWebViewType(savedInstanceState)
        when (webViewType) {
            WEBVIEW_TYPE_PRESENT -> {
                setTheme(R.style.BrowserPresent)
                // A present page slides in from the bottom unless "present_animated" is explicitly
                // false. A missing extra defaults to animated.
                if (intent?.getBooleanExtra("present_animated", true) == false) {
                    overridePendingTransition(0, 0);
                } else {
                    overridePendingTransition(R.anim.enter_bottom_fast, 0);
                }
                setContentView(R.layout.activity_browser_present)
            }
            WEBVIEW_TYPE_SETTING -> {
                setTheme(R.style.SettingTheme)
                setContentView(R.layout.activity_browser)
            }
            else -> {
                setContentView(R.layout.activity_browser)
            }
        }
        // Registered before any event can arrive for the room handlers below, and unregistered in
        // onDestroy.
        EventBusHelper.register(this)
        // The order matters: initView reads the fields that initData sets, and initObservers uses
        // play_anim_view, which initView looks up.
        initData()
        initView()
        initObservers()
    }

    /**
     * The saved state wins over the intent. onSaveInstanceState writes "webview_type" for that
     * reason.
     */
    private fun getWebViewType(savedInstanceState: Bundle?): Int {
        return if (savedInstanceState != null) {
            savedInstanceState.getInt("webview_type", WEBVIEW_TYPE_COMMON)
        } else {
            intent.getIntExtra("webview_type", WEBVIEW_TYPE_COMMON)
        }
    }

    /**
     * Returns the URL's screen_id query value, else the screenId extra, else the text "null". For
     * example, ".../p?screen_id=abc" gives "abc", and a URL without it and no extra gives "null".
     * If parsing throws, the catch yields "", which is non-null, so the result is "".
     */
    private fun getLocalScreenId(url: String): String {
        val localScreenId = try {
            Uri.parse(url).getQueryParameter("screen_id")
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
        return localScreenId ?: screenId ?: "null"
    }

    var screenId: String? = null
    /**
     * open, so subclasses can read more extras. Callers reach it from onCreate and from
     * onNewIntent.
     */
    open fun initData() {
        mUrl = intent.getStringExtra("URL") ?: ""
        mTitle = intent.getStringExtra("STRING") ?: ""
        needErrorPage = intent.getBooleanExtra("error_page", false)
        bgType = intent.getStringExtra("bg_type")
        fullScreen = intent.getBooleanExtra("FULLSCREEN", false)
        needEasyLogin = intent.getBooleanExtra("need_easy_login", true)
        screenId = intent.getStringExtra("screen_id")
        (intent.getSerializableExtra("REFER") as? HashMap<String, String>)?.let {
            referMap.putAll(it)
        }
        alwaysTitle = intent.getBooleanExtra("ALWAYS_TITLE", false)

        // Removing the key keeps it out of the map given to the fragment and to later web views.
        openUrlInterrupt = referMap["open_url_interrupt"] ?: ""
        referMap.remove("open_url_interrupt")

        // Only URLs whose text contains "suno" copy their tag_id query value into referMap. A
        // parse error is printed and ignored.
        if (mUrl.contains("suno")) {
            try {
                val url = Uri.parse(mUrl)
                val tagId = url.getQueryParameterSafely("tag_id")
                if (tagId != null) {
                    referMap["tag_id"] = tagId
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Closes this page only when the event's room id is non-empty and equals referMap's room_id.
     * Without a room_id in referMap this never matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBrowserFinishEvent(event: RoomEvent) {
        if (!TextUtils.isEmpty(event.roomId) && event.roomId == referMap["room_id"]) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomFinishEvent(event: RoomIdEvent) {
        if (!TextUtils.isEmpty(event.roomId) && event.roomId == referMap["room_id"]) {
            finish()
        }
    }

    /**
     * open, so subclasses can extend the view setup. Present pages take their look from the
     * "present_uri" query. Every other type styles the toolbar. Both paths end by creating a fresh
     * BrowserFragment.
     */
    open fun initView() {
        toolbar_calendar_btn = findViewById(R.id.toolbar_calendar_btn)
        this.root = findViewById(R.id.root)
        this.play_anim_view = findViewById(R.id.play_anim_view)

        when (webViewType) {
            WEBVIEW_TYPE_PRESENT -> {
                // Copied into referMap before the fragment is built below, so the fragment
                // receives the cache-hit callback that startPresent chose.
                intent?.let {
                    val callBack = it.getStringExtra("present_hit_callback")
                    if (callBack != null) {
                        referMap["present_hit_callback"] = callBack
                    }
                }
                findViewById<View?>(R.id.present_close)?.setOnClickListener {
                    finishByCallBack {
                        finish()
                    }
                }
                // When "present_uri" is missing, every value below falls back to its default:
                // width 1, height 0.7, radius 10, blur 1, dismiss true, bottom mask 1, close
                // visible.
                val uri = intent.getParcelableExtra<Uri>("present_uri")
                // 透明度
                val alpha = uri?.getQueryParameterSafely("alpha")
                // 背景色
                var background = uri?.getQueryParameterSafely("background")
                // A colour without "#" gets one added, so "ff3366" becomes "#ff3366" before
                // Color.parseColor sees it.
                background = background?.let { URLDecoder.decode(it, "utf-8") }
                if (background != null && background.isNotEmpty() && !background.contains("#")) {
                    background = "#$background"
                }
                // 是否模糊
                val blur = uri?.getQueryParameterSafely("blur_enabled")?.toInt() ?: 1
                // 圆角
                val radius = uri?.getQueryParameterSafely("corner_radius")?.toFloat() ?: 10f
                // 展示宽度比
                val width = uri?.getQueryParameterSafely("width")?.toFloat() ?: 1f
                // 展示高度比
                val height = uri?.getQueryParameterSafely("height")?.toFloat() ?: 0.7f
                // 展开后能否点击blank区域关闭
                val dismissEnable = uri?.getQueryParameterSafely("dismiss_enabled")
                    ?.toBoolean() ?: true
                // 底部遮罩
                val bottomMaskEnable = uri?.getQueryParameterSafely("bottom_mask_enabled")?.toInt() ?: 1
                // The close button is hidden only for the exact value "1".
                val hideClose = uri?.getQueryParameterSafely("hide_close") == "1"
                // 黑色背景
                val presentWebviewBlack = uri?.getQueryParameterSafely("present_webview_black") == "true"
                if (presentWebviewBlack) {
                    findViewById<FrameLayout>(R.id.content_layout)?.setBackgroundResource(R.drawable.shape_top_corner_10_black)
                }
                // Width and height are passed as fractions of the screen, not as pixels.
                changePresentUI(width, height, alpha, background, blur.toString(), radius, dismissEnable, bottomMaskEnable, hideClose)
            }
            else -> {
                // toggleBrowserBackground may call forceDarkTitle or forceLightTitle, which set
                // forceColorFilterForRightBtn. For that reason the right-button tint further down
                // has to run after it.
                toggleFullScreen()
                toggleBrowserBackground()
                // A missing "btn_type" reads as -1, which falls to the branch that hides the right
                // button.
                toggleRightBtn(intent.getIntExtra("btn_type", -1))
                findViewById<TextView?>(R.id.toolbar_title)?.text = mTitle
                findViewById<View?>(R.id.toolbar_back_btn)?.setOnClickListener {
                    finishByCallBack {
                        finish()
                    }
                }
                // find right button
                findViewById<ImageView?>(R.id.toolbar_right_btn)?.let {
                    if (forceColorFilterForRightBtn != null) {
                        it.setColorFilter(forceColorFilterForRightBtn!!)
                    } else {
                        it.setColorFilter(getColor(R.color.color_1))
                    }
                }
            }
        }

        // The fragment's local path id is the screen id that getLocalScreenId resolves from the
        // URL or the extra.
        val browserFragment = BrowserFragment.newInstance(mUrl, needErrorPage, referMap).apply {
            this.setLocalPathParent(BrowserActivity::class.java.name)
            this.setLocalPathId(getLocalScreenId(this@BrowserActivity.mUrl))
        }
        val screenId = this.screenId
        val eventName = "webview"
        // For example, screenId "promo" logs under "webview:promo", and a null or blank screenId
        // logs under plain "webview".
        val eventKey = if (screenId.isNullOrBlank()) eventName else "$eventName:$screenId"
        val eventMap = HashMap<String, String>()
        eventMap["activity_id"] = browserFragment.localPathId ?: ""
        // Only for the "suno" path id is the whole referMap merged in. "url" is written
        // afterwards, so it overrides any "url" key that came from referMap.
        if (browserFragment.localPathId == "suno") {
            eventMap["h5_name"] = "suno"
            eventMap.putAll(referMap)
        }
        eventMap["url"] = this.mUrl
        AppLog.logEvent(eventKey, "show", eventMap)

        // Transparent only when the "TRANSPARENT" extra (default true) and the fragment's own
        // setting are both true.
        browserFragment.isTransparent =
            intent.getBooleanExtra("TRANSPARENT", true) && browserFragment.isTransparent
        // A page title replaces the toolbar title unless alwaysTitle is set.
        disposables.add(browserFragment.titleSubject.subscribe { title ->
            if (!alwaysTitle) {
                findViewById<TextView>(R.id.toolbar_title)?.text = title
            }
        })

        // The field is assigned after the swap, so until then it still points to the previous
        // fragment, if any.
        replaceFragment(browserFragment, R.id.content_layout)
        this.browserFragment = browserFragment
    }

    /**
     * Resizes and colours the present panel. For example, width 1 and height 0.7 on a 1080x2400
     * screen give a 1080x1680 container. A null width or height keeps that dimension's layout
     * value.
     */
    fun changePresentUI(
        width: Float? = null,
        height: Float? = null,
        alpha: String? = null,
        backgroundColor: String? = null,
        blurEnabled: String? = null,
        cornerRadius: Float = 10f,
        dismissEnable: Boolean = false,
        bottomMaskEnable: Int? = null,
        hideClose: Boolean = false
    ) {
        val windowW = UIUtils.getScreenWidth(this)
        val windowH = UIUtils.getScreenHeight(this)
        findViewById<View?>(R.id.present_webview_container)?.apply {
            val lp = layoutParams
            if (width != null) {
                lp.width = (windowW * width).toInt()
            }
            if (height != null) {
                lp.height = (windowH * height).toInt()
            }
            layoutParams = lp
        }

        // A null or unparsable colour throws inside parseColor and is swallowed, so no colour
        // drawable is set.
        var bgColor: Int? = null
        try {
            bgColor = Color.parseColor(backgroundColor)
        } catch (e: Exception) {
        }
        if (bgColor != null) {
            findViewById<View?>(R.id.present_webview_container)?.apply {
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(bgColor)
                }
                background = drawable
            }
        }
        // The value is used as a drawable alpha (0–255) on the root's background. Non-numeric
        // text, or a missing background, is ignored.
        if (alpha != null) {
            findViewById<View?>(R.id.present_web_view_root)?.apply {
                try {
                    background.alpha = alpha.toInt()
                } catch (e: Exception) {
                }
            }
        }

        // A tap outside the panel closes the page only when dismissEnable is true. Any showing
        // LuckilyReelDialog is dismissed first, then the close goes through the page's back
        // callback.
        findViewById<View?>(R.id.black_bg)?.setOnClickListener {
            if (dismissEnable) {
                val dialog = LuckilyReelDialog.getShowingDialog()
                dialog?.dismissDialog()
                finishByCallBack {
                    finish()
                }
            }
        }

        // present
        if (webViewType == WEBVIEW_TYPE_PRESENT) {
            findViewById<View?>(R.id.present_close)?.setVisibleOrGone(!hideClose)
        }

        // A URL marked dark or light decides the panel theme. Only when the URL is neither does
        // the system night mode pick the panel drawable.
        if (WebViewLauncher.isDarkUrl(mUrl)) {
            forceDarkTitle()
        } else if (WebViewLauncher.isLightUrl(mUrl)) {
            forceLightTitle()
        } else{
            if (ThemeManager.isNightMode()) {
                findViewById<View?>(R.id.present_webview_container)?.setBackgroundResource(R.drawable.shape_top_corner_12_white)
            } else {
                findViewById<View?>(R.id.present_webview_container)?.setBackgroundResource(R.drawable.shape_top_corner_12_black)
            }
        }
    }

    // dark
    private fun forceDarkTitle() {
        forceColorFilterForRightBtn = getColor(R.color.color_1_dark)

        setImmersionLightStatusBars(false)
        findViewById<TextView?>(R.id.toolbar_title)?.setTextColor(getColor(R.color.color_1_dark))
        findViewById<ImageView?>(R.id.toolbar_back_btn)?.setColorFilter(getColor(R.color.color_1_dark))
        findViewById<ImageView?>(R.id.toolbar_right_btn)?.setColorFilter(getColor(R.color.color_1_dark))
        findViewById<View?>(R.id.toolbar_bottom_line)?.setBackgroundColor(getColor(R.color.color_divider_dark))

        findViewById<ImageView?>(R.id.present_close)?.setColorFilter(getColor(R.color.white))
        findViewById<View?>(R.id.present_webview_container)?.setBackgroundResource(R.drawable.shape_top_corner_12_black)

    }

    // light
    private fun forceLightTitle() {
        forceColorFilterForRightBtn = getColor(R.color.color_1_Light)

        setImmersionLightStatusBars(true)
        findViewById<TextView?>(R.id.toolbar_title)?.setTextColor(getColor(R.color.color_1_Light))
        findViewById<ImageView?>(R.id.toolbar_back_btn)?.setColorFilter(getColor(R.color.color_1_Light))
        findViewById<ImageView?>(R.id.toolbar_right_btn)?.setColorFilter(getColor(R.color.color_1_Light))
        findViewById<View?>(R.id.toolbar_bottom_line)?.setBackgroundColor(getColor(R.color.color_34_Light))

        findViewById<ImageView?>(R.id.present_close)?.setColorFilter(getColor(R.color.black))
        findViewById<View?>(R.id.present_webview_container)?.setBackgroundResource(R.drawable.shape_top_corner_12_white)
    }

    /**
     * Only RIGHT_BTN_TYPE_WISH_WALL shows a button at start, a help icon that opens
     * WishWallInstructDialog. Pages can change the button later through update_right_button.
     */
    private fun toggleRightBtn(btnType: Int?) {
        when (btnType) {
            RIGHT_BTN_TYPE_WISH_WALL -> {
                findViewById<ImageView?>(R.id.toolbar_right_btn)?.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.title_help)
                    setOnClickListener {
                        WishWallInstructDialog(this@BrowserActivity).show()
                    }
                }
            }
            else -> {
                findViewById<ImageView?>(R.id.toolbar_right_btn)?.visibility = View.GONE
            }
        }
    }

    /**
     * Logs a page button click with the page's tracking map. A null map logs nothing.
     */
    internal fun rightBtnClickLog(extra: HashMap<String, String>?) {
        if (extra != null) {
            AppLog.logEvent("page", "btn_click", extra)
        }
    }

    /**
     * open, so subclasses can add observers. The play animation opens PlaybackActivity only while
     * mStyle is 1 and the global player can play. mStyle starts at 2, so taps do nothing until the
     * page sets style 1.
     */
    open fun initObservers() {
        AccountManager.memberStateCodeSharedFlow.repeatCoroutine(this, Lifecycle.State.STARTED) {
        }
        play_anim_view?.setOnClickListener {
            if (mStyle == 1) {
                if (GlobalPlayer.instance.ableToPlay()) {
                    DebugLog.logInfo("BrowserActivity play_anim_view click")
                    PlaybackActivity.start(this@BrowserActivity)
                }
            }
        }
        // A start, stop or error from the global player hides play_anim_view. Other events leave
        // it unchanged.
        playerState.observe(this) {
            if (it is GlobalPlayerEvent.OnStart) {
                updateToolbarPlay()
            } else if (it is GlobalPlayerEvent.OnStop) {
                updateToolbarPlay()
            } else if (it is GlobalPlayerEvent.OnError) {
                updateToolbarPlay()
            }
        }
    }

    private fun updateToolbarPlay() {
        play_anim_view?.setGone()
    }

    /**
     * Looked up in initView and shown or hidden by the calendar part of update_right_button.
     */
    var toolbar_calendar_btn: ImageView? = null


    fun openKaraInputFragment(params: HashMap<String, String>) {
        val fragment = KaraInputFragment.newInstance(params, "h5")
        addFragment(fragment, R.id.container, true, "KaraInputFragment", false)
    }

    /**
     * Returns null here. Subclasses may supply their own status bar view.
     */
    open fun getStatusBarView(): View? {
        return null
    }

    private var play_anim_view: LottieAnimationView? = null
    private var root: FrameLayout? = null

    /**
     * Read from "bg_type" and compared with the BG_TYPE_ values to choose the background and the
     * scroll fading.
     */
    var bgType: String? = ""
    /**
     * Starts at 2, so isAttachMiniPlayer reports true until a page sets a style of 0 or below.
     */
    private var mStyle: Int = 2
    /**
     * Runs 100 ms later on root. If root is null nothing is posted. The change is skipped when the
     * activity is finishing or destroyed, or when the style is unchanged. Only a style of 0 or
     * below acts: it detaches the mini player and posts a dismiss event.
     */
    private fun initPlayerView(style: Int = 0) {
        root?.postDelayed({
            if (isFinishing || isDestroyed) {
                return@postDelayed
            }
            if (mStyle == style) {
                return@postDelayed
            }
            mStyle = style

            if (style <= 0) {
                MiniPlayer.instance.detach(this)
                EventBusHelper.post(LivePlayerDismissEvent(show = false))
            }

        }, 100)
    }

    /**
     * Stops the Lottie playback and any view animation. onDestroy calls it.
     */
    private fun clearAnimation() {
        play_anim_view?.cancelAnimation()
        play_anim_view?.clearAnimation()
    }

    override fun isAttachMiniPlayer(): Boolean {
        return mStyle > 0
    }

    /**
     * Routes a URL coming from the page. Known renvolix: or local: authorities are handled here
     * and return. An unknown authority on those schemes opens a web view with referMap. Any other
     * scheme opens a web view without refer.
     */
    fun openUrl(url: String?) {
        if(url==null) {
            return
        }

        val uri = Uri.parse(url)
        if ("renvolix" == uri.scheme || "local" == uri.scheme) {
            when (uri.authority) {
                "update_player_style" -> {
                    // A missing or non-numeric style becomes 0, which detaches the mini player.
                    var style = 0
                    try {
                        val styleStr = uri.getQueryParameter("style")
                        style = styleStr?.toInt() ?: 0
                    } catch (e: java.lang.Exception) {
                    }
                    initPlayerView(style)
                    return
                }
                "update_back_button" -> {
                    // Only the exact value "0" hides the back button. A missing parameter reads as
                    // null and still shows it.
                    var visible: String? = "1"
                    try {
                        visible = uri.getQueryParameter("visible")
                    } catch (e: java.lang.Exception) {
                    }
                    // Stored for finishByCallBack. A later update_back_button without these
                    // parameters clears them to null.
                    backCallBack = uri.getQueryParameterSafely("callback")
                    backCallBackParams = uri.getQueryParameterSafely("extra")
                    showBackButton(visible != "0")
                    return
                }
                "update_right_button" -> {
                    // track_extra is a JSON string map for click logging. A can_render value of
                    // "0" clears the right button's tint instead of applying it.
                    val extraParams = uri.getQueryParameter("track_extra")
                    val forcePlantUml = uri.getQueryParameter("can_render")
                    var extra: HashMap<String, String>? = null
                    if (!TextUtils.isEmpty(extraParams)) {
                        extra = GsonUtils.instance.gson.fromJson(
                            extraParams,
                            object : TypeToken<HashMap<String, String>>() {}.type
                        )
                    }
                    val type = uri.getQueryParameter("type")
                    // "0" hides the button at once. "1" and "2" are posted to the main looper, so
                    // they run after the tint step below, and they change only the image, the
                    // visibility and the listener, so the tint stays.
                    when (type) {
                        "0" -> findViewById<View?>(R.id.toolbar_right_btn)?.visibility =
                            View.GONE
                        "1" -> {
                            Handler(Looper.getMainLooper()).post {
                                findViewById<ImageView?>(R.id.toolbar_right_btn)?.apply {
                                    visibility = View.VISIBLE
                                    setImageResource(R.drawable.title_more)
                                    setOnClickListener {
                                        val eventMap = HashMap<String, String>()
                                        eventMap["activity_id"] = this@BrowserActivity.screenId ?: ""
                                        AppLog.logEvent("webview", "share", eventMap)
                                        rightBtnClickLog(extra)
                                        try {
                                            // Shares the command URL string that openUrl received.
                                            // Any failure is ignored.
                                            shareWebUrl(url, this@BrowserActivity)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                        "2" -> {
                            Handler(Looper.getMainLooper()).post {
                                findViewById<ImageView?>(R.id.toolbar_right_btn)?.apply {
                                    visibility = View.VISIBLE
                                    setImageResource(R.drawable.icon_help_title)
                                    setOnClickListener {
                                        rightBtnClickLog(extra)
                                        // An open_url value is routed through openUrl again.
                                        // Without one, a dialog shows the title and desc, themed
                                        // dark when the page URL is a dark URL.
                                        val openUrl = uri.getQueryParameter("open_url")
                                        if (openUrl != null) {
                                            this@BrowserActivity.openUrl(openUrl)
                                        } else {
                                            val title = uri.getQueryParameter("title")
                                            val desc = uri.getQueryParameter("desc")
                                            WebViewInfoDialog(
                                                this@BrowserActivity,
                                                title,
                                                desc,
                                                WebViewLauncher.isDarkUrl(mUrl)
                                            ).show()
                                        }
                                    }
                                }
                            }
                        }
                        "3" -> {
                            // Type "3" changes no button. It only logs the click with the tracking
                            // map.
                            lifecycleScope.launchCoroutineOn {
                                rightBtnClickLog(extra)
                            }
                        }
                        else -> {
                            // NOOP
                        }
                    }
                    findViewById<ImageView?>(R.id.toolbar_right_btn)?.let {
                        if (forcePlantUml != "0") {
                            // apply text color
                            if (forceColorFilterForRightBtn != null) {
                                it.setColorFilter(forceColorFilterForRightBtn!!)
                            } else {
                                it.setColorFilter(getColor(R.color.color_1))
                            }
                        } else {
                            it.clearColorFilter()
                        }
                    }
                    // The "calendar" query is CalendarInfo JSON. A missing value makes fromJson
                    // return null, the field access then throws, and the catch hides the calendar
                    // button.
                    try {
                        val calendarInfo = uri.getQueryParameterSafely("calendar")
                        val info = GsonUtils.instance.gson.fromJson(
                            calendarInfo,
                            CalendarInfo::class.java
                        );
                        // endTs is compared in seconds. For example, an endTs of 1000 is long
                        // past, so the method returns and leaves the calendar button as it was. A
                        // null endTs counts as 0, and a blank id returns the same way.
                        if (info.id.isNullOrBlank() || (info.endTs
                                ?: 0L) < System.currentTimeMillis() / 1000
                        ) {
                            return
                        }
                        runOnUiThread {
                            // An event that already has a reminder gets no button. Otherwise the
                            // button opens AddCalendarDialog, and the click is logged when
                            // showCalendarInfo returns false.
                            if (CalendarManager.hasActiveReminder(info.id.toString())) {
                                toolbar_calendar_btn?.setVisibleOrGone(false)
                            } else {
                                toolbar_calendar_btn?.setVisibleOrGone(true)
                                toolbar_calendar_btn?.setOnClickListener(View.OnClickListener {
                                    if (!AddCalendarDialog.showCalendarInfo(
                                            this@BrowserActivity, null, info,
                                            ToolbarCalendarHider(this@BrowserActivity)
                                        )
                                    ) {
                                        AppLog.logValueEvent("calender", "add_button", calendarInfo.toString())
                                    }
                                })
                            }
                        }
                    } catch (e: Exception) {
                        runOnUiThread {
                            toolbar_calendar_btn?.setVisibleOrGone(false)
                        }
                    }
                    // Returning here keeps this command from reaching the generic openWebView at
                    // the end.
                    return
                }
                else -> {
                    // NOOP
                }
            }
        } else {
            WebViewLauncher.openWebView(this@BrowserActivity, url)
            return
        }
        // Reached only by renvolix: or local: URLs whose authority is not handled above.
        WebViewLauncher.openWebView(this@BrowserActivity, url, refer = referMap)
    }

    /**
     * Makes the toolbar background black but fully transparent, so that onWebViewScroll can fade
     * it in. It only acts when both fadeTopBar and fullScreen are set.
     */
    fun setViewByFadeTopBar() {
        if (fadeTopBar && fullScreen) {
            findViewById<ImageView?>(R.id.toolbar_bg_view)?.setBackgroundResource(R.color.black)
            findViewById<ImageView?>(R.id.toolbar_bg_view)?.alpha = 0.0F
        }
    }


    /**
     * dy is the scroll offset, compared with the action bar height h. For vip member pages the
     * toolbar fades out: dy 0 gives alpha 1, h/2 gives 0.5, and anything above h gives 0. For
     * new-user pages, and for full-screen pages with fadeTopBar, the background fades in the
     * opposite direction.
     */
    fun onWebViewScroll(dx: Int, dy: Int) {
        if (bgType == BG_TYPE_VIP_MEMBER) {
            val distance = if (dy.toFloat() > resources.getDimension(R.dimen.abc_action_bar_default_height_material)) {
                0f
            } else {
                1 - dy.toFloat() / resources.getDimension(R.dimen.abc_action_bar_default_height_material)
            }
            findViewById<RelativeLayout?>(R.id.toolbar)?.alpha = distance
        } else if (bgType == BG_TYPE_HOME_NEW_USER) {
            val distance = if (dy.toFloat() > resources.getDimension(R.dimen.abc_action_bar_default_height_material)) {
                1f
            } else {
                dy.toFloat() / resources.getDimension(R.dimen.abc_action_bar_default_height_material)
            }
            findViewById<ImageView>(R.id.toolbar_bg_view)?.alpha = distance
            findViewById<TextView?>(R.id.toolbar_title)?.alpha = distance
        } else {
            if (fullScreen && fadeTopBar) {
                val distance = if (dy.toFloat() > resources.getDimension(R.dimen.abc_action_bar_default_height_material)) {
                    1f
                } else {
                    dy.toFloat() / resources.getDimension(R.dimen.abc_action_bar_default_height_material)
                }
                findViewById<ImageView>(R.id.toolbar_bg_view)?.alpha = distance
            }
        }
    }


    /**
     * Same value as curUrl. The JvmName on that property is what lets both exist.
     */
    fun getCurUrl(): String {
        return mUrl
    }

    /**
     * bgType is checked first. Only when it matches none of the listed types does a dark or light
     * URL choose the background. Wish wall and vip member pages always get the dark title.
     */
    fun toggleBrowserBackground() {
        if (bgType == BG_TYPE_WISH_WALL) {
            findViewById<View?>(R.id.root)?.setBackgroundResource(R.drawable.game_wheel_bg)
            forceDarkTitle()
        } else if (bgType == BG_TYPE_VIP_MEMBER) {
            findViewById<ImageView?>(R.id.top_bg_view)?.setBackgroundResource(R.drawable.bg_gem_vip)
            findViewById<FrameLayout?>(R.id.content_layout)?.let {
                val lp = it.layoutParams as? FrameLayout.LayoutParams
                lp?.topMargin = 0
            }
            forceDarkTitle()
        } else if (bgType == BG_TYPE_HOME_NEW_USER) {
            // Starts with a transparent toolbar and title. onWebViewScroll raises their alpha as
            // the page scrolls.
            findViewById<ImageView?>(R.id.toolbar_bg_view)?.setBackgroundResource(R.color.black)
            findViewById<ImageView?>(R.id.toolbar_bg_view)?.alpha = 0.0F
            findViewById<TextView?>(R.id.toolbar_title)?.alpha = 0f
            findViewById<FrameLayout?>(R.id.content_layout)?.let {
                val lp = it.layoutParams as? FrameLayout.LayoutParams
                lp?.topMargin = 0
            }
            if (WebViewLauncher.isDarkUrl(mUrl)) {
                forceDarkTitle()
            }
        } else if (bgType == BG_TYPE_GEM || bgType == BG_TYPE_VIP_HOME_BG) {
            if (WebViewLauncher.isDarkUrl(mUrl)) {
                findViewById<View?>(R.id.root)?.setBackgroundRes(R.drawable.bg_gem_vip)
                forceDarkTitle()
            } else {
                if (ThemeManager.isNightMode()) {
                    findViewById<View?>(R.id.root)?.setBackgroundRes(R.drawable.night_setting_common_bg)
                } else {
                    findViewById<View?>(R.id.root)?.setBackgroundRes(R.drawable.bg_gem_vip)
                    forceDarkTitle()
                }
            }
        } else if (WebViewLauncher.isDarkUrl(mUrl)) {
            findViewById<View?>(R.id.root)?.setBackgroundResource(R.drawable.common_bg)
            forceDarkTitle()
        } else if (WebViewLauncher.isLightUrl(mUrl)){
            findViewById<View?>(R.id.root)?.setBackgroundColor(Color.WHITE)
            forceLightTitle()
        }
        else {
            findViewById<View?>(R.id.root)?.setBackgroundResource(R.drawable.setting_common_bg)
        }
    }

    /**
     * Called by the update_back_button command.
     */
    private fun showBackButton(show: Boolean) {
        findViewById<View?>(R.id.toolbar_back_btn)?.setVisibleOrGone(show)
    }

    /**
     * Full screen moves the toolbar below the status bar, makes it transparent and non-clickable,
     * and lets the content start at the top so the page draws under it. Otherwise the content is
     * pushed down by the action bar height.
     */
    fun toggleFullScreen() {
        if (fullScreen) {
            findViewById<RelativeLayout?>(R.id.toolbar)?.let { toolBar ->
                val lp = toolBar.layoutParams as? FrameLayout.LayoutParams
                lp?.topMargin = KaraImmersionManager.getStatusBarHeightSafe(this)
                toolBar.background = ColorDrawable(toolBar.resources.getColor(R.color.transparent))
                toolBar.isClickable = false
            }
            findViewById<View?>(R.id.toolbar_bottom_line)?.setGone()
            findViewById<FrameLayout?>(R.id.content_layout)?.let {
                val lp = it.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = 0
                it.layoutParams = lp
            }
            root?.fitsSystemWindows = false
            root?.setPadding(0, 0, 0, 0)
        } else {
            findViewById<RelativeLayout?>(R.id.toolbar)?.let { toolBar ->
                toolBar.background = ColorDrawable(toolBar.resources.getColor(R.color.toolbar_background))
                toolBar.isClickable = true
            }
            findViewById<FrameLayout?>(R.id.content_layout)?.let {
                val margin = PokeDisplayHelper.getActionBarHeight(App.context)
                val lp = it.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = margin
                it.layoutParams = lp
            }
            findViewById<View?>(R.id.toolbar_title)?.setVisibleOrGone(!fullScreen)
        }
    }

    // Lets the page's back callback run first; a result of "1" keeps the page open
    private fun finishByCallBack(finishCall: () -> Unit) {
        val callBackName = backCallBack
        // Only a dotted identifier such as app.onBack passes the check. Anything else, for example
        // text with parentheses, skips the script and closes at once. If the web view is missing,
        // either before or inside the post, finishCall runs directly.
        if (callBackName != null && Regex("[A-Za-z_\$][\\w\$]*(\\.[A-Za-z_\$][\\w\$]*)*").matches(callBackName)) {
            browserFragment?.getMEKWebView()?.post {
                val js: String? = "javascript:" + callBackName + "(" + backCallBackArgument() + ")"
                browserFragment?.getMEKWebView()?.evaluateJavascript(js) {
                    // evaluateJavascript hands back the result as JSON text. A script that returns
                    // the number 1 gives "1" and keeps the page open. Returning the string "1"
                    // gives "\"1\"", which still closes.
                    if (it != "1") {
                        finishCall()
                    }
                } ?: finishCall()
            } ?: finishCall()
        } else {
            finishCall()
        }
    }

    /**
     * The extra text is parsed and written back as JSON so it can be placed directly in the call.
     * For example, {"a":1} stays {"a":1}, a null extra gives "null", and a parse failure also
     * gives "null".
     */
    private fun backCallBackArgument(): String {
        return try {
            val gson = GsonUtils.instance.gson
            gson.toJson(gson.fromJson(backCallBackParams, JsonElement::class.java))
        } catch (e: Exception) {
            "null"
        }
    }

    /**
     * The page's back callback runs first. Then fragment back stack entries are popped, with id 1
     * inclusive, if there are any. Otherwise the web fragment may handle back itself, and the
     * activity finishes only when onBack does not return true.
     */
    override fun onBackPressed() {
        finishByCallBack {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                if (browserFragment?.onBack() != true) {
                    finish()
                }
            }
        }
    }

    /**
     * Clears the shared startUrl even when another page set it. Then the interrupt URL is opened
     * from this finishing activity, and any finish_show value is posted to webviewDismissShowBox
     * for its observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.disposeIfActive()
        startUrl = null

        EventBusHelper.unregister(this)
        clearAnimation()

        if (openUrlInterrupt.isNotBlank()) {
            openUrl(openUrlInterrupt)
        }
        if (referMap.containsKey("finish_show")) {
            webviewDismissShowBox.postValue(referMap["finish_show"])
        }
    }

    /**
     * AccountManager always gets the result. The fragment gets it only while it is added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.logValueEvent("webview", "onActivityResult",
            "activity requestCode:" + requestCode + ", resultCode:" + resultCode + " isAdd:" + browserFragment?.isAdded)
        AccountManager.onActivityResult(requestCode, resultCode, data)
        if (browserFragment?.isAdded == true) {
            browserFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Present pages slide out to the bottom unless "present_animated" was false. All other pages
     * use the main activity open animations.
     */
    override fun finish() {
        super.finish()
        if (webViewType == WEBVIEW_TYPE_PRESENT) {
            val isAnim = intent?.getBooleanExtra("present_animated", true) ?: true
            if (!isAnim) {
                overridePendingTransition(0, 0);
            } else {
                overridePendingTransition(0, R.anim.exit_bottom_fast);
                        }
        } else {
            overridePendingTransition(
                R.anim.main_activity_open_enter,
                R.anim.main_activity_open_exit
            )
        }
    }

    /**
     * Lets getWebViewType restore the type when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("webview_type", webViewType)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val WEBVIEW_TYPE_COMMON: Int = 0
        const val WEBVIEW_TYPE_SETTING: Int = 1
        const val WEBVIEW_TYPE_PRESENT: Int = 2

        /**
         * Set by start after each launch and cleared by any instance's onDestroy.
         */
        var startUrl: String? = null
        // 上次打开的 present 页面的 cache_id 与 url
        var presentCacheId: String? = null
        /**
         * Together with presentCacheId, this lets startPresent tell that the same cached present
         * page is being opened again.
         */
        var presentLastUrl: String? = null

        /**
         * Values of the "bg_type" extra, compared in toggleBrowserBackground and onWebViewScroll.
         */
        const val BG_TYPE_WISH_WALL = "1"
        const val BG_TYPE_VIP_MEMBER = "2" // 会员
        const val BG_TYPE_GEM = "3" // 宝石
        const val BG_TYPE_HOME_NEW_USER = "4" // 新用户
        const val BG_TYPE_VIP_HOME_BG = "5" // 会员中心
        const val BG_TYPE_POKE_MATCH = "6"

        /**
         * The only value of "btn_type" that toggleRightBtn acts on.
         */
        const val RIGHT_BTN_TYPE_WISH_WALL = 1; // 点歌墙

        /**
         * Launches a normal page. Nothing is started when the feature switch keyed by the URL is
         * off. Every other parameter becomes an intent extra that initData or initView reads back.
         */
        fun start(
            context: Context,
            url: String,
            title: String? = null,
            fullscreen: Boolean = false,
            isTransparent: Boolean = true,
            needErrorPage: Boolean = false,
            bgType: String? = null,
            btnType: Int? = null,
            easyLoginEnable: Boolean? = true,
            screenId: String? = null,
            refer: HashMap<String, String>? = null,
            pathId: String = "",
            pathLevel: Int = 0,
            pathMutex: Boolean = false,
            flags: Int? = null,
            alwaysTitle: Boolean = false,
            requestCode: Int? = null,
            from: String? = null
        ) {
            if (!FeatureSwitch.isEnabled("BrowserActivity_start_$url")) {
                return
            }

            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("STRING", title)
            intent.putExtra("ALWAYS_TITLE", alwaysTitle)
            intent.putExtra("FULLSCREEN", fullscreen)
            intent.putExtra("TRANSPARENT", isTransparent)
            intent.putExtra("error_page", needErrorPage)
            intent.putExtra("bg_type", bgType)
            intent.putExtra("btn_type", btnType)
            intent.putExtra("REFER", refer)
            intent.putExtra("need_easy_login", easyLoginEnable)
            intent.putExtra("screen_id", screenId)

            intent.putExtra("path_id", pathId)
            intent.putExtra("path_level", pathLevel)
            intent.putExtra("path_mutex", pathMutex)
            // The opening entrance's code (e.g. "6" for the match game's rank page).
            from?.let { intent.putExtra("from", it) }

            if (flags != null) {
                intent.addFlags(flags)
            }

            // A request code starts the page for a result when the caller is an activity.
            if (requestCode != null && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }

            startUrl = url
        }

        /**
         * Like start, but it marks the page as the setting type, which changes the theme. It sends
         * no refer map, screen id or title lock.
         */
        fun startFromSetting(
            context: Context,
            url: String,
            title: String? = null,
            fullscreen: Boolean = false,
            isTransparent: Boolean = true,
            needErrorPage: Boolean = false,
            bgType: String? = null,
            btnType: Int? = null,
            pathId: String = "",
            pathLevel: Int = 0,
            pathMutex: Boolean = false
        ) {
            if (!FeatureSwitch.isEnabled("BrowserActivity_startFromSetting_$url")) {
                return
            }

            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("STRING", title)
            intent.putExtra("FULLSCREEN", fullscreen)
            intent.putExtra("TRANSPARENT", isTransparent)
            intent.putExtra("webview_type", WEBVIEW_TYPE_SETTING)
            intent.putExtra("error_page", needErrorPage)
            intent.putExtra("bg_type", bgType)
            intent.putExtra("btn_type", btnType)

            intent.putExtra("path_id", pathId)
            intent.putExtra("path_level", pathLevel)
            intent.putExtra("path_mutex", pathMutex)

            context.startActivity(intent)
        }

        /**
         * Opens a present panel from a command URI. The "url" query is required, and without it
         * nothing starts. The whole URI is passed along so initView can read the panel's look.
         */
        fun startPresent(
            ctx: Context,
            uri: Uri,
            pathId: String = "",
            pathLevel: Int = 0,
            pathMutex: Boolean = false,
            refer: HashMap<String, String>? = null
        ) {
            if (!FeatureSwitch.isEnabled("BrowserActivity_startPresent_$uri")) {
                return
            }

            val url = uri.getQueryParameter("url") ?: return
            val cacheHitCallback: String? = uri.getQueryParameter("cache_hit_callback")
            val cacheId = uri.getQueryParameter("cache_id")
            var params: String? = null

            // For example, a first call with cache_id "a" and url "u" stores both and sends no
            // callback. A second call with the same pair sends cache_hit_callback as
            // "present_hit_callback". A call without cache_id resets the pair.
            if (cacheId != null) {
                if (presentCacheId != cacheId || presentLastUrl != url) {
                    presentCacheId = cacheId
                    presentLastUrl = url
                } else {
                    params = cacheHitCallback
                }
            } else {
                presentCacheId = null
                presentLastUrl = null
            }

            // An "animated" value of "0" turns the animation off. "1", a missing value or
            // non-numeric text keeps it on.
            val isAnim = try {
                uri.getQueryParameter("animated")?.let {
                    it.toInt() == 0
                }?.not() ?: true
            } catch (e: Exception) {
                true
            }

            val intent = Intent(ctx, PresentWebViewActivity::class.java)
            intent.putExtra("webview_type", WEBVIEW_TYPE_PRESENT)
            intent.putExtra("URL", url)
            intent.putExtra("TRANSPARENT", true)
            intent.putExtra("present_hit_callback", params)
            intent.putExtra("present_uri", uri)
            intent.putExtra("present_animated", isAnim)
            intent.putExtra("REFER", refer)

            intent.putExtra("path_id", pathId)
            intent.putExtra("path_level", pathLevel)
            intent.putExtra("path_mutex", pathMutex)

            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }
    }
}
