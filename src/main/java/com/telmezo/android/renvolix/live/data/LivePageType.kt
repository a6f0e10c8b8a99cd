/*
 * Sealed set of three singleton page modes, each carrying its own name string.
 */
package com.telmezo.android.renvolix.live.data

import java.io.Serializable

sealed class LivePageType(val name: String) : Serializable {
    object IMMERSIVE : LivePageType("IMMERSIVE")
    object NORMAL : LivePageType("NORMAL")
    object FEED : LivePageType("FEED")
}
