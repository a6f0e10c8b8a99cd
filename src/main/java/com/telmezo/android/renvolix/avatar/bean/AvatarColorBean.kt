/*
 * Gson-mapped avatar color option holding color strings, keys, id and sex type, plus a local
 * selection flag that three accessors all read and write.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

class AvatarColorBean {
    var key: String? = null

    @SerializedName("colors")
    var colors: List<String?>? = null

    @SerializedName("priv_key")
    var privKey: String? = null

    @SerializedName("priv_id")
    var privId: String? = null

    @SerializedName("sex_type")
    var sexType: Int? = null

    internal var isSelected = false

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * Renames the JVM setter so it does not clash with setSelected(Boolean) above.
     */
    @set:JvmName("setSelectedValue")
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }
}
