/*
 * Drives a live-room carousel of activity banners, where each item becomes one of three tiles: a
 * treasure-box tile, an icon tile with a rank label, or an embedded WebView page. Refreshes from
 * updateAll, updateRoomBox and the base adapter reach holders through notifyItemChanged with the
 * UPDATE payload, which lands in onUpdateView and updates them in place instead of rebinding them.
 * The box tile reads LiveBoxManager.roomBoxData and writes LiveBoxManager.enabled, and updateAll
 * reads that flag back to decide whether the box must be refreshed on every call. WebView tiles
 * borrow views from WebViewPool under tags collected in the companion set and talk to the page
 * through an "androidObj" JavaScript bridge. destroy passes those tags to the pool's clearWebViews
 * and empties the set.
 */
package com.telmezo.android.renvolix.live.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.gson.reflect.TypeToken
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.api.appendSignedParams
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.manager.WebViewPool
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.LayoutLiveBoxBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveRoomCommonActivityBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveRoomWebviewBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxManager
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.KaraWebViewClient
import com.telmezo.android.renvolix.section.webview.open
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.widget.ImageRecyclable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import com.telmezo.karabanner.adapter.BannerAdapter
import listener.OnBannerListener
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import logging.Logger2
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The init block below copies the constructor arguments into fields, so clickBox and viewModel are
 * stored as nullable even though the parameters are non-null.
 */
class LiveBannerAdapter2(
        context: Context,
        mDatas: List<XConfig.RoomActivityBanner>?,
        viewModel: LiveViewModel,
        clickBox: () -> Unit
) : BannerAdapter<XConfig.RoomActivityBanner, ViewHolder>(mDatas) {
    /**
     * Last remaining box time in seconds given to updateRoomBox. It is null until the first call,
     * and binds then pass -1, which fails the t > 0 test and so never shows a countdown.
     */
    private var lastBoxTime: Int? = null
    lateinit var context: Context
    /**
     * Real positions whose Umeng impression has already been logged. Because it is keyed by
     * position, a position logs once per adapter even if its banner is later replaced.
     */
    private val impressionReportRecordSet by lazy { HashSet<Int>() }
    /**
     * Time of the last updateAll call that forced a full refresh. Starting at 0 makes the first
     * call always count as stale.
     */
    private var lastUpdateAllTimeStamp = 0L
    private var clickBox: (() -> Unit)? = null
    private var viewModel: LiveViewModel? = null

    /**
     * Box items report the click and invoke clickBox. WebView items report it and open openUrl
     * with room_id and room_owner_uid. All other items can also require login and add
     * room_need_tuid=1.
     */
    var listener: OnBannerListener<XConfig.RoomActivityBanner> = object : OnBannerListener<XConfig.RoomActivityBanner> {
        override fun OnBannerClick(data: XConfig.RoomActivityBanner, position: Int) {
            if (data.isRoomBox()) {
                BannerReporter.reportClick(position, "live_box")
                clickBox?.invoke()
            } else if (data.isWebView()) {
                BannerReporter.reportClick(position, data.openUrl,
                        hashMapOf(
                                "type" to "activity",
                                "activity_refer" to "rotation_icon",
                                "source" to "live",
                                "log_extra" to data.serverLogExtra.toString()
                        ))
                context.open(data.openUrl,
                        params = hashMapOf("room_id" to LiveRoomApi.roomId, "room_owner_uid" to LiveRoomApi.anchorUid))
            } else {
                BannerReporter.reportClick(position, data.openUrl,
                        hashMapOf(
                                "type" to "activity",
                                "activity_refer" to "rotation_icon",
                                "source" to "live",
                                "log_extra" to data.serverLogExtra.toString()
                        ))
                // The login check runs after the click is reported, so a logged-out tap is still
                // reported, LoginActivity opens, and the URL is not opened.
                if (data.needLogin == true && !AccountManager.isLoggedIn()) {
                    LoginActivity.start(context, "ktv_room")
                    return
                }
                context.open(data.openUrl,
                        params = hashMapOf("room_id" to LiveRoomApi.roomId,
                                "room_owner_uid" to LiveRoomApi.anchorUid,
                                "room_need_tuid" to "1"))
            }
        }
    }

    init {
        this.context = context
        this.clickBox = clickBox
        this.viewModel = viewModel
        // destroy later passes null here to detach this listener.
        setOnBannerListener(listener)
    }

    /**
     * The tag set lives in the companion object and is shared by all instances, so this releases
     * pooled WebViews tagged by any adapter, not only this one.
     */
    fun destroy() {
        setOnBannerListener(null)
        sWebViewTagSet.forEach {
            WebViewPool.getInstance().clearWebViews(it, 0)
        }
        sWebViewTagSet.clear()
    }

    /**
     * A WebView item returns its adapter position as its view type, so its holder is never reused
     * for another position. Box and image items share the two constant types. For example, a
     * WebView item at position 3 gets type 3, matches neither constant in onCreateHolder, and gets
     * a WebViewHolder. Real positions outside the data fall back to the image type.
     */
    override fun getItemViewType(position: Int): Int {
        val realPosition = getRealPosition(position)
        if (realPosition < mDatas.size) {
            val bannerData = mDatas[realPosition]
            return when {
                bannerData.isWebView() -> {
                    position
                }
                bannerData.isRoomBox() -> TYPE_BOX
                else -> TYPE_IMAGE
            }
        } else {
            return TYPE_IMAGE
        }
    }

    /**
     * For a WebViewHolder, clearImage also removes the androidObj bridge from its WebView.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ImageRecyclable)?.also {
            it.clearImage()
        }
    }

    /**
     * The Umeng event fires only on a position's first impression, but BannerReporter.reportShow
     * runs on every call.
     */
    fun reportImpression(item: XConfig.RoomActivityBanner, pos: Int) {
        if (!impressionReportRecordSet.contains(pos)) {
            impressionReportRecordSet.add(pos)
            if (item.isRoomBox()) {
                UmengLogger.logEvent("ktv_room", "treasure_impression")
            } else {
                UmengLogger.logEvent("ktv_room", "${item.id}_activity_impression")
            }
        }
        BannerReporter.reportShow(pos, item.openUrl,
                hashMapOf(
                        "type" to "activity",
                        "activity_refer" to "rotation_icon",
                        "source" to "live",
                        "log_extra" to item.serverLogExtra.toString()
                ))
    }

    /**
     * Box items are refreshed whenever LiveBoxManager.enabled is set or the forced refresh is due.
     * Any other item is matched in list by rankId, then by the same index, and is replaced and
     * refreshed only if its rank id or data changed or on the forced refresh. An exception aborts
     * the rest of the loop.
     */
    fun updateAll(list: List<XConfig.RoomActivityBanner>) {
        val now = System.currentTimeMillis()
        // Example: the first call at 100000 ms is forced (last stamp 0). A call at 130000 is only
        // 30000 ms later and is not forced. A call at 161000 is 61000 ms later and is forced.
        val needUpdateBox = now - lastUpdateAllTimeStamp > 60 * 1000
        if (needUpdateBox) {
            lastUpdateAllTimeStamp =  now
        }
        try {
            mDatas.indices.forEach { index ->
                val item = mDatas[index]
                if (item.isRoomBox() && (LiveBoxManager.enabled || needUpdateBox)) {
                    notifyItemChanged(getBannerPosition(index), UPDATE)
                    return@forEach
                }

                // A null rankId matches the first element whose rankId is also null. If neither a
                // rankId match nor an element at the same index exists, the item is left as it is.
                val element = list.firstOrNull {
                    it.rankId == item.rankId
                } ?: list.getOrNull(index) ?: return@forEach
                // The rankId search runs first, so changeRank can be true only when the match came
                // from the index fallback. changeData ignores incoming null data, so clearing data
                // alone does not replace an item.
                val changeRank = item.rankId != null && item.rankId != element.rankId
                val changeData = element.data != null && element.data != item.data

                if ((changeRank || changeData || needUpdateBox)) {
                    mDatas[index] = element
                    notifyItemChanged(getBannerPosition(index), UPDATE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * position is an index into mDatas. Out-of-range values are ignored.
     */
    fun updatePosition(position: Int) {
        if (position in 0 until mDatas.size) {
            val data = getData(position)
            reportImpression(data, position)
        }
    }

    /**
     * 宝箱时间变化时刷新宝箱条目
     * @param curRealPosition 宝箱的位置
     * @param time 宝箱剩余时间（秒）
     */
    fun updateRoomBox(curRealPosition: Int, time: Int? = null) {
        // Only a changed time triggers a refresh, so repeated ticks with the same value cost
        // nothing. The new time is stored even when the position is out of range or not a box, and
        // later binds read it.
        if (lastBoxTime != time) {
            try {
                lastBoxTime = time
                if (curRealPosition in 0 until mDatas.size) {
                    val item = mDatas[curRealPosition]
                    if (item.isRoomBox()) {
                        notifyItemChanged(getBannerPosition(curRealPosition), UPDATE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Full bind path. Only here does ImageViewHolder get needLayout=true, which attaches its click
     * forwarding, and only here does a WebViewHolder set up or reuse its WebView.
     */
    override fun onBindView(holder: ViewHolder?, data: XConfig.RoomActivityBanner, realPosition: Int, size: Int) {
        if (holder is WebViewHolder) {
            holder.initWebView(data, realPosition)
        } else if (holder is BoxViewHolder2) {
            holder.updateRoomBoxView(data, lastBoxTime ?: -1)
        } else if (holder is ImageViewHolder) {
            holder.updateNumView(data, true, realPosition)
        }
    }

    /**
     * viewType is TYPE_BOX, TYPE_IMAGE, or a WebView item's position, as produced by
     * getItemViewType.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_BOX) {
            val binding = LayoutLiveBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BoxViewHolder2(binding)
        } else if (viewType == TYPE_IMAGE) {
            val binding = LayoutLiveRoomCommonActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        } else {
            val binding = LayoutLiveRoomWebviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WebViewHolder(binding)
        }
    }

    /**
     * Payload path used by the UPDATE notifications. It indexes mDatas directly with the real
     * position and skips WebView setup.
     */
    override fun onUpdateView(holder: ViewHolder, realPosition: Int, payloads: MutableList<Any>) {
        if (holder is WebViewHolder) {
            val data = mDatas[realPosition]
            holder.updateData(data, realPosition)
        } else if (holder is BoxViewHolder2) {
            val data = mDatas[realPosition]
            holder.updateRoomBoxView(data, lastBoxTime ?: -1)
        } else if (holder is ImageViewHolder) {
            val data = mDatas[realPosition]
            holder.updateNumView(data, false, realPosition)
        }
    }

    inner class BoxViewHolder2(binding: LayoutLiveBoxBinding) : KaraViewHolder<LayoutLiveBoxBinding>(binding) {
        /**
         * Exactly one of three states is shown. Claimable boxes (status 1 in boxList or
         * taskBoxList) show a yellow bold count. Otherwise, a latest box with status 0 and t > 0
         * shows a white countdown. Otherwise the text is hidden. Each state writes
         * LiveBoxManager.enabled.
         */
        fun updateRoomBoxView(data: XConfig.RoomActivityBanner, t: Int) {
            binding.apply {
                if (data.isNewAnchor()) {
                    liveTopBoxIv?.setImageResource(R.drawable.new_live_room_box_local_avatar)
                } else {
                    liveTopBoxIv?.setImageResource(R.drawable.new_live_room_box_local)
                }
                // Example: two status-1 entries in boxList and one in taskBoxList give count 3, so
                // "3" is shown and enabled becomes false. A missing roomBoxData counts as 0.
                val normalCount = LiveBoxManager.roomBoxData.value?.boxList?.count {
                    it.status == 1
                } ?: 0

                val taskCount = LiveBoxManager.roomBoxData.value?.taskBoxList?.count {
                    it.status == 1
                } ?: 0
                val count = normalCount + taskCount
                val latestBox = LiveBoxManager.roomBoxData.value?.latestBox
                when {
                    count > 0 -> {
                        liveTopBoxTv?.apply {

                            visibleOrGone = true
                            text = App.instance.getString(R.string.live_lucky_box)
                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                            textColor = Color.parseColor("#FFDB12")
                        }
                        liveTopBoxCount?.visibleOrGone = true
                        liveTopBoxCount?.text = "$count"
                        if (data.isNewAnchor()) {
                            liveTopBoxTimes?.visibleOrGone = false
                        }
                        LiveBoxManager.enabled = false
                    }
                    // t is in seconds and is turned into epoch milliseconds for roomBoxRemainSdf.
                    // For example, t=90 becomes Date(90000). The displayed text depends on that
                    // formatter.
                    latestBox?.status == 0 && t > 0 -> {
                        liveTopBoxTv?.apply {
                            visibleOrGone = true
                            textColor = Color.WHITE
                            text = viewModel?.roomBoxRemainSdf?.format(Date(t * 1000L))
                            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
                        }
                        liveTopBoxCount?.visibleOrGone = false
                        if (data.isNewAnchor()) {
                            liveTopBoxTimes?.visibleOrGone = true
                        }

                        // Only the countdown state sets enabled to true, which makes updateAll
                        // refresh this tile on every call while the countdown runs.
                        LiveBoxManager.enabled = true
                    }
                    else -> {
                        liveTopBoxTv?.visibleOrGone = false
                        liveTopBoxCount?.visibleOrGone = false
                        if (data.isNewAnchor()) {
                            liveTopBoxTimes?.visibleOrGone = true
                        }

                        LiveBoxManager.enabled = false
                    }
                }

                // Taps on the icon are forwarded to itemView so the banner's OnBannerListener
                // handles them.
                liveTopBoxIv?.setOnClickListener {
                    itemView.performClick()
                }
            }
        }
    }

    class ImageViewHolder(binding: LayoutLiveRoomCommonActivityBinding) : KaraViewHolder<LayoutLiveRoomCommonActivityBinding>(binding) {

        /**
         * Reads rank_str from the item's JSON data. A missing or blank value hides the label.
         */
        fun updateNumView(data: XConfig.RoomActivityBanner, needLayout: Boolean = false, position: Int) {
            val rankStr = data.data?.get("rank_str")?.asString
            if (rankStr.isNullOrBlank()) {
                binding.liveRoomBottomCommonNum.setGone()
            } else {
                binding.liveRoomBottomCommonNum.setVisible()
                binding.liveRoomBottomCommonNum.text = rankStr
            }

            if (needLayout) {
                binding.ll2.setOnClickListener {
                    itemView.performClick()
                }
            }

            // Only successful loads touch the view. A failed load leaves whatever bitmap is
            // already set.
            val target = ListenerTarget.FACTORY.create(object : ResourceListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap) {
                    binding.liveRoomBottomCommonIv.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                fun onLoadCleared(errorDrawable: Drawable?) {
                }
            })

            // A new target is created on every call, so each bind or update starts a fresh icon
            // load.
            ImageManager.loadImageWithTarget<Bitmap>(binding.root.context, data.icon, target)
        }
    }

    class WebViewHolder(binding: LayoutLiveRoomWebviewBinding) : KaraViewHolder<LayoutLiveRoomWebviewBinding>(binding) {
        /**
         * Event name the page must register through register_broadcast. It is also the first
         * argument of every data push to the page.
         */
        private val funParam1 = "PokeRoomWebViewIconDataUpdated"
        /**
         * JavaScript function name supplied by the page through register_broadcast. It stays empty
         * until the page registers.
         */
        private var funcName = ""

        /**
         * A null url returns null, and updateData then does nothing. If parsing or signing throws,
         * the original url is returned unchanged. room_id is appended only when LiveRoomApi.roomId
         * is not blank.
         */
        private fun addParams(url: String?): String? {
            if (url == null) {
                return null
            }
            try {
                val uri = Uri.parse(url)
                val queryParameterNames = uri.queryParameterNames
                val builder = uri.buildUpon()
                builder.appendSignedParams(true, queryParameterNames)
                if (LiveRoomApi.roomId.isNotBlank()) {
                    builder.appendQueryParameter("room_id", LiveRoomApi.roomId)
                }
                return builder.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return url
        }

        /**
         * Removes the androidObj bridge from each direct WebView child of itemView when the holder
         * is recycled.
         */
        override fun clearImage(visitSource: String?) {
            super.clearImage(visitSource)
            (itemView as? ViewGroup)?.let { group ->
                group.forEach {
                    (it as? WebView)?.removeJavascriptInterface("androidObj")
                }
            }
        }

        fun destroy() {
        }

        /**
         * Reuses the WebView already at child 0. Otherwise it attaches one from WebViewPool, 52x86
         * dp at bottom centre, under a tag built from rankId and position. For example, rankId 7
         * at position 2 gives "live_activity_icon_7_2".
         */
        fun initWebView(data: XConfig.RoomActivityBanner, position: Int) {
            binding.root?.let { root ->
                val webView = root.getChildAt(0) as? WebView
                val tag = "live_activity_icon_${data.rankId}_$position"
                val webView2 = (webView
                        ?: WebViewPool.getInstance().attachWebView(tag, root, 0,
                                FrameLayout.LayoutParams(52.dpIntToPxInt(), 86.dpIntToPxInt()).apply {
                                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                                })
                        )

                // The tag is recorded so destroy can release it. Adding the same tag again has no
                // effect because this is a set.
                sWebViewTagSet.add(tag)
                // R.id.id_webview_key holds the tag the view was last configured for. Rebinding
                // the same tag therefore skips setting clients and adding the bridge again.
                if (tag != webView2.getTag(R.id.id_webview_key)) {
                    webView2.setBackgroundColor(Color.TRANSPARENT)
                    BrowserFragment.initWebSettings(webView2)
                    webView2.webChromeClient = WebChromeClient()

                    webView2.webViewClient = object : KaraWebViewClient("LiveBannerAdapter2") {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            root.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        }

                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            super.onPageStarted(view, url, favicon)
                            // call() reads startTime when the page reports it has loaded, to
                            // compute the load duration.
                            data.startTime = System.currentTimeMillis()
                        }
                    }

                    // The bridge holds root through a WeakReference, so the page's bridge object
                    // does not keep the item view alive.
                    webView2.addJavascriptInterface(MyJavaScriptInterface(WeakReference(root), data), "androidObj")
                    webView2.setTag(R.id.id_webview_key, tag)
                }

                // The cover view on top of the WebView sends taps to itemView, so the banner's
                // click listener fires.
                root.findViewById<View>(R.id.webview_cover).setOnClickListener {
                    itemView.performClick()
                }
                updateData(data, position)
            }
        }

        /**
         * Pushes new data into an already loaded page, or loads the page when the item's URL
         * differs.
         */
        fun updateData(data: XConfig.RoomActivityBanner, position: Int) {
            // Returns silently when child 0 is not a WebView, for example before initWebView has
            // attached one.
            val webView = (itemView as ViewGroup).getChildAt(0) as? WebView ?: return
            // The stored hash comes from the raw data.url, not the signed URL, so fresh signatures
            // never cause a reload. On a match, data.data is passed to the page's registered
            // function, or {} when there is no data.
            addParams(data.url)?.also { url ->
                if (webView.getTag(R.id.last_url_hash_code) == data.url?.hashCode()) {
                    containerView.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    data.data?.also {
                        val json = it.toString()
                        webView.loadUrl("javascript:$funcName('$funParam1',$json)")
                        runIfAppFlag {
                            Logger2.tag("webview").logDebug("updateData javascript:$json ")
                        }
                    } ?: webView.loadUrl("javascript:$funcName('$funParam1',{})")
                } else {
                    // Loads the signed URL, then stores the raw URL's hash so the next update with
                    // the same URL only pushes data.
                    webView.loadUrl(url)
                    webView.setTag(R.id.last_url_hash_code, data.url?.hashCode())
                }
            }
        }

        /**
         * Installed as androidObj and bound to the item data current when the bridge was added.
         */
        inner class MyJavaScriptInterface(
                var viewRef: WeakReference<ViewGroup>,
                val data: XConfig.RoomActivityBanner
        ) {

            /**
             * The page calls this with a URL. One whose authority is "pageloaded" marks the page
             * as loaded. Any other URL is opened from the hosting activity.
             */
            @JavascriptInterface
            fun call(url: String?) {
                val group = viewRef.get() ?: return
                // Methods annotated with @JavascriptInterface run on a WebView background thread,
                // so view work is posted to the UI thread.
                group.post {
                    val uri = Uri.parse(url)
                    if (uri.authority == "pageloaded") {
                        data.url?.also {
                            // Duration is in seconds with a fraction. A page started 2500 ms
                            // earlier records "2.5".
                            AppLog.recordEvent("webview", "load_success", it,
                                    hashMapOf(
                                            "duration" to ((System.currentTimeMillis() - (data.startTime
                                                    ?: 0L)) / 1000.0).toString()
                                    ))
                        }
                        // Hides every ProgressBar child and pushes the current data into every
                        // WebView child.
                        for (i in 0 until group.childCount) {
                            val child = group.getChildAt(i)
                            if (child is ProgressBar) {
                                child.visibleOrGone = false
                            }
                            (child as? WebView)?.apply {
                                try {
                                    // Without data, an empty string is passed in the second
                                    // argument's place.
                                    val json = data.data?.toString() ?: ""
                                    loadUrl("javascript:$funcName('$funParam1',$json)")
                                } catch (e: Exception) {
                                    Logger2.e(e)
                                }
                            }
                        }
                        runIfAppFlag {
                            Logger2.tag("webview").logDebug("loadUrl $url javascript:${data.data?.toString()
                                    ?: ""} ")
                        }
                    } else {
                        group.context.findActivity()?.open(url)

                    }
                }
            }

            /**
             * Expects a JSON object such as
             * {"name":"PokeRoomWebViewIconDataUpdated","func_name":"f"}. Only that name sets the
             * holder's funcName. Other names, or a missing func_name, change nothing.
             */
            @JavascriptInterface
            fun register_broadcast(data: String?) {
                val gson = GsonUtils.getInstance().gson
                val type: java.lang.reflect.Type = object : TypeToken<HashMap<String?, String?>?>() {}.type
                val map: HashMap<String, String> = gson.fromJson(data, type)
                val name = map["name"] ?: return
                if (funParam1 == name) {
                    //监听
                    val funcName = map["func_name"]
                    if (funcName != null) {
                        this@WebViewHolder.funcName = funcName
                    }
                }
            }

            /**
             * Gives the page the string returned by ThemeManager.applyThemeColors.
             */
            @JavascriptInterface
            fun pokeUI(): String = ThemeManager.applyThemeColors()
        }
    }

    companion object {
        /**
         * Payload that routes notifyItemChanged to onUpdateView instead of a full bind.
         */
        const val UPDATE = "update"
        /**
         * WebView items use their own position as view type, so no WebView item's position may
         * equal either of these two values.
         */
        const val TYPE_BOX = 10001
        const val TYPE_IMAGE = 10002
        /**
         * Tags of every pooled WebView attached by any instance. Only destroy empties it.
         */
        val sWebViewTagSet = mutableSetOf<String>()
    }
}
