/*
 * Source-only annotation whose companion holds the integer room type codes, 0 through 4 plus 99.
 */
package com.telmezo.android.renvolix.data.bean

/**
 * With SOURCE retention the annotation does not appear in compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RoomInfoType {
    companion object {
        //普通房间
        const val ROOM_INFO_TYPE_NORMAL: Int = 0;
        //快速匹配
        const val ROOM_INFO_TYPE_MATCH: Int = 1;
        //官方活动
        const val ROOM_INFO_TYPE_OFFICIAL_ACTIVITY: Int = 2;
        //家族房
        const val ROOM_INFO_TYPE_FAMILY_ROOM: Int = 3;
        //薯员新人入口
        const val ROOM_INFO_TYPE_AVATAR: Int = 4;
        //活动入口
        const val ROOM_INFO_TYPE_ACTIVITY_ENTRANCE: Int = 99;
    }
}
