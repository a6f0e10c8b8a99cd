package com.telmezo.android.renvolix.liveroom.carriage

/**
 * The colours of the carriage resource's "color" config; key is the entry's name there
 * (CarriageResourceManager.getColor appends the level bucket).
 */
enum class CarriageColors(val key: String) {
    GRADE("grade"),
    BACKGROUND("background"),
    D("d"),
    E("e"),
    RoomChatComingGradient1("room_chat_coming_gradient_1"),
    RoomChatComingGradient2("room_chat_coming_gradient_2")
}
