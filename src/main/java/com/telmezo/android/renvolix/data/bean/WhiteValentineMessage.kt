/*
 * Gson-mapped message with an envelope id, text, an open URL, a song and a user; JSON keys differ
 * from property names, such as content mapping to letterCentent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class WhiteValentineMessage(
        @SerializedName("envelope_id") val envelopeId: String?,
        @SerializedName("content") val letterCentent: String?,
        @SerializedName("open_url") val openUrl: String?,
        @SerializedName("song") val letterSong: Song?,
        @SerializedName("user") val formUser: SimpleUser?
)
