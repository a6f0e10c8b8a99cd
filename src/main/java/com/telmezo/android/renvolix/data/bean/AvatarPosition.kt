/*
 * Holds four lists of Position values, grouped as one, two, three and four.
 */
package com.telmezo.android.renvolix.data.bean

data class AvatarPosition(val one: List<Position>,
                          val two: List<Position>,
                          val three: List<Position>,
                          val four: List<Position>)
