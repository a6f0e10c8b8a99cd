/*
 * Holds a refresh position, which stays at -1 when none is given.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarRedDotRefreshData(val refreshPos: Int = -1)
