/*
 * Source-only annotation whose companion holds the two room mode codes, 0 and 1.
 */
package com.telmezo.android.renvolix.data.bean

/**
 * 房间模式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RoomMode {
    companion object {
        //普通模式房间
        const val ROOM_MODE_NORMAL : Int = 0;
        //和带新人无新人模式
        const val ROOM_MODE_NEW_USER : Int = 1;
    }
}
