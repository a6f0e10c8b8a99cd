/*
 * Player gender, with the integer that the server's gender fields carry.
 */
package com.ixnenex.karagame.business.entity

enum class Gender(val gender: Int) {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2)
}
