/*
 * Request body holding an optional birthday.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Birthday is a Long and is null unless set.
 */
data class UdidAttrBody(@SerializedName("birthday") var birthday: Long? = null)
