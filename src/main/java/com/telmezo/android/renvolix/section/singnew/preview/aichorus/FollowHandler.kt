/*
 * Applies a follow result: copies its relation onto the MV's user and extra, republishes the same
 * MV through the view model's followResult, toasts success and logs a follow event.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.FollowResult
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.utils.toastString
import app.stats.VisitTracker

/** 关注操作接口调用成功后的回调，更新 MV 关系状态并上报埋点。 */
class FollowHandler(
    private val mv: MV,
    private val viewModel: AiChorusViewModel,
    private val mode: Int
) : (FollowResult) -> Unit {

    override fun invoke(result: FollowResult) {
        // A null user or extra just skips that copy.
        mv.user?.relation = result.relation
        mv.extra?.relation = result.relation
        viewModel.followResult.value = mv
        App.context.toastString(App.context.getString(R.string.Tips_FollowSuccess))
        VisitTracker.instance.logFollow(
            "page_ai_chorus", mv.user?.uid, null, null,
            hashMapOf<String, String>().apply {
                // Mode 0 logs vocal type "4"; any other mode logs "5".
                this["vocal_type"] = if (mode == 0) "4" else "5"
            })
    }
}
