/*
 * Reacts to each non-null value on the fragment's followed-dialog flow by showing two prompts on
 * the host activity.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.showPermissionGuideDialogWithDefaults
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import kotlinx.coroutines.flow.FlowCollector

internal class FollowedCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<String?>{
    override suspend fun emit(value: String?) {
        // Null values are skipped, as are values that arrive when no activity can be resolved from
        // the fragment's context.
        if (value == null) return
        val activity: FragmentActivity = ActivityUtils.getActivity(fragment.context) ?: return
        // For every accepted value, both prompts are shown in this order, and the string's content
        // is never read.
        activity.showUninstallQuestionnaireWithDefaults()
        activity.showPermissionGuideDialogWithDefaults("perm_type_1")
    }
}
