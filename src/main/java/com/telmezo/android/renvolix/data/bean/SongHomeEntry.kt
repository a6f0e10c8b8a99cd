package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

//"name": "热唱节目",
// "key": "hotshow",
// "extra": {
// "desc": "全球热唱，唯我独sin",
// "info": [],
// "activity_enabled": 1,
// "is_new": true,
// "is_hot": true,
// "current_online": 3642
// }
data class SongHomeEntry(
    @SerializedName("name") var name: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("open_url") var openUrl: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("extra") var extra: SongHomeEntryExtra? = null,
    @SerializedName("image_item") var imageItem: ImageInfo? = null
) {
    /** The built-in entries' form: title, icon url, schema (open url) and command id (key). */
    constructor(title: String?, iconUrl: String?, schema: String?, cmdId: String?) :
            this(name = title, icon = iconUrl, openUrl = schema, key = cmdId)
}
