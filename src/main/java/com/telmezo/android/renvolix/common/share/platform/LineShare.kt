package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.data.bean.XConfig.LineSharePackage
import com.safedk.android.utils.Logger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class LineShare(
    private val activity: Activity,
    private val title: String?,
    private val imageUrl: String?,
    private val content: String?,
    private val listener: ShareListener?
) : ShareHandler {
    companion object {
        /**
         * Built-in packages with their candidate share activities, in the order they are tried;
         * the first entry is also the fallback whenever no usable package is found.
         */
        private val linePackages = listOf(
            LineSharePackage("jp.naver.line.android", listOf(
                "com.linecorp.line.share.common.view.SharePickerActivity",
                "com.linecorp.line.share.common.view.FullPickerLaunchActivity",
                "jp.naver.line.android.activity.selectchat.SelectChatActivityLaunchActivity",
                "jp.naver.line.android.activity.selectchat.SelectChatActivity")),
            LineSharePackage("com.linecorp.linelite", listOf(
                "com.linecorp.linelite.ui.android.share.SelectShareActivity")),
            LineSharePackage("com.linecorp.lineat.android", listOf(
                "com.linecorp.lineat.android.activity.LineAtLaunchFromOtherAppActivity"))
        )

        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun safedk_Activity_startActivityForResult(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Returns the first entry of pkgList, in list order, whose package name is installed. An empty
     * installed list, no match or any exception returns the first entry instead, or null when
     * pkgList is empty.
     */
    private fun findInstalledPackage(context: Context, pkgList: List<LineSharePackage>): LineSharePackage? {
        try {
            val pkgMgr = context.packageManager
            val installedList = pkgMgr.getInstalledPackages(0)
            if (installedList.isEmpty()) {
                return pkgList.getOrNull(0)
            }

            pkgList.forEach { lsp ->
                installedList.forEach { info ->
                    if (lsp.packageName == info.packageName) {
                        return lsp
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return pkgList.getOrNull(0)
    }

    private fun sendToActivity(packageName: String, activityName: String) {
        // Reuses the package's launch intent when there is one, otherwise a blank Intent; setting
        // the component afterwards makes the target explicit either way.
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: Intent()
        val cn = ComponentName(packageName, activityName)
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.component = cn
        safedk_Activity_startActivityForResult(activity, intent, 1024)
        // Reached only if startActivityForResult did not throw, so a missing activity skips
        // onSuccess and lets dispose try the next name.
        listener?.onSuccess()
    }

    @Throws(UnsupportedEncodingException::class)
    private fun sendViaLineScheme() {

        val lineScheme = "line://msg/"
        val shareText: String = (if (TextUtils.isEmpty(title)) "" else title + "\n") + (if (TextUtils.isEmpty(content)) "" else content)
        val shareTextContent = "text/" + URLEncoder.encode(shareText, "UTF-8")
        Uri.parse(lineScheme + shareTextContent).let { uri ->
            val intent = Intent(Intent.ACTION_VIEW, uri)
            safedk_Activity_startActivityForResult(activity, intent, 1024)
        }
        listener?.onSuccess()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun dispose() {
        val params = ConfigManager.xConfig
        val lineSharePackages = params.shareConfig?.lineShare?.let {
            it.linePackage
        } ?: linePackages

        val lsp = run lsp@{
            val result = findInstalledPackage(activity, lineSharePackages)
            // A null result or one with no activity names falls back to the first built-in entry,
            // not to the configured list.
            if (null == result?.packageName) {
                return@lsp linePackages[0]
            } else if (result.activityNameList.isNullOrEmpty()) {
                return@lsp linePackages[0]
            }
            return@lsp result
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                sendViaLineScheme()
            } catch (e: Exception) {
                listener?.onError(e)
            }
        } else {
            lsp.let {
                val cur = it
                it.activityNameList?.forEachIndexed { index, s ->
                    try {
                        sendToActivity(cur.packageName!!, s)
                        return
                    } catch (e: Exception) {
                        // Only a failure on the last name reaches onError; earlier ones are
                        // swallowed so the next name is tried. With four names, failures at
                        // indices 0 to 2 stay silent and a failure at index 3 reports.
                        if (index == (cur.activityNameList?.size ?: 0) - 1) {
                            listener?.onError(e)
                        }
                        //on failure, try the next activity
                    }
                }
            }
        }
    }

}
