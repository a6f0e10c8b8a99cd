/*
 * Builds a profile-update request that holds only the fields the user changed, and sends it
 * through HttpManager.api. The caller fills the temp fields before calling updateUserInfo. Each
 * filled value is compared with AccountManager.currentUser, and changed gender, name and age are
 * also copied into extra when that map is set. getLogGender and getLogAge turn the pending values
 * into log labels, with "NULL" when a value is unset.
 */
package com.telmezo.android.renvolix.section.login.profile

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ProfileUpdate
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.getAppString
import org.json.JSONObject

class ProfileEditViewModel : ViewModelWithExceptionHandler() {

    var isDefaultImage: Int = 1
    var isDefaultName: Int = 1
    var tempGeneration: XConfig.UserGeneration? = null
    var tempUserName: String? = null
    var tempAvatarPath: String? = null

    var tempGender : Int?= null

    var extra: HashMap<String, String>? = null

    /**
     * A field goes into the JSON only when it is set and differs from the current user. For
     * example, tempGender 2 against a stored gender of 1 adds "gender":2 and puts "2" into extra.
     * If nothing changed, the body is "{}".
     */
    private fun getUpdatedJsonObject(): ProfileUpdate {
        val json = JSONObject()
        tempGender?.let {
            if (it != AccountManager.currentUser?.gender) {
                json.put("gender",it)
                extra?.put("gender",it.toString())
            }
        }

        tempUserName?.let {
            // Blank names are skipped, so clearing the name field never sends an empty
            // screen_name.
            if (it.isNotBlank() && it != AccountManager.currentUser?.screenName) {
                json.put("screen_name", it)
                extra?.put("name",it.toString())
            }
        }

        tempAvatarPath?.let {
            if (it != AccountManager.currentUser?.avatarUrl?.firstValidUrl) {
                json.put("avatar_uri", it)
            }
        }

        tempGeneration?.birthday?.let {
            if (it != AccountManager.currentUser?.birthday) {
                json.put("birthday", it)
                // The change is detected on birthday, but extra records the generation label under
                // "age".
                extra?.put("age","${tempGeneration?.generation}")
            }
        }

        return ProfileUpdate(json.toString())

    }

    fun updateUserInfo() = HttpManager.api.updateUserProfile(getUpdatedJsonObject())


    fun getLogGender() = when(tempGender){
        1 -> "male"
        2 -> "female"
        else -> "NULL"
    }

    /**
     * The placeholder prompt string counts as unset, so it logs as "NULL", the same as a missing
     * generation.
     */
    fun getLogAge() = tempGeneration?.generation?.takeIf {
        it != getAppString(R.string.ksc_profile_please_select)
    } ?: "NULL"

}
