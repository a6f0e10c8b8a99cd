/*
 * A LiveState subclass that carries a single LiveCreate value as its payload.
 */
package com.telmezo.android.renvolix.live.data

data class CREATE(val create: LiveCreate): LiveState()
