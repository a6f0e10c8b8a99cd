package com.telmezo.android.renvolix.section.ad

enum class AdPlatform(val value: String, val label: String, val platform : String){
    ADMOB("admob", "Admob","admob"),
    ADMOB_VIDEO("admob_video_id", "admob_video_id","admob"),
    ADMOB_IMG("admob_img_id", "admob_img_id","admob"),
    FACEBOOK("facebook", "Facebook","facebook"),
    MAX("max","max","max");

    companion object {
        /**
         * Matches on value only, not label or platform; unknown strings return null. Several
         * entries share the platform "admob".
         */
        fun fromValue(value: String): AdPlatform? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }

        /** The platform of an ad config's type (matched like fromValue, ignoring case); null for none. */
        fun fromType(type: String?): AdPlatform? = type?.let { fromValue(it.lowercase()) }
    }
}
