package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Property gifts maps to singular JSON key gift; the list may be null.
 */
data class Reward(@SerializedName("gift") var gifts: MutableList<GiftNew>?)
