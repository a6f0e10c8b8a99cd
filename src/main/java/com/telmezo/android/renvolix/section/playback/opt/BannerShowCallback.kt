/*
 * Logs a banner show event to AppLog, but only when invoked with open type 0 while the app is in
 * the foreground; type 102 adds the banner name and refer fields.
 */
package com.telmezo.android.renvolix.section.playback.opt

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MV
import kotlin.jvm.internal.Ref

internal class BannerShowCallback(
    private val mv: MV,
    private val openUrl: Ref.ObjectRef<String?>,
    private val type: Int
) :
    Function1<Int, Unit> {

    override fun invoke(openType: Int) {
        if (openType == 0 && App.isForeground()) {
            // openUrl is read at invoke time, so the latest value put into the ref is the one
            // logged.
            val extraInfo = hashMapOf("mv_id" to mv.mvId.toString(), "open_url" to openUrl.element.toString(),"is_activity_join" to "1")
            if (type == 102){
                extraInfo["banner_name"] = "selected_mv_collection"
                extraInfo["refer"] = "mv_detail_page"
            }
            AppLog.logEvent("banner", "show", extraInfo)
        }
    }
}
