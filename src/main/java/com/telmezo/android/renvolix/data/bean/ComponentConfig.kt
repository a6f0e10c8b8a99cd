/*
 * Gson-mapped per-gender tables from action id to package string, where lookups choose the male
 * table only for gender 1.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class ComponentConfig(
        @SerializedName("male") var male: HashMap<String, String>? = null,
        @SerializedName("female") var female: HashMap<String, String>? = null
) {

    // Gender 1 is male; anything else, including null, falls back to female.
    fun getAllPackage(gender: Int?) = if (gender == 1) male else female

    /**
     * Returns null when actionId is null, the chosen table is missing, or the key is absent; e.g.
     * gender 2 with "a" reads female["a"].
     */
    fun getPackage(gender: Int?, actionId: String?): String? {
        return actionId?.let { aid ->
            if (gender == 1) male?.get(aid) else female?.get(aid)
        }
    }
}
