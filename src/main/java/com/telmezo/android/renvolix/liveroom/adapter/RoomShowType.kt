/*
 * Names the integer show types of rooms, 0 to 5, and maps a type to a room-kind label. of returns
 * its value unchanged, and the getters just expose the constants.
 */
package com.telmezo.android.renvolix.liveroom.adapter

class RoomShowType {
    companion object {
        @JvmField val ktvRoomType = of(0)

        @JvmField val radioRoomType = of(1)

        @JvmField val liveRoomType = of(2)

        @JvmField val radioRoomAltType = of(3)

        @JvmField val liveRoomAltType = of(4)

        @JvmField val interactiveGameType = of(5)

        fun getRadioRoomAltType(): Int {
            return radioRoomAltType
        }

        fun getRadioRoomType(): Int {
            return radioRoomType
        }

        fun getInteractiveGameType(): Int {
            return interactiveGameType
        }

        fun getKtvRoomType(): Int {
            return ktvRoomType
        }

        /** The show type rooms take when none is given: the KTV room's (0). */
        fun defaultType(): Int = ktvRoomType

        fun getLiveRoomAltType(): Int {
            return liveRoomAltType
        }

        fun getLiveRoomType(): Int {
            return liveRoomType
        }

        fun of(value: Int): Int {
            return value
        }

        /**
         * Plain integer equality, used by getRoomTypeName for each check.
         */
        fun isSameType(showType: Int, roomType: Int): Boolean {
            return showType == roomType
        }

        fun getRoomTypeName(showType: Int): String {
            // Types 1 and 3 both give radio_room, 2 and 4 give live_room, and 5 gives
            // interactive_game. Type 0 and any unlisted value, such as 7, fall back to ktv_room.
            return if (isSameType(showType, getKtvRoomType())) {
                "ktv_room"
            } else if (isSameType(showType, getRadioRoomType())
                || isSameType(showType, getRadioRoomAltType())
            ) {
                "radio_room"
            } else if(isSameType(showType, getLiveRoomType())
                || isSameType(showType, getLiveRoomAltType())){
                "live_room"
            } else if(isSameType(showType,getInteractiveGameType())){
                "interactive_game"
            } else {
                "ktv_room"
            }
        }
    }
}
