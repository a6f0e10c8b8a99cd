/*
 * Shows live-room activity banners in a RecyclerView, each as either an image icon with optional
 * rank text or a pooled WebView page. getItemViewType picks the layout, onCreateHolder inflates
 * it, onBindView does a full bind, and onUpdateView handles the UPDATE payload refreshes sent by
 * updateAll and updateItem. WebViews come from WebViewPool under string tags; those tags are
 * collected in a companion-level set shared by all instances and released in destroy. Pages talk
 * back through a JavaScript bridge named "androidObj". Through register_broadcast a page names the
 * function that later receives each item's data.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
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
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.appendSignedParams
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.manager.WebViewPool
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.LayoutLiveRoomCommonActivityBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveRoomWebviewBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.KaraWebViewClient
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.runIfAppFlag
import com.telmezo.android.renvolix.utils.setViewHeight
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.ImageRecyclable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.karabanner.adapter.BannerAdapter
import listener.OnBannerListener
import logging.Logger2
import image.GlideImageOptions
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import java.lang.ref.WeakReference

/**
 * mDatas goes to BannerAdapter, and the listener is registered in init and detached again in
 * destroy.
 */
class KtvActivityBannerAdapter(
    var context: Context,
    mDatas: List<XConfig.RoomActivityBanner>?,
    private var roomId: String,
    listener: OnBannerListener<XConfig.RoomActivityBanner>,
) : BannerAdapter<XConfig.RoomActivityBanner, RecyclerView.ViewHolder>(mDatas) {

    init {
        setOnBannerListener(listener)
    }

    /**
     * Holds the positions whose Umeng impression event has already been logged by this adapter
     * instance.
     */
    private val impressionReportRecordSet: HashSet<Int> by lazy { HashSet() }

    /**
     * The Umeng event fires once per position, but BannerReporter.reportShow runs on every call.
     * For example, two calls for position 1 give one Umeng event and two reportShow calls.
     */
    private fun reportImpression(data: XConfig.RoomActivityBanner, pos: Int) {
        if (!impressionReportRecordSet.contains(pos)) {
            impressionReportRecordSet.add(pos)
            if (data.isRoomBox) {
                UmengLogger.logEvent("ktv_room", "treasure_impression")
            } else {
                // The event name embeds the banner id, so id 7 logs "7_activity_impression".
                UmengLogger.logEvent("ktv_room", "${data.id}_activity_impression")
            }
        }
        BannerReporter.reportShow(
            pos,
            data.openUrl, hashMapOf(
                "type" to "activity",
                "activity_refer" to "rotation_icon",
                "source" to "liveroom",
                "log_extra" to "${data.serverLogExtra}",
                "id" to "${data.id}",
                "room_id" to roomId,
                "owner_id" to LiveRoomLog.instance.ownerId
            )
        )
    }

    class ImageViewHolder(val v: LayoutLiveRoomCommonActivityBinding) :
        KaraViewHolder<LayoutLiveRoomCommonActivityBinding>(v) {


        fun updateNumView(data: XConfig.RoomActivityBanner, needLayout: Boolean = false, position: Int) {
            // Any exception from looking up or converting rank_str is treated as having no rank
            // text, which hides the number view.
            val rankStr = try {
                data.data?.get("rank_str")?.asString
            } catch (e: Exception) {
                null
            }
            if (rankStr.isNullOrBlank()) {
                v.liveRoomBottomCommonNum.setGone()
            } else {
                v.liveRoomBottomCommonNum.setVisible()
                v.liveRoomBottomCommonNum.text = rankStr
            }
            // Only onBindView passes true, so payload refreshes do not reattach the click
            // forwarder.
            if (needLayout) {
                v.ll2.setOnClickListener { itemView.performClick() }
            }
            // The icon height is 50dp divided by iconAspect, with null counting as 1.0. If 50dp is
            // 150px and the aspect is 1.5, the height is 100px.
            v.liveRoomBottomCommonIv.setViewHeight(
                (DisplayUtils.dpIntToPxWithContext(
                    v.root.context, 50
                ) / (data.iconAspect ?: 1.0f)).toInt()
            )

            // Only a successful load touches the view. Clear and failure callbacks do nothing, so
            // the previous bitmap stays in place.
            val target = ListenerTarget.factoryWithFade(
                object : ResourceListener<Bitmap> {
                    override fun onResourceReady(bitmap: Bitmap) {
                        v.liveRoomBottomCommonIv?.setImageBitmap(bitmap)
                    }

                    fun onLoadCleared(errorDrawable: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }
                }
            )
            ImageManager.loadImageWithTarget(
                v.root.context,
                data.icon ?: "",
                target,
                GlideImageOptions.ImageOptionBuilder()
            )
        }

    }

    companion object {
        const val UPDATE = "update"
        /**
         * This set is shared by every adapter instance, and any instance's destroy clears every
         * tag in it.
         */
        private val sWebViewTagSet = LinkedHashSet<String>()
        /**
         * A room-box item has no layout of its own. onCreateHolder treats every view type except
         * TYPE_IMAGE as a WebViewHolder.
         */
        const val TYPE_BOX = 10001
        const val TYPE_IMAGE = 10002

        /**
         * Returns the live set itself, so callers can add or remove tags directly.
         */
        fun getSWebViewTagSet(): MutableSet<String> = sWebViewTagSet
    }

    /**
     * This is an inner class so it can reach the adapter's context and the holders map.
     */
    inner class WebViewHolder(
        val v: LayoutLiveRoomWebviewBinding,
        val roomId: String
    ) : KaraViewHolder<LayoutLiveRoomWebviewBinding>(v) {

        /**
         * Stays empty until the page calls register_broadcast with a matching name. Until then the
         * javascript: calls carry an empty function name.
         */
        private var funcName = ""
        /**
         * The broadcast name a page must register under, and also the first argument passed to its
         * function.
         */
        private val funParam1 = "PokeRoomWebViewIconDataUpdated"

        /**
         * Keeps the URL's existing query keys, adds signed parameters plus room_id when the room
         * id is non-blank, and falls back to the unmodified string on any failure. A null input
         * returns null.
         */
        private fun addParams(urlStr: String?): String? {
            urlStr ?: return null
            return kotlin.runCatching {
                val uri = Uri.parse(urlStr)
                val keys = uri.queryParameterNames
                val uriBuilder = uri.buildUpon()
                appendSignedParams(uriBuilder, true, keys)
                if (roomId.isNotBlank()) {
                    uriBuilder.appendQueryParameter("room_id", roomId)
                }
                uriBuilder.toString()
            }.onFailure { it.printStackTrace() }.getOrNull() ?: urlStr
        }

        //绑定view
        fun initWebView(data: XConfig.RoomActivityBanner, position: Int) {
            // Records this holder as the latest one for the position, so updateView can rebind it
            // later.
            holders[position] = this
            val v1 = v.root as? ViewGroup ?: return
            // The WebView is expected at child index 0. If none is there, the pool attaches one at
            // index 0, sized 50×80dp and aligned bottom-centre.
            var webView = v1.getChildAt(0) as? WebView
            // For example, rankId "r1" at position 2 gives "room_activity_icon_r1_2", and a null
            // rankId becomes the text "null".
            val webviewTag = "room_activity_icon_${data.rankId}_${position}"
            if (webView == null) {
                webView = WebViewPool.getInstance().attachWebView(
                    webviewTag, v1, 0,
                    FrameLayout.LayoutParams(
                        DisplayUtils.dpIntToPxWithContext(context, 50).toInt(),
                        DisplayUtils.dpIntToPxWithContext(context, 80).toInt()
                    ).apply { gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }
                )
            }
            getSWebViewTagSet().add(webviewTag)
            // R.id.webview_tag records which item the WebView was configured for. Clients and the
            // JS bridge are set up again only when that differs, so rebinding the same item does
            // not add a second interface.
            if (webviewTag != webView.getTag(R.id.webview_tag)) {
                webView.setBackgroundColor(Color.TRANSPARENT)
                BrowserFragment.c(webView)
                webView.webChromeClient = WebChromeClient()
                webView.webViewClient = @SuppressLint("SetJavaScriptEnabled")
                object : KaraWebViewClient("KtvActivityBannerAdapter") {
                    override fun onPageFinished(webView: WebView?, url: String?) {
                        v.progressBar.visibility = View.GONE
                        DebugLog.logDebug(Logger2.tag("global-webview"), "onPageFinished pos:${position}")
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        // Stores the start time so call() can compute the load duration when the
                        // page reports "pageloaded".
                        data.startTime = System.currentTimeMillis()
                        DebugLog.logDebug(Logger2.tag("global-webview"), "onPageStarted pos:${position}")
                    }
                }

                // The bridge holds the container only weakly, and call() returns early once it is
                // gone.
                webView.addJavascriptInterface(MyJavaScriptInterface(WeakReference(v1), data), "androidObj")
                webView.setTag(R.id.webview_tag, webviewTag)
            }
            // Sends taps on the overlay to the item view's own click handling.
            v.viewClick.setOnClickListener { itemView.performClick() }
            updateData(data, position)
        }

        //更新数据
        fun updateData(data: XConfig.RoomActivityBanner, position: Int) {
            holders[position] = this
            // Returns without doing anything if the item view has no WebView at index 0. A null
            // URL stops the update one line later.
            val webView = (itemView as? ViewGroup)?.getChildAt(0) as? WebView ?: return
            val url = addParams(data.url) ?: return
            DebugLog.logDebug(Logger2.tag("global-webview"), "tag:${webView.getTag(R.id.webview_tag_url)} ,code:${url.hashCode()}")
            // The URL tag stores the hash of the raw data.url, not the signed URL. For an
            // unchanged address the page is not reloaded; instead the registered function receives
            // the item's data, or {} when data is null.
            if (webView.getTag(R.id.webview_tag_url) == data.url?.hashCode()) {
                //判断是否换了urk
                DebugLog.logDebug(Logger2.tag("global-webview"), "call func pos:${position}")
                v.progressBar.visibility = View.GONE
                data.data?.toString()?.let { param ->
                    webView.loadUrl("javascript:$funcName('$funParam1',$param)")
                } ?: webView.loadUrl("javascript:$funcName('$funParam1',{})")
            } else {
                DebugLog.logDebug(Logger2.tag("global-webview"), "loadurl pos:${position}")
                webView.loadUrl(url)
                webView.setTag(R.id.webview_tag_url, data.url?.hashCode())
            }
        }

        /**
         * Removes the bridge and clears the setup tag on every WebView child, so the next bind
         * configures it again. The URL tag is kept, so rebinding the same address calls the
         * function instead of reloading.
         */
        override fun clearImage(visitSource: String?) {
            super.clearImage(visitSource)
            val v1 = itemView as? ViewGroup
            for (i in 0 until (v1?.childCount ?: 0)) {
                (v1?.getChildAt(i) as? WebView)?.apply {
                    removeJavascriptInterface("androidObj")
                    setTag(R.id.webview_tag, null)
                }
            }
        }

        fun destroy() {

        }

        inner class MyJavaScriptInterface(
            var viewRef: WeakReference<ViewGroup>,
            val data: XConfig.RoomActivityBanner
        ) {

            @JavascriptInterface
            fun register_broadcast(datas: String?) {
                val localHashMap: HashMap<String, String> =
                    GsonHolder.getInstance().gson.fromJson<HashMap<String, String>>(datas, object : TypeToken<HashMap<String, String>>() {
                    }.type) ?: return
                if (funParam1 == localHashMap["name"] ?: return) {
                    localHashMap["func_name"]?.run { funcName = this }
                }
            }

            @JavascriptInterface
            fun pokeUI(): String {
                // Hands the page the current theme info string.
                return ThemeManager.getThemeInfo()
            }

            @JavascriptInterface
            fun call(str: String?) {
                val containerView = viewRef.get() ?: return
                containerView.post {
                    str ?: return@post
                    if (Uri.parse(str).authority == "pageloaded") {
                        data.url?.let { url ->
                            val costTime = (System.currentTimeMillis() - (data.startTime ?: 0L)).toDouble() / 1000
                            AppLog.recordEvent(
                                "webview", "load_success", url, hashMapOf("duration" to "$costTime")
                            )
                        }
                        for (i in 0 until containerView.childCount) {
                            (containerView.getChildAt(i) as? ProgressBar)?.apply {
                                visibility = View.GONE
                            }
                            (containerView.getChildAt(i) as? WebView)?.apply {
                                try {
                                    loadUrl("javascript:$funcName('$funParam1',${data.data?.toString() ?: ""})")
                                } catch (e: Exception) {
                                    Logger2.error(e)
                                }
                            }
                        }
                        runIfAppFlag {
                            DebugLog.logDebug(Logger2.tag("webview"), "loadUrl $str javascript:${data.data?.toString() ?: ""} ")
                        }
                    } else {
                        ActivityUtils.findActivity(containerView.context)?.let { activity ->
                            WebViewLauncher.launch(activity, str)
                        }
                    }
                }
            }
        }
    }

    /**
     * Web items use their adapter position as the view type, giving each one a separate holder
     * type. Room boxes return TYPE_BOX, and positions beyond the data fall back to TYPE_IMAGE.
     */
    override fun getItemViewType(position: Int): Int {
        val realPos = getRealPosition(position)
        if (realPos < mDatas.size) {
            val data = mDatas[realPos]
            if (data.isWebView) {
                return position
            }
            if (data.isRoomBox) {
                return TYPE_BOX
            }

        }
        return TYPE_IMAGE
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Holders that implement ImageRecyclable release their images when recycled.
        super.onViewRecycled(holder)
        (holder as? ImageRecyclable)?.clearImage()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAll(newDatas: List<XConfig.RoomActivityBanner>) {
        val now = System.currentTimeMillis()
        val isOutTime = now - lastUpdateAllTimeStamp > 60000
        if (isOutTime) {
            lastUpdateAllTimeStamp = now
        }
        try {
            if (mDatas.size != newDatas.size) {
                mDatas.clear()
                mDatas.addAll(newDatas)
                notifyDataSetChanged()
            } else {
                //check rank id
                for (i in mDatas.indices) {
                    if (mDatas[i].rankId != newDatas.getOrNull(i)?.rankId) {
                        mDatas.clear()
                        mDatas.addAll(newDatas)
                        notifyDataSetChanged()
                        return
                    }
                }
                val size = mDatas.size
                for (i in 0 until size) {
                    val localData = mDatas[i]
                    if (localData.isRoomBox && (KtvBoxManager.getIsActive() || isOutTime)) {
                        notifyItemChanged(getBannerPosition(i), UPDATE)
                    } else {
                        // Rank ids already match index by index, so this usually finds the same
                        // index. With duplicate rank ids it returns the first match.
                        val newData = newDatas.firstOrNull { it.rankId == localData.rankId } ?: newDatas[i]
                        val rankIdChange = localData.rankId?.run { this != newData.rankId } == true
                        // True only when the new data is non-null and differs, so incoming null
                        // data never counts as an update.
                        val dataUpdated = newData.data?.run { this != localData.data } == true
                        if (rankIdChange || dataUpdated || isOutTime) {
                            mDatas[i] = newData
                            notifyItemChanged(getBannerPosition(i), UPDATE)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, which can leave the list partly updated.
            e.printStackTrace()
        }
    }

    /**
     * Copies only the data field into every item whose non-blank rankId matches. Null incoming
     * data is ignored, and unmatched items stay untouched.
     */
    fun updateItem(new: XConfig.RoomActivityBanner) {
        try {
            val size = mDatas.size
            for (i in 0 until size) {
                val bean = mDatas[i]
                if (bean.rankId.isNullOrBlank().not() && bean.rankId == new.rankId) {
                    if (new.data != null && new.data != bean.data) {
                        bean.data = new.data
                        notifyItemChanged(getBannerPosition(i), UPDATE)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts at 0, so the first updateAll call always counts as timed out and refreshes every
     * item.
     */
    private var lastUpdateAllTimeStamp = 0L

    /**
     * Releases the pooled WebView for every tag in the shared set, including tags added by other
     * adapter instances, then empties the set.
     */
    fun destroy() {
        setOnBannerListener(null)
        sWebViewTagSet.forEach { t1 ->
            WebViewPool.getInstance().clearWebViews(t1, 0)
        }
        sWebViewTagSet.clear()
    }

    /**
     * Maps real positions to the WebViewHolder most recently bound there.
     */
    private val holders = HashMap<Int, WebViewHolder>()

    /**
     * Does a full rebind of the recorded holder with the current data. Nothing happens if no
     * WebViewHolder has been bound at that position.
     */
    fun updateView(position: Int) {
        holders[position]?.run {
            mDatas.getOrNull(position)?.let { data ->
                initWebView(data, position)
            }
        }
    }

    /**
     * Handles full binds. Image holders get the click forwarder set, and web holders get WebView
     * setup followed by a load or a data push.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder?, data: XConfig.RoomActivityBanner, realPosition: Int, size: Int) {
        when (holder) {
            is WebViewHolder -> {
                holder.initWebView(data, realPosition)
            }
            is ImageViewHolder -> {
                holder.updateNumView(data, needLayout = true, position = realPosition)
            }
            else -> {}
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> ImageViewHolder(
                LayoutLiveRoomCommonActivityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
            else -> WebViewHolder(
                LayoutLiveRoomWebviewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                roomId
            )
        }
    }

    /**
     * Handles payload refreshes. It reads mDatas at realPosition directly instead of receiving a
     * data argument.
     */
    override fun onUpdateView(holder: RecyclerView.ViewHolder, realPosition: Int, payloads: MutableList<Any>) {
        when (holder) {
            is WebViewHolder -> {
                holder.updateData(mDatas[realPosition], realPosition)
            }
            is ImageViewHolder -> {
                holder.updateNumView(mDatas[realPosition], false, realPosition)
            }
            else -> {}
        }
    }

    /**
     * Ignores out-of-range positions before reading the item through getData and reporting it.
     */
    fun reportImpression(position: Int) {
        if (position < 0 || position >= mDatas.size) {
            return
        }
        val data = getData(position)
        reportImpression(data, position)
    }
}
