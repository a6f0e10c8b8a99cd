/*
 * Holds an effect's fixed Int identifiers plus mutable unlock flags; being a data class, it
 * compares by value and supports copy.
 */
package com.telmezo.android.renvolix.data.bean

data class AudioEffect(val id: Int, val nameStrId: Int, val descStrId: Int, val imageResId: Int,
                       var isVipPrivate: Boolean, var isSupportAdReward: Boolean = false,
                       var isUserPrivilege: Boolean = false, var userPrivilegeUnlockLevel: Int? = null) {
}
