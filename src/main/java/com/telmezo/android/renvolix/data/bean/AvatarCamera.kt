/*
 * Holds optional normal and once camera settings and can merge their strings into one set.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AvatarCamera(@SerializedName("normal")
                        var normal: NormalCamera? = null,
                        @SerializedName("once")
                        var once: OnceCamera? = null) {
    /**
     * Adds all of normal.a0 but only the first entry of once.a2, a5 and a9; null or empty lists
     * add nothing, and repeats collapse.
     */
    fun getAllMotions(): Set<String> {
        val out = mutableSetOf<String>()
        normal?.a0?.forEach {
            out.add(it)
        }

        once?.a2?.firstOrNull()?.let { out.add(it) }
        once?.a5?.firstOrNull()?.let { out.add(it) }
        once?.a9?.firstOrNull()?.let { out.add(it) }

        return out
    }
}
