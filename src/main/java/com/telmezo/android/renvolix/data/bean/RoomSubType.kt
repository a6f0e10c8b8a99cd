/*
 * Source-only annotation whose companion holds the room sub-type codes, 0 for normal and 1 for
 * social.
 */
package com.telmezo.android.renvolix.data.bean

@Retention(AnnotationRetention.SOURCE)
annotation class RoomSubType {
    companion object {
        /**
         * 普通房间子类型
         */
        const val ROOM_SUB_TYPE_NORMAL : Int = 0;

        /**
         * 社交房间
         */
        const val ROOM_SUB_TYPE_SOCIAL : Int = 1;
    }
}
