/*
 * Serves WebView pages that ship as zip archives. downloadWebViewZip fetches an archive into the
 * webview storage folder and unpacks it into a subfolder named by the MD5 of its URL. Results
 * reach a (state, path) callback: 1 carries the HTML page path, -1 means the download failed or
 * could not start, and -2 means the unpacked files are unusable. webViewFileCanUse makes every
 * success report and also refreshes the folder's modification time, which clearExpiredWebViewFiles
 * reads. The other helpers rewrite URLs and build a configured WebView.
 */
package com.telmezo.android.renvolix.section.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.UiThread
import androidx.lifecycle.LifecycleCoroutineScope
import app.zip2.ZipUtils
import com.telmezo.android.renvolix.api.appendSignedParams
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.utils.HashUtil
import com.telmezo.android.renvolix.utils.launchCoroutineWithHandler
import com.telmezo.basic.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.net.URLDecoder
import kotlinx.coroutines.launch

fun isSameAuthority(url: String?, auth: String): Boolean {
    if (url.isNullOrEmpty()) return false
    val otherUri = Uri.parse(url)
    return auth == otherUri.authority
}

/**
 * The names already in the query go to appendSignedParams. On any exception the stack trace is
 * printed and url is returned unchanged.
 */
fun addCommonParams(url: String): String {
    try {
        val uri = Uri.parse(url)
        val keySet = uri.queryParameterNames
        val uriBuilder = uri.buildUpon()
        uriBuilder.appendSignedParams(true, keySet)
        return uriBuilder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return url
}

// 删除超过7天未使用的webview离线文件
suspend fun clearExpiredWebViewFiles() {
    // Age is taken from lastModified, which webViewFileCanUse resets whenever a folder is checked.
    // If the directory cannot be listed, the assignment throws and the empty catch ends the sweep
    // with nothing deleted.
    val currentTime = System.currentTimeMillis()
    val path = StoragePaths.getWebviewNamePath()
    val dir = File(path)
    try {
        val names: Array<String> = dir.list()
        for (name in names) {
            val child = File("$path/$name")
            if (child.isFile && currentTime - child.lastModified() > 604800000L) {
                FileUtils.deleteFile(child)
            } else if (child.isDirectory && currentTime - child.lastModified() > 604800000L) {
                FileUtils.deleteDirectory("$path/$name")
            }
        }
    } catch (e: Exception) {
    }
}

fun downloadWebViewZip(
    url: String?,
    fileNameParam: String?,
    htmlName: String?,
    lifecycleScope: LifecycleCoroutineScope,
    currentState: Int,
    callback: (state: Int, path: String?) -> Unit
) {
    if (url.isNullOrEmpty()) {
        callback(-1, null)
        return
    }
    // Any exception inside the block goes to the first lambda, which reports -1.
    lifecycleScope.launchCoroutineWithHandler({ callback(-1, null) }) {
        // This only names the archive file. The unpacked folder is always named by the URL hash.
        var fileName = fileNameParam ?: URLUtil.guessFileName(url, null, null)
        if (fileName.isNullOrEmpty()) {
            fileName = "webview_zip"
        }
        val downloadInfo = DownloadInfo(url, downloadDir = StoragePaths.getWebviewNamePath(), fileName = fileName)
        val hashName = HashUtil.md5(downloadInfo.url)
        val finalPath = StoragePaths.getWebviewNamePath() + File.separator + hashName
        // State 0 tries the cached folder first. A true result has already posted state 1. If the
        // cache is unusable, state 0 falls through to a fresh download.
        if (currentState == 0 && webViewFileCanUse(finalPath, htmlName, lifecycleScope, callback)) {
            return@launchCoroutineWithHandler
        }
        // State -2 skips the network and unpacks the archive already at downloadInfo.finalFilePath
        // again.
        if (currentState == -2) {
            unZipFile(downloadInfo, htmlName, lifecycleScope, callback)
            return@launchCoroutineWithHandler
        }
        // DownloadUnzipper, DownloadCallback and unZipFile all work on the same hash folder, so
        // its derivation must stay identical in each place.
        val processor = DownloadUnzipper(finalPath)
        val builder = DownloadTask.Builder()
            .withUrl(url)
            .withDownloadDir(StoragePaths.getWebviewNamePath())
            .withFileName(fileName)
            .addInterceptor(processor)
            .withCallback(DownloadCallback(hashName, htmlName, lifecycleScope, callback))
        DownloadManager.instance.enqueueTask(builder.build())
    }
}

fun applyThemeToUrl(rawUrl: String?, themeName: String): String? {
    if (rawUrl == null) return null
    try {
        val uri = Uri.parse(rawUrl)
        // getQueryParameter already returns a decoded value, and URLDecoder decodes it once more
        // before it is parsed.
        val oldUrl: String? = uri.getQueryParameter("url")
        val newUriBuilder = if (oldUrl == null) uri.buildUpon() else Uri.parse(URLDecoder.decode(oldUrl, "utf-8")).buildUpon()
        newUriBuilder.appendQueryParameter("theme_name", themeName)
        val keySet = uri.queryParameterNames
        // Each key keeps only its first value, and the HashMap does not keep the original
        // parameter order.
        val map = hashMapOf<String, String>()
        keySet.forEach {
            map[it] = uri.getQueryParameter(it) ?: ""
        }
        val originUriBuilder = uri.buildUpon()
        originUriBuilder.clearQuery()
        if (!oldUrl.isNullOrBlank()) {
            originUriBuilder.appendQueryParameter("url", newUriBuilder.toString())
        }
        map.keys.forEach {
            // url was already written with its themed value, so the copied original is skipped.
            if (it == "url") {
                return@forEach
            }
            originUriBuilder.appendQueryParameter(it, map[it])
        }
        originUriBuilder.appendQueryParameter("theme_name", themeName)
        return originUriBuilder.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return rawUrl
}

internal fun applyDarkTheme(rawUrl: String?, themeName: String = "Dark"): String? {
    return applyThemeToUrl(rawUrl, themeName)
}

internal fun applyLightTheme(rawUrl: String?, themeName: String = "Light"): String? {
    return applyThemeToUrl(rawUrl, themeName)
}


internal fun createWebView(context: Context): WebView {
    // The application context keeps the WebView from holding an Activity. Settings, clients and
    // the androidObj bridge are all installed before it is returned.
    return WebView(context.applicationContext).apply {
        configureSettings(this)
        setWebClient(this)
        setChromeClient(this)
        addJsInterface(this)
        warmUp()
    }
}

@SuppressLint("JavascriptInterface")
@UiThread
fun addJsInterface(webView: WebView, mUrl: String = "") {
    // Page scripts see this as window.androidObj, but only on pages loaded after this call.
    webView.addJavascriptInterface(JsObject(mUrl), "androidObj")
}

private fun setChromeClient(webView: WebView) {
    webView.webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }
}

private fun setWebClient(webView: WebView) {
    webView.webViewClient = object : KaraWebViewClient("WebUtils") {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        // This String overload always cancels the navigation, while the WebResourceRequest
        // overload defers to KaraWebViewClient.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}

private fun configureSettings(webView: WebView) {
    webView.settings.apply {
        javaScriptEnabled = true//开启js
        useWideViewPort = true //将图片调整到适合webView的大小
        loadWithOverviewMode = true // 缩放至屏幕的大小
        setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提
        builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
        displayZoomControls = false // 隐藏原生的缩放控件
        cacheMode = WebSettings.LOAD_DEFAULT //默认缓存策略
        allowFileAccess = false//告诉 WebView 启用或禁用文件访问。此权限默认打开
        mediaPlaybackRequiresUserGesture = false//是否允许自动播放这媒体
        domStorageEnabled = true
        loadsImagesAutomatically = true
        defaultTextEncodingName = "utf-8"//指定html渲染的字符集
    }
}

fun warmUp() {
}

private fun unZipFile(
    downloadInfo: DownloadInfo,
    htmlName: String?,
    lifecycleScope: LifecycleCoroutineScope,
    callback: (state: Int, path: String?) -> Unit
) {
    val hashName = HashUtil.md5(downloadInfo.url)
    val finalPath = StoragePaths.getWebviewNamePath() + File.separator + hashName
    var canUse = false
    try {
        // The archive is deleted only after it has been unpacked and the page found. If unzip
        // returns false, throws or the page is missing, -2 is posted and the archive stays on
        // disk.
        if (ZipUtils.unzip(FileInputStream(downloadInfo.finalFilePath), finalPath)) {
            canUse = webViewFileCanUse(finalPath, htmlName, lifecycleScope, callback)
        }
    } catch (e: Exception) {
    }
    if (!canUse) {
        lifecycleScope.launch {
            callback(-2, null)
        }
    } else {
        FileUtils.deleteFile(downloadInfo.finalFilePath)
    }
}

/**
 * Returns true exactly when it has posted state 1. On false it posts nothing, and the caller
 * reports the failure.
 */
fun webViewFileCanUse(
    finalPath: String,
    htmlName: String?,
    lifecycleScope: LifecycleCoroutineScope,
    callback: (state: Int, path: String?) -> Unit
): Boolean {
    val file = File(finalPath)
    // This marks the folder as used for the seven-day sweep. It runs before the checks, so even an
    // unusable folder has its age reset.
    file.setLastModified(System.currentTimeMillis())
    // When the page is not directly in finalPath, the first entry listed is used as a wrapper
    // folder. For example, ".../abc" holding only "dist" gives ".../abc/dist/index.html" for
    // "index.html".
    if (!File(finalPath + File.separator + htmlName).exists() && file.exists() && file.isDirectory) {
        val list = file.list()
        if (!list.isNullOrEmpty()) {
            lifecycleScope.launch {
                callback(1, finalPath + File.separator + list[0] + File.separator + htmlName)
            }
            return true
        }
    } else if (File(finalPath + File.separator + htmlName).exists()) {
        lifecycleScope.launch {
            callback(1, finalPath + File.separator + htmlName)
        }
        return true
    }
    return false
}
