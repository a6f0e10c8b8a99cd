/*
 * Gson wrapper for a "list" of gift mall entry statuses, null when absent.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarGiftMallEnterStatusBean(@SerializedName("list") val list: List<AvatarGiftMallEnterStatus>? = null)
