/*
 * Runs after a join application succeeds. It shows a sent toast, updates the family page on
 * screen, and logs the analytics event through the view model. It then calls the optional success
 * callback.
 */
package com.telmezo.android.renvolix.family.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.utils.toastMessageDefault

class ApplySuccessHandler(
    private val model: FamilyApplyJoinViewModel,
    private val refer: String,
    private val success: (() -> Unit)?
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        toastMessageDefault(App.context2, App.context2.getString(R.string.application_sent))
        val activity = KaraBaseActivity.currentActivity()
        // Only a FamilyHomeActivity that is currently shown gets updated. On any other screen, or
        // when no family info is loaded, this step is skipped.
        if (activity is FamilyHomeActivity) {
            val viewModel = activity.viewModel
            (viewModel.familyInfoResponse.value as FamilyInfo?)?.let {
                it.canApply = false
            }
        }
        model.applyJoinSuccessApplogEvent(refer)
        success?.invoke()
    }
}
