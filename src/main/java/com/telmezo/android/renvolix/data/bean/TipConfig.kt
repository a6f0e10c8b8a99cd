/*
 * Wraps the tip strings under the "singing" key, and stays null when that key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TipConfig(@SerializedName("singing") var singTips: List<String>?)
