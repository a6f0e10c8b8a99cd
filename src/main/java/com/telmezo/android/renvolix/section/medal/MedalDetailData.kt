/*
 * Holds a medal's detail fields as Gson parses them, reusing the Label, MV and HitShare types; mv,
 * share, content and openUrl are var and can be reassigned after parsing.
 */
package com.telmezo.android.renvolix.section.medal

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.HitShare
import com.telmezo.android.renvolix.data.bean.Label
import com.telmezo.android.renvolix.data.bean.MV

/**
 * copyWriter stays a raw JsonObject, unlike the String copyWriter in MedalData, so callers read
 * its keys themselves.
 */
@Keep
data class MedalDetailData(
    @SerializedName("image_url") val imgUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("sub_title") val subTitle: String? = null,
    @SerializedName("source") val source: MedalSource? = null,
    @SerializedName("label") val label: Label? = null,
    @SerializedName("mv") var mv: MV? = null,
    @SerializedName("share") var share: HitShare? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("open_url") var openUrl: String? = null,
    @SerializedName("copy_writer") val copyWriter: JsonObject? = null
)
