/*
 * Keeps the match game's timing values and the share details for the current match, and opens the
 * share dialog with them. loadMatchConfig copies six durations from the client config over
 * built-in defaults, and callers read the defaults until it runs. ShareInfo is filled either from
 * a link's query parameters by parseUri or from a Share bean by loadFrom. share() reads
 * ShareInfo's fields as defaults on each call, so ShareInfo must be loaded first for those values
 * to be shared. When both event and labelPrefix are given, share() also logs platform clicks and
 * results.
 */
package com.telmezo.android.renvolix.liveroom.match.game.core

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.data.bean.match.Share
import com.telmezo.android.renvolix.widget.share.showShareDialog
import org.json.JSONObject

object MatchGameHelper {
    /** The object itself, for callers that reach it as MatchGameHelper.instance. */
    val instance: MatchGameHelper
        get() = this


    /**
     * These defaults stay in effect until loadMatchConfig runs, and the private setters mean only
     * that method changes them. LiveMGUserSingAcceptWidget reads turnUserChooseDuration to scale
     * its countdown speed.
     */
    var turnUserChooseDuration = 10
        private set
    var turnUserGrabDuration = 3
        private set
    var userPreGrabDuration = 3
        private set
    var grabUserGrabDuration = 10
        private set
    var userMaxSingDuration = 20
        private set
    var userMinSingDuration = 5
        private set

    fun loadMatchConfig() {
        with(ClientConfigManager.xConfig.matchConfig) {
            this@MatchGameHelper.turnUserChooseDuration = this.turnUserChooseDuration
            this@MatchGameHelper.turnUserGrabDuration = this.turnUserGrabDuration
            this@MatchGameHelper.userPreGrabDuration = this.userPreGrabDuration
            this@MatchGameHelper.grabUserGrabDuration = this.grabUserGrabDuration
            this@MatchGameHelper.userMaxSingDuration = this.userMaxSingDuration
            this@MatchGameHelper.userMinSingDuration = this.userMinSingDuration
        }
    }

    /**
     * Default arguments are evaluated on each call, so any omitted share value is whatever
     * ShareInfo holds at that moment.
     */
    fun share(
        activity: Activity,
        title: String = "",
        content: String = "",
        shareUrl: String? = ShareInfo.url,
        imageUrl: String = "",
        source:Int = ShareInfo.sourceType,
        sourceId:String? = ShareInfo.source,
        fbContent:String? = ShareInfo.fbContent,
        twContent:String? = ShareInfo.twContent,
        lineContent:String? = ShareInfo.lineContent,
        copyContent:String? = ShareInfo.copyContent,
        rewardCount:Int? = null,
        event: String? = null,
        labelPrefix: String? = null,
        extraJsonStr:String? = ShareInfo.extraJson
    ) {
        // Returns without showing anything if the activity is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Only an explicit 0 picks up the configured reward coin count. Null or any other value,
        // such as 5, results in null, so no reward count reaches ShareData.
        val targetRewardCount = if (rewardCount == 0){
            ClientConfigManager.clientConfig.shareConfig.rewardCoinCount
        } else {
            null
        }

        showShareDialog(
            ctx = activity,
            shareData = ShareData(
                activity = activity,
                platform = 0,
                sourceType = source,
                sourceId = sourceId ?: "",
                linkUrl = shareUrl,
                imageUrl = imageUrl,
                content = content,
                title = title,
                rewardCount = targetRewardCount,
                extraJsonStr = extraJsonStr,
                event = event,
                fbContent = fbContent,
                twContent = twContent,
                lineContent = lineContent,
                copyContent = copyContent
            ),
            clickPlatFormCall = { platForm ->
                if (event != null && labelPrefix != null) {
                    // Logs labelPrefix followed by the platform's string form; for example, prefix
                    // "p_" and platform 2 give "p_2".
                    UmengLogger.instance.logUmengLabel(
                        event, labelPrefix + platForm, false
                    )
                }
            },
            platFormResultCall = { platForm, shareResult ->
                if (event != null && labelPrefix != null) {
                    // Appends a suffix to the click label. For example, "p_2" becomes
                    // "p_2_success" for ShareSourceText, "p_2_fail" for ShareSourceVideo and
                    // "p_2_cancel" for ShareSourceImage.
                    UmengLogger.instance.logUmengLabel(
                        event, labelPrefix + platForm + when (shareResult) {
                            ShareSource.ShareSourceText -> "_success"
                            ShareSource.ShareSourceVideo -> "_fail"
                            ShareSource.ShareSourceImage -> "_cancel"
                        }, false
                    )
                }
            }
        )
    }

    object ShareInfo {

        var url:String? = null
                         private set
        var content:String? = null
            private set
        var copyContent:String? = null
            private set
        var fbContent:String? = null
            private set
        var twContent:String? = null
            private set
        var lineContent:String? = null
            private set
        /**
         * -1 marks no source type. clear, a failed parse in parseUri and a failed read in loadFrom
         * all set it back to -1.
         */
        var sourceType:Int = -1
            private set
        var source:String = ""
            private set
        var extraJson:String? = null
            private set

        /**
         * A blank url counts as no URL, so an empty url left by parseUri also returns false.
         */
        fun hasUrl():Boolean {
            return !url.isNullOrBlank()
        }

        fun clear() {
            url = null
            content = null
            copyContent = null
            fbContent = null
            twContent = null
            lineContent = null
            sourceType = -1
            source = ""
            extraJson = null
        }

        fun parseUri(uri: Uri) {
            // Clearing first ensures that values from an earlier link never carry over into this
            // one.
            clear()
            var url: String? = ""
            var content: String? = ""
            var copyContent: String? = null
            var fbContent: String? = null
            var twContent: String? = null
            var lineContent: String? = null
            // Each parameter is read in its own try block, so one failing read leaves the others
            // intact. On failure, url and content stay "" while the other texts stay null.
            try {
                url = uri.getQueryParameter("url");
            } catch (e: Exception) {
            }
            try {
                content = uri.getQueryParameter("content");
            } catch (e: Exception) {
            }
            try {
                var extraJsonStr: String? =
                    uri.getQueryParameter("extra_data");
                // extra_data takes priority, and android_extra_data is read only when extra_data
                // is missing or empty.
                if (TextUtils.isEmpty(extraJsonStr)){
                    extraJsonStr = uri.getQueryParameter("android_extra_data");
                }
                if (!TextUtils.isEmpty(extraJsonStr)) {
                    val extraJsonObject = JSONObject(extraJsonStr)
                    // The cast needs source_type to be a JSON integer. A string value or a missing
                    // key throws, and the catch then resets sourceType, source and extraJson
                    // together, even if some were already set.
                    sourceType = extraJsonObject["source_type"] as Int
                    source = extraJsonObject["source"].toString()
                    extraJson = extraJsonStr
                }
            } catch (e: Exception) {
                e.printStackTrace()
                sourceType = -1
                source = ""
                extraJson = null
            }
            try {
                copyContent = uri.getQueryParameter("copy_content");
            } catch (e: Exception) {
            }
            try {
                fbContent = uri.getQueryParameter("fb_content");
            } catch (e: Exception) {
            }
            try {
                twContent = uri.getQueryParameter("tw_content");
            } catch (e: Exception) {
            }
            try {
                lineContent = uri.getQueryParameter("line_content");
            } catch (e: Exception) {
            }

            // The literal "undefined" is dropped and leaves url null, as does a missing parameter.
            if (url != null && url != "undefined") {
                this.url = url
            }
            this.content = content
            this.copyContent = copyContent
            this.fbContent = fbContent
            this.twContent = twContent
            this.lineContent = lineContent

        }

        fun loadFrom(share:Share) {
            // Unlike parseUri, this does not clear first, so source and extraJson keep whatever
            // they held before.
            url = share.url;
            content = share.content;
            copyContent = share.copyContent;
            fbContent = share.fbContent;
            twContent = share.twContent;
            lineContent = share.lineContent;
            // source_type must be a Double here. Any other type, or a missing extra map, ends up
            // as -1.
            sourceType = try {
                (share.extra?.get("source_type") as Double).toInt()
            } catch (e:Exception){
                e.printStackTrace()
                -1
            }
        }
    }


}
