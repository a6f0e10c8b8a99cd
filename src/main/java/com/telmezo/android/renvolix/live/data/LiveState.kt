/*
 * Sealed root for live states. PREPARE is one object that derives from it.
 */
package com.telmezo.android.renvolix.live.data

sealed class LiveState
