/*
 * Describes one pet parsed from JSON by Gson, with its level, experience, images and a status code
 * that the companion constants name.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * The val fields stay fixed after parsing, while var fields such as exp, url and petStatus can be
 * updated in place.
 */
class KtvPet(
    @SerializedName("id")
    val petId: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("pet_level")
    val petLevel: Int? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("exp")
    var exp: Int? = null,
    @SerializedName("total_exp")
    var totalExp: Int? = null,
    @SerializedName("pet_idx")
    val petIdx: Int? = null,
    @SerializedName("dress")
    val dress: String? = null,
    @SerializedName("background")
    var background: String? = null,
    @SerializedName("pet_status")
    var petStatus: Int? = null,
    @SerializedName("is_lounge_pet")
    val isLoungePet: Boolean? = null
) {
    /**
     * Named petStatus values; no constant here is named for 1.
     */
    companion object {
        const val PET_STATUS_NORMAL = 0
        const val PET_STATUS_SLEEP = 2
        const val PET_STATUS_TRAVEL = 3
    }
}
