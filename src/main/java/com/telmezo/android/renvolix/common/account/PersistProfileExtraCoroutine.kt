/*
 * Sends a birthday stored in the tip_record prefs to the server when the profile asks for an age
 * prompt, then stores a sentinel so it is not sent again. AccountManager.isSkipAuthCheck blocks a
 * second upload while one is pending, and only a failed request clears it.
 */
package com.telmezo.android.renvolix.common.account

import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.utils.RxUtils
import kotlinx.coroutines.launch
import org.json.JSONObject

// Uploads the locally stored birthday when the server asks for an age prompt.
internal fun persistProfileExtra(profileExtra: ProfileExtra) {
    // Long.MIN_VALUE + 1 means no birthday is stored and Long.MIN_VALUE means it was already
    // uploaded; both fail the check below.
    val localBirth = StoragePrefs.getPrefs("tip_record")
        .getLong("generation_guide_local_birthday", Long.MIN_VALUE + 1)
    if (profileExtra.needAgePrompt == true
        && localBirth > Long.MIN_VALUE + 1
        && !AccountManager.isSkipAuthCheck
    ) {
        // Set before the request, so a further call made during the upload skips it.
        AccountManager.isSkipAuthCheck = true
        val localGeneration =
            (StoragePrefs.getPrefs("tip_record").getString("generation_guide_local_generation", "") as String).run {
                XConfig.UserGeneration.generationToObject(this)
            }
        RxUtils.unwrapOnMainThread(HttpManager.api.updateUserProfile(ProfileUpdate(JSONObject().apply {
            put("birthday", localBirth)
        }.toString()))).subscribe({
            // On success, the generation parsed from local prefs is copied to the current user, if
            // there is one.
            AccountManager.currentUser?.generation = localGeneration?.generation
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                StoragePrefs.getPrefs("tip_record").edit {
                    putLong("generation_guide_local_birthday", Long.MIN_VALUE)
                }
                InstallInfoManager.postProps(2,
                    HashMap<String, Any>().apply { put("generation_guide_birth", Long.MIN_VALUE) })
            }
        }, {
            // Clearing the flag on failure lets a later call retry the upload.
            AccountManager.isSkipAuthCheck = false
        })
    }
}
