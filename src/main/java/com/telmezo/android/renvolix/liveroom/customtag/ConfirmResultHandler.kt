/*
 * Lets a confirm result be passed as a plain (Boolean) -> Unit callback and runs its handling in
 * the activity's lifecycleScope through launchScoped.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.utils.launchScoped

class ConfirmResultHandler(private val activity: LiveRoomCoverCustomTagActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.lifecycleScope.launchScoped {
            ConfirmResultCoroutine(result, activity).execute()
        }
    }
}
