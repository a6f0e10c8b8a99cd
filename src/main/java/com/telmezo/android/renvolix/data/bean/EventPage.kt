/*
 * Gson model for an event panel's title, gift id, button label and icon; every field has a
 * default, so absent JSON keys keep their defaults.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class EventPage(
    @SerializedName("title") val title: String = "クラウンx1で怪獣HPが1減る",
    @SerializedName("gift_id") val giftId: Long = 7006L,
    @SerializedName("button_title") val buttonTitle: String = "怪獣を攻撃",
    @SerializedName("gift_icon") val giftIcon: String = "https://cdn.app.example/int/other/1710320065_346f81f07bdc61fb1f3d7234e5001e6a.webp",
)
