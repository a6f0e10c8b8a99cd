/*
 * Reports a change in a pet's experience: the delta, the current and total values, an upgrade
 * flag, the new status, a timestamp and updated image URLs.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key background maps to bgUrl here, whereas KtvPet keeps the name background.
 */
class KtvPetExpChange(
    @SerializedName("current_exp")
    val currentExp: Int? = null,
    @SerializedName("total_exp")
    val totalExp: Int? = null,
    @SerializedName("exp_delta")
    val expDelta: Int? = null,
    @SerializedName("is_upgrade")
    val isUpgrade: Boolean? = null,
    @SerializedName("pet_status")
    val petStatus: Int? = null,
    @SerializedName("pet_id")
    val petId: Long? = null,
    @SerializedName("ts")
    val ts: Long? = null,
    @SerializedName("background")
    val bgUrl: String? = null,
    @SerializedName("pet_url")
    val petUrl: String? = null
)
